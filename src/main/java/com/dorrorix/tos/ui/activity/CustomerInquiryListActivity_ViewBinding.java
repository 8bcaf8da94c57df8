/*
 * Looks up the RecyclerView and then the XRefreshView in source and writes them into the
 * activity's fields; unbind() nulls both, then target, so only the first unbind succeeds.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.tos.R;

/**
 * Binds the list and refresh view of CustomerInquiryListActivity; unbind() clears them once.
 */
public class CustomerInquiryListActivity_ViewBinding<T extends CustomerInquiryListActivity> implements Unbinder {
  protected T target;

  public CustomerInquiryListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mXRefreshView = finder.findRequiredViewAsType(source, R.id.xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops a second call from touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mXRefreshView = null;

    this.target = null;
  }
}
