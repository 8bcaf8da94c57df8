/*
 * ButterKnife entry point for DealingWithNeedsActivity: creates a
 * DealingWithNeedsActivity_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealingWithNeedsActivity_ViewBinder implements ViewBinder<DealingWithNeedsActivity> {
  @Override
  public Unbinder bind(Finder finder, DealingWithNeedsActivity target, Object source) {
    return new DealingWithNeedsActivity_ViewBinding<>(target, finder, source);
  }
}
