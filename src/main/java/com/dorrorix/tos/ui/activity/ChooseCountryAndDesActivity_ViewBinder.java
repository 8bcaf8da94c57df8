/*
 * Gives ButterKnife the binder for ChooseCountryAndDesActivity, returning a new
 * ChooseCountryAndDesActivity_ViewBinding as the Unbinder that initData stores in mUnbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseCountryAndDesActivity_ViewBinder
        implements ViewBinder<ChooseCountryAndDesActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseCountryAndDesActivity target, Object source) {
      return new ChooseCountryAndDesActivity_ViewBinding<>(target, finder, source);
  }
}
