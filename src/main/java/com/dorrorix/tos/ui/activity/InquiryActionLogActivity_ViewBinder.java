/*
 * Returns a new InquiryActionLogActivity_ViewBinding for the given target and source, and that
 * binding's unbind releases the views.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryActionLogActivity_ViewBinder implements ViewBinder<InquiryActionLogActivity> {
  @Override
  public Unbinder bind(Finder finder, InquiryActionLogActivity target, Object source) {
    return new InquiryActionLogActivity_ViewBinding<>(target, finder, source);
  }
}
