/*
 * Gives ButterKnife the binder for BindPhoneActivity by returning a new
 * BindPhoneActivity_ViewBinding as its Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneActivity_ViewBinder
        implements ViewBinder<BindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity target, Object source) {
      return new BindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
