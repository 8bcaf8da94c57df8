/*
 * Finds the activity's three views by id, stores them in its fields and routes clicks on the
 * search field to searchDestination; unbind reverses all of it and can run only once.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;
import com.dorrorix.tos.ui.common.SelectedDestinationView;

public class ChooseMultipleDestinationActivity_ViewBinding<T extends ChooseMultipleDestinationActivity>
    implements Unbinder {
  protected T target;

  private View searchDestinationView;

  public ChooseMultipleDestinationActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    // The search view is looked up once and serves as both the field and the click target; keeping
    // it in searchDestinationView lets unbind remove its listener.
    view = finder.findRequiredView(source, R.id.tv_search_destination, "field 'mTvSearchDestination' and method 'searchDestination'");
    target.mTvSearchDestination = finder.castView(view, R.id.tv_search_destination, "field 'mTvSearchDestination'", TextView.class);
    searchDestinationView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDestination(p0);
      }
    });
    target.mTvSelectedDestination = finder.findRequiredViewAsType(source, R.id.tv_selected_destination, "field 'mTvSelectedDestination'", TextView.class);
    target.mSelectedDestinationView = finder.findRequiredViewAsType(source, R.id.selected_destination_view, "field 'mSelectedDestinationView'", SelectedDestinationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSearchDestination = null;
    target.mTvSelectedDestination = null;
    target.mSelectedDestinationView = null;

    searchDestinationView.setOnClickListener(null);
    searchDestinationView = null;

    this.target = null;
  }
}
