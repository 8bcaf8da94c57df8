/*
 * Stores the RecyclerView found under the recyc_publish_setting id in mRecyclerViewVersion. The
 * field and the id have different names, so a rename in the layout or the activity has to be
 * matched here.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the config list of PublishConfigurationActivity; unbind() clears it once.
 */
public class PublishConfigurationActivity_ViewBinding<T extends PublishConfigurationActivity> implements Unbinder {
  protected T target;

  public PublishConfigurationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerViewVersion = finder.findRequiredViewAsType(source, R.id.recyc_publish_setting, "field 'mRecyclerViewVersion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only this field was bound, so it is the only one to clear.
    target.mRecyclerViewVersion = null;

    this.target = null;
  }
}
