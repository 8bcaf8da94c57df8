/*
 * Creates an InquiryFragment_ViewBinding for the target, passing finder and source through, and
 * returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InquiryFragment_ViewBinder implements ViewBinder<InquiryFragment> {
  @Override
  public Unbinder bind(Finder finder, InquiryFragment target, Object source) {
    return new InquiryFragment_ViewBinding<>(target, finder, source);
  }
}
