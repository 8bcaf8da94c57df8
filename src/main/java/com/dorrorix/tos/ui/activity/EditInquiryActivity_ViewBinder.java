package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Found by ButterKnife.bind through its name; each call returns a new binding.
 */
public final class EditInquiryActivity_ViewBinder implements ViewBinder<EditInquiryActivity> {
  @Override
  public Unbinder bind(Finder finder, EditInquiryActivity target, Object source) {
    return new EditInquiryActivity_ViewBinding<>(target, finder, source);
  }
}
