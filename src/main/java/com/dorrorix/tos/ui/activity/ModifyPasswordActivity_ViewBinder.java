/*
 * Creates the binding that fills ModifyPasswordActivity's three password fields and returns it as
 * the Unbinder that clears them.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPasswordActivity_ViewBinder implements ViewBinder<ModifyPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPasswordActivity target, Object source) {
    return new ModifyPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
