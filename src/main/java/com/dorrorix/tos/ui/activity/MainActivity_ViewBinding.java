/*
 * Looks up the RadioGroup by id in the activity's content and stores it in rgBottomBar; unbind()
 * nulls that field and its own target reference.
 */
package com.dorrorix.tos.ui.activity;

import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the bottom tab bar of MainActivity; unbind() clears it once.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rgBottomBar = finder.findRequiredViewAsType(source, R.id.rgBottomBar, "field 'rgBottomBar'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reaching here with target null means unbind() was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgBottomBar = null;

    this.target = null;
  }
}
