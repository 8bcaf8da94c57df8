/*
 * Butter Knife binder for ContactViewHolder: bind creates the ViewBinding that looks up the
 * holder's views in source and returns it as the Unbinder.
 */
package com.dorrorix.tos.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CanChooseNeedsContactAdapter$ContactViewHolder_ViewBinder implements ViewBinder<CanChooseNeedsContactAdapter.ContactViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CanChooseNeedsContactAdapter.ContactViewHolder target, Object source) {
    return new CanChooseNeedsContactAdapter$ContactViewHolder_ViewBinding<>(target, finder, source);
  }
}
