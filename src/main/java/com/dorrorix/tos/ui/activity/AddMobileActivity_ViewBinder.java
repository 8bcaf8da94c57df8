/*
 * Butter Knife binder for AddMobileActivity: bind creates an AddMobileActivity_ViewBinding, which
 * wires the views, and returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMobileActivity_ViewBinder implements ViewBinder<AddMobileActivity> {
  @Override
  public Unbinder bind(Finder finder, AddMobileActivity target, Object source) {
    return new AddMobileActivity_ViewBinding<>(target, finder, source);
  }
}
