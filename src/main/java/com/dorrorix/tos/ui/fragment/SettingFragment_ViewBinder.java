/*
 * Lets ButterKnife bind a SettingFragment by returning a SettingFragment_ViewBinding, built from
 * the target, finder and source, as the Unbinder.
 */
package com.dorrorix.tos.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
  @Override
  public Unbinder bind(Finder finder, SettingFragment target, Object source) {
    return new SettingFragment_ViewBinding<>(target, finder, source);
  }
}
