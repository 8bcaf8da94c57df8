/*
 * The constructor stores the activity as target and fills its field; unbind() nulls the field,
 * then target, which is how a repeat call is caught.
 */
package com.dorrorix.tos.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the version text of AboutOurActivity; unbind() clears it once.
 */
public class AboutOurActivity_ViewBinding<T extends AboutOurActivity> implements Unbinder {
  protected T target;

  public AboutOurActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if R.id.version is missing or is not a TextView; the quoted text names the field in
    // that error.
    target.mTxVersion = finder.findRequiredViewAsType(source, R.id.version, "field 'mTxVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxVersion = null;

    this.target = null;
  }
}
