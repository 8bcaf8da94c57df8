/*
 * Builds a ModifyNameActivity_ViewBinding for the given Finder and source, and returns it as the
 * Unbinder that reverses the binding.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyNameActivity_ViewBinder implements ViewBinder<ModifyNameActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyNameActivity target, Object source) {
    return new ModifyNameActivity_ViewBinding<>(target, finder, source);
  }
}
