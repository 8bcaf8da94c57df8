/*
 * Lets ButterKnife.bind on a CustomerViewHolder create the matching ViewBinding, which fills the
 * holder's two text views and returns an Unbinder that clears them.
 */
package com.dorrorix.tos.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCustomerAdapter$CustomerViewHolder_ViewBinder
        implements ViewBinder<SearchCustomerAdapter.CustomerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchCustomerAdapter.CustomerViewHolder target,
      Object source) {
    return new SearchCustomerAdapter$CustomerViewHolder_ViewBinding<>(target, finder, source);
  }
}
