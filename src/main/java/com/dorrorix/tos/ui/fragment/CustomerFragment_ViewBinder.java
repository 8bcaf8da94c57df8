/*
 * Creates a CustomerFragment_ViewBinding for the target, passing finder and source through, and
 * returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerFragment_ViewBinder implements ViewBinder<CustomerFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerFragment target, Object source) {
    return new CustomerFragment_ViewBinding<>(target, finder, source);
  }
}
