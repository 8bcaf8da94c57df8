/*
 * Looks up three views by id in source through ButterKnife's Finder and stores them in the
 * activity's fields. The constructor does the binding and unbind() clears it. Each lookup is
 * required, so a layout missing one of these ids fails in the constructor instead of leaving a
 * null field.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.tos.R;

/**
 * Binds the list, the not-found text and the refresh view of InquiryActionLogActivity; unbind()
 * clears them once.
 */
public class InquiryActionLogActivity_ViewBinding<T extends InquiryActionLogActivity> implements Unbinder {
  protected T target;

  public InquiryActionLogActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNotfound = finder.findRequiredViewAsType(source, R.id.notfound, "field 'mTvNotfound'", TextView.class);
    target.mXRefreshView = finder.findRequiredViewAsType(source, R.id.xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of the first unbind() makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvNotfound = null;
    target.mXRefreshView = null;

    this.target = null;
  }
}
