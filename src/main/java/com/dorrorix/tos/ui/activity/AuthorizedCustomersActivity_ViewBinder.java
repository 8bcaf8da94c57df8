/*
 * Butter Knife binder for AuthorizedCustomersActivity: bind creates an
 * AuthorizedCustomersActivity_ViewBinding, which wires the views, and returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorizedCustomersActivity_ViewBinder implements ViewBinder<AuthorizedCustomersActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthorizedCustomersActivity target, Object source) {
    return new AuthorizedCustomersActivity_ViewBinding<>(target, finder, source);
  }
}
