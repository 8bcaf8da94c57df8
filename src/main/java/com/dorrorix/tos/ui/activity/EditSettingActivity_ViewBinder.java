/*
 * Returns a new EditSettingActivity_ViewBinding that finds and wires EditSettingActivity's views
 * from the given source.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditSettingActivity_ViewBinder implements ViewBinder<EditSettingActivity> {
  @Override public Unbinder bind(Finder finder, EditSettingActivity target, Object source) {
    return new EditSettingActivity_ViewBinding<>(target, finder, source);
  }
}
