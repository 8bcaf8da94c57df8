/*
 * Gives ButterKnife a factory that builds a CustomerContactRecordListActivity_ViewBinding for an
 * activity, finder and view source, returned as its Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerContactRecordListActivity_ViewBinder implements ViewBinder<CustomerContactRecordListActivity> {
  @Override public Unbinder bind(Finder finder, CustomerContactRecordListActivity target,
      Object source) {
    return new CustomerContactRecordListActivity_ViewBinding<>(target, finder, source);
  }
}
