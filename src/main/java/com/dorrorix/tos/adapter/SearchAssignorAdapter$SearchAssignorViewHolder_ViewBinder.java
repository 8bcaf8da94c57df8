/*
 * Lets ButterKnife.bind on a SearchAssignorViewHolder create the matching ViewBinding, which fills
 * the holder's views from the source and returns an Unbinder that clears them.
 */
package com.dorrorix.tos.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAssignorAdapter$SearchAssignorViewHolder_ViewBinder
        implements ViewBinder<SearchAssignorAdapter.SearchAssignorViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchAssignorAdapter.SearchAssignorViewHolder target,
      Object source) {
    return new SearchAssignorAdapter$SearchAssignorViewHolder_ViewBinding<>(target, finder, source);
  }
}
