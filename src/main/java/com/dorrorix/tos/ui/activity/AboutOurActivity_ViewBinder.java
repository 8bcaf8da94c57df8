/*
 * Butter Knife binder for AboutOurActivity: bind creates an AboutOurActivity_ViewBinding, which
 * wires the views, and returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutOurActivity_ViewBinder implements ViewBinder<AboutOurActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutOurActivity target, Object source) {
    return new AboutOurActivity_ViewBinding<>(target, finder, source);
  }
}
