/*
 * Lets ButterKnife.bind on a SelectedDestinationHolder create the matching ViewBinding, which
 * fills the holder's four views from the source and returns an Unbinder that clears them.
 */
package com.dorrorix.tos.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectedCountryAndDesAdapter$SelectedDestinationHolder_ViewBinder
        implements ViewBinder<SelectedCountryAndDesAdapter.SelectedDestinationHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectedCountryAndDesAdapter.SelectedDestinationHolder target,
      Object source) {
    return new SelectedCountryAndDesAdapter$SelectedDestinationHolder_ViewBinding<>(target, finder, source);
  }
}
