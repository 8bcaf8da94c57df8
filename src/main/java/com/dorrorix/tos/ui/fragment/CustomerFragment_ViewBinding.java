/*
 * During construction, finds three required views by id under source and assigns them to the
 * fragment's fields. unbind() sets each back to null and drops target, so these fields no longer
 * hold the old view tree.
 */
package com.dorrorix.tos.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.tos.R;

/**
 * Binds the refresh view, list and not-found text of CustomerFragment (source is the fragment's
 * root view); unbind() clears them once.
 */
public class CustomerFragment_ViewBinding<T extends CustomerFragment> implements Unbinder {
  protected T target;

  public CustomerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mXRefreshView = finder.findRequiredViewAsType(source, R.id.xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNotfound = finder.findRequiredViewAsType(source, R.id.notfound, "field 'mTvNotfound'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind() leaves target null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRefreshView = null;
    target.mRecyclerView = null;
    target.mTvNotfound = null;

    this.target = null;
  }
}
