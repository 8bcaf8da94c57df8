/*
 * ButterKnife binder that creates an InquiryDetailActivity_ViewBinding for the target activity and
 * returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryDetailActivity_ViewBinder implements ViewBinder<InquiryDetailActivity> {
  @Override public Unbinder bind(Finder finder, InquiryDetailActivity target, Object source) {
    return new InquiryDetailActivity_ViewBinding<>(target, finder, source);
  }
}
