/*
 * Creates the binding that fills PDFDisplayActivity's annotated view fields and returns it as the
 * Unbinder used in onDestroy.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PDFDisplayActivity_ViewBinder implements ViewBinder<PDFDisplayActivity> {
  @Override
  public Unbinder bind(Finder finder, PDFDisplayActivity target, Object source) {
    return new PDFDisplayActivity_ViewBinding<>(target, finder, source);
  }
}
