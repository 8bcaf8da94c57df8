/*
 * Builds a MobileApplicationActivity_ViewBinding for the given Finder and source, and returns it
 * as the Unbinder that later reverses the binding.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MobileApplicationActivity_ViewBinder implements ViewBinder<MobileApplicationActivity> {
  @Override
  public Unbinder bind(Finder finder, MobileApplicationActivity target, Object source) {
    return new MobileApplicationActivity_ViewBinding<>(target, finder, source);
  }
}
