/*
 * Creates the ForgotActivity_ViewBinding that looks up and wires ForgotActivity's views for a
 * given source.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgotActivity_ViewBinder implements ViewBinder<ForgotActivity> {
  @Override public Unbinder bind(Finder finder, ForgotActivity target, Object source) {
    return new ForgotActivity_ViewBinding<>(target, finder, source);
  }
}
