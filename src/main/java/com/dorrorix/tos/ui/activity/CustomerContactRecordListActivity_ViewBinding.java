/*
 * The constructor looks up two views in source and writes them into the activity's fields;
 * unbind() nulls both fields and then target, so the activity no longer holds these views through
 * them.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.tos.R;

/**
 * Binds the refresh view and list of CustomerContactRecordListActivity; unbind() clears them once.
 */
public class CustomerContactRecordListActivity_ViewBinding<T extends CustomerContactRecordListActivity> implements Unbinder {
  protected T target;

  public CustomerContactRecordListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent or of the wrong type, so binding never returns with a
    // field left null.
    target.mXRefreshView = finder.findRequiredViewAsType(source, R.id.xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRefreshView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
