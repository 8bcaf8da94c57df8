/*
 * Butter Knife binder for BindEmailActivity: bind creates a BindEmailActivity_ViewBinding, which
 * wires the views, and returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindEmailActivity_ViewBinder implements ViewBinder<BindEmailActivity> {
  @Override
  public Unbinder bind(Finder finder, BindEmailActivity target, Object source) {
    return new BindEmailActivity_ViewBinding<>(target, finder, source);
  }
}
