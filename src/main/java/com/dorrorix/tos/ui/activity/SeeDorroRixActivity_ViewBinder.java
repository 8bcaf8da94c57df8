/*
 * Creates the binding for a SeeDorroRixActivity, passing the finder and source through unchanged
 * so that every view is looked up in that source.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Returns the binding whose unbind() SeeDorroRixActivity calls in onDestroy.
 */
public final class SeeDorroRixActivity_ViewBinder implements ViewBinder<SeeDorroRixActivity> {
  @Override
  public Unbinder bind(Finder finder, SeeDorroRixActivity target, Object source) {
    return new SeeDorroRixActivity_ViewBinding<>(target, finder, source);
  }
}
