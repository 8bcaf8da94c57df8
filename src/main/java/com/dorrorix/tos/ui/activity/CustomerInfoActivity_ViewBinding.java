/*
 * Fills the @BindView fields of CustomerInfoActivity from the given source and routes clicks on
 * the add-customer row to addCustomer; unbind undoes both. Each required lookup carries a text
 * naming the field or method, and that text appears in the error thrown when the view is absent or
 * has the wrong type.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class CustomerInfoActivity_ViewBinding<T extends CustomerInfoActivity> implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  protected T target;

  private View viewLinAddCustomer;

  public CustomerInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLinRecyclerView = finder.findRequiredViewAsType(source, R.id.lin_recyclerView_search_customer, "field 'mLinRecyclerView'", LinearLayout.class);
    target.mSearchCustomerRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView_search_customer, "field 'mSearchCustomerRecyclerView'", RecyclerView.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name_search_customer, "field 'mEtName'", EditText.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone_search_customer, "field 'mEtPhone'", EditText.class);
    target.mTvAddVistor = finder.findRequiredViewAsType(source, R.id.addVisitor, "field 'mTvAddVistor'", TextView.class);
    viewLinAddCustomer = finder.findRequiredView(source, R.id.linAddCustomer, "method 'addCustomer'");
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // double tap does not start addCustomer twice.
    viewLinAddCustomer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCustomer(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinRecyclerView = null;
    target.mSearchCustomerRecyclerView = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvAddVistor = null;

    // The row's listener is removed as well, so the row no longer calls into the activity.
    viewLinAddCustomer.setOnClickListener(null);
    viewLinAddCustomer = null;

    this.target = null;
  }
}
