/*
 * ButterKnife's entry point for EditContactRecordActivity. Each bind call builds a new
 * EditContactRecordActivity_ViewBinding, which also serves as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditContactRecordActivity_ViewBinder implements ViewBinder<EditContactRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, EditContactRecordActivity target, Object source) {
    return new EditContactRecordActivity_ViewBinding<>(target, finder, source);
  }
}
