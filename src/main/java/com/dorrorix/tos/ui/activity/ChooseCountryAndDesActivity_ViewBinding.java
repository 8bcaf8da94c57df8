/*
 * Finds ChooseCountryAndDesActivity's search TextView and RecyclerView in the given source and
 * assigns them to its fields. It sends taps on the search view to searchDestination; unbind clears
 * the fields and the listener.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class ChooseCountryAndDesActivity_ViewBinding<T extends ChooseCountryAndDesActivity> implements Unbinder {
  protected T target;

  private View searchCountryDesView;

  public ChooseCountryAndDesActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.tv_search_country_des, "field 'mTvSearchCountryDes' and method 'searchDestination'");
    target.mTvSearchCountryDes = finder.castView(view, R.id.tv_search_country_des, "field 'mTvSearchCountryDes'", TextView.class);
    searchCountryDesView = view;
    // The debouncing listener drops taps in quick succession and passes the tapped view on to
    // searchDestination.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDestination(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(
        source, R.id.recyclerView_country_des, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSearchCountryDes = null;
    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the activity.
    searchCountryDesView.setOnClickListener(null);
    searchCountryDesView = null;

    this.target = null;
  }
}
