/*
 * Gives ButterKnife a factory that builds a ChooseMultipleDestinationActivity_ViewBinding for an
 * activity, finder and view source, returned as its Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseMultipleDestinationActivity_ViewBinder implements ViewBinder<ChooseMultipleDestinationActivity> {
  @Override public Unbinder bind(Finder finder, ChooseMultipleDestinationActivity target,
      Object source) {
    return new ChooseMultipleDestinationActivity_ViewBinding<>(target, finder, source);
  }
}
