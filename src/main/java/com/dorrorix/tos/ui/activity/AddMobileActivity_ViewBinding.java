/*
 * Wires AddMobileActivity's views for Butter Knife. The constructor looks up three RecyclerViews
 * and a TextView by id and stores them in the activity's fields. It also puts a click listener on
 * the default publish-setting row that calls changeDefaultPublishSetting. unbind undoes this once,
 * clearing the fields, the listener and the target.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class AddMobileActivity_ViewBinding<T extends AddMobileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View linDefaultPublishSettingView;

  public AddMobileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerViewRoadBookNeedsContact = finder.findRequiredViewAsType(source, R.id.recyclerView_roadBookNeedsContact, "field 'mRecyclerViewRoadBookNeedsContact'", RecyclerView.class);
    target.mRecyclerViewTourists = finder.findRequiredViewAsType(source, R.id.recyclerView_tourists, "field 'mRecyclerViewTourists'", RecyclerView.class);
    target.mRecyclerViewOtherAuthorizedCustomers = finder.findRequiredViewAsType(source, R.id.recyclerView_otherAuthorizedCustomers, "field 'mRecyclerViewOtherAuthorizedCustomers'", RecyclerView.class);
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.tv_publish_setting, "field 'mTvVersion'", TextView.class);
    linDefaultPublishSettingView = finder.findRequiredView(source, R.id.lin_default_publish_setting, "method 'changeDefaultPublishSetting'");
    // A DebouncingOnClickListener filters out rapid repeat taps before they reach
    // changeDefaultPublishSetting.
    linDefaultPublishSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDefaultPublishSetting();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewRoadBookNeedsContact = null;
    target.mRecyclerViewTourists = null;
    target.mRecyclerViewOtherAuthorizedCustomers = null;
    target.mTvVersion = null;

    // Removing the listener drops the anonymous class that still holds a reference to target.
    linDefaultPublishSettingView.setOnClickListener(null);
    linDefaultPublishSettingView = null;

    this.target = null;
  }
}
