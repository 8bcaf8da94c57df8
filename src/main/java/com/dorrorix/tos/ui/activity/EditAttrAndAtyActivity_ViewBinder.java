/*
 * ButterKnife's entry point for EditAttrAndAtyActivity. Each bind call builds a new
 * EditAttrAndAtyActivity_ViewBinding for the target, and that object also serves as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditAttrAndAtyActivity_ViewBinder implements ViewBinder<EditAttrAndAtyActivity> {
  @Override
  public Unbinder bind(Finder finder, EditAttrAndAtyActivity target, Object source) {
    return new EditAttrAndAtyActivity_ViewBinding<>(target, finder, source);
  }
}
