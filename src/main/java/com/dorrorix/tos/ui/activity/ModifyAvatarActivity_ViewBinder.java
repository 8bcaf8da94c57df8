/*
 * Builds a ModifyAvatarActivity_ViewBinding for the given Finder and source, and returns it as the
 * Unbinder that reverses the binding.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyAvatarActivity_ViewBinder implements ViewBinder<ModifyAvatarActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyAvatarActivity target, Object source) {
    return new ModifyAvatarActivity_ViewBinding<>(target, finder, source);
  }
}
