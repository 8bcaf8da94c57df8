/*
 * Looks up a CustomerViewHolder's name and phone TextViews in the source view and stores them on
 * the holder, keeping the holder so unbind can clear them.
 */
package com.dorrorix.tos.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class SearchCustomerAdapter$CustomerViewHolder_ViewBinding<T extends SearchCustomerAdapter.CustomerViewHolder>
        implements Unbinder {
  protected T target;

  public SearchCustomerAdapter$CustomerViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view is not a
    // TextView.
    target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_name_search_custoemr, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = finder.findRequiredViewAsType(source, R.id.tv_phone_search_custoemr, "field 'tvCustomerPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCustomerName = null;
    target.tvCustomerPhone = null;

    this.target = null;
  }
}
