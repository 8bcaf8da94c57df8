/*
 * ButterKnife entry point for CustomerInquiryListActivity: creates a
 * CustomerInquiryListActivity_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInquiryListActivity_ViewBinder implements ViewBinder<CustomerInquiryListActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerInquiryListActivity target, Object source) {
    return new CustomerInquiryListActivity_ViewBinding<>(target, finder, source);
  }
}
