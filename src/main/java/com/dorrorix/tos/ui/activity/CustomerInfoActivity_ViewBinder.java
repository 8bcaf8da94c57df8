/*
 * ButterKnife entry point for CustomerInfoActivity: creates the _ViewBinding that binds its views
 * and returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoActivity_ViewBinder implements ViewBinder<CustomerInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerInfoActivity target, Object source) {
    return new CustomerInfoActivity_ViewBinding<>(target, finder, source);
  }
}
