/*
 * Factory that ButterKnife uses for SelectedDestinationHolder: bind creates a
 * SelectedDestinationHolder_ViewBinding, which finds and assigns the holder's views.
 */
package com.dorrorix.tos.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectedDestinationHolder_ViewBinder implements ViewBinder<SelectedDestinationHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectedDestinationHolder target, Object source) {
    return new SelectedDestinationHolder_ViewBinding<>(target, finder, source);
  }
}
