/*
 * Assigns the activity's three view fields and sends clicks on the see button, through a debounced
 * listener, to seeWeChatTrip. The button view is kept only so that unbind can remove its listener;
 * unbind also nulls the fields and the target, so a second call throws.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class WeChatRoadbookAcitivity_ViewBinding<T extends WeChatRoadbookAcitivity> implements Unbinder {
  protected T target;

  private View mSeeWeChatTripView;

  public WeChatRoadbookAcitivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A typed lookup fails when the id is missing or the view is not of the given class, so a
    // change to the layout breaks binding as soon as the activity binds.
    target.mTvTripName = finder.findRequiredViewAsType(source, R.id.tv_trip_name, "field 'mTvTripName'", TextView.class);
    target.mRecyclerViewPublichConfig = finder.findRequiredViewAsType(source, R.id.recyc_public_config_we_chat, "field 'mRecyclerViewPublichConfig'", RecyclerView.class);
    target.mCheckBoxShowTravelQuotes = finder.findRequiredViewAsType(source, R.id.ck_showTravelQuotes, "field 'mCheckBoxShowTravelQuotes'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.btn_see_we_chat_trip, "method 'seeWeChatTrip'");
    mSeeWeChatTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeWeChatTrip();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTripName = null;
    target.mRecyclerViewPublichConfig = null;
    target.mCheckBoxShowTravelQuotes = null;

    mSeeWeChatTripView.setOnClickListener(null);
    mSeeWeChatTripView = null;

    this.target = null;
  }
}
