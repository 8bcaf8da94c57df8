/*
 * Creates the EditInquiryFollowUpRecordActivity_ViewBinding that looks up and wires the activity's
 * views; the returned Unbinder undoes that.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInquiryFollowUpRecordActivity_ViewBinder implements ViewBinder<EditInquiryFollowUpRecordActivity> {
  @Override public Unbinder bind(Finder finder, EditInquiryFollowUpRecordActivity target,
      Object source) {
    return new EditInquiryFollowUpRecordActivity_ViewBinding<>(target, finder, source);
  }
}
