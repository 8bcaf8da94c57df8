/*
 * Fills three view fields of the activity from source during construction and nulls them in
 * unbind(). unbind() also drops the binding's own reference to the activity. The quoted
 * description in each lookup names the field in the error raised when the id is missing from the
 * layout.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.tos.R;

/**
 * Binds the list, the refresh view and the not-found text of InquiryFollowUpRecordListActivity;
 * unbind() clears them once.
 */
public class InquiryFollowUpRecordListActivity_ViewBinding<T extends InquiryFollowUpRecordListActivity> implements Unbinder {
  protected T target;

  public InquiryFollowUpRecordListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mXRefreshView = finder.findRequiredViewAsType(source, R.id.xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mTvNotfound = finder.findRequiredViewAsType(source, R.id.notfound, "field 'mTvNotfound'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, and calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mXRefreshView = null;
    target.mTvNotfound = null;

    this.target = null;
  }
}
