/*
 * Stores the view with the editName id in mEtName as an EditText when constructed, and clears it
 * along with the target reference in unbind().
 */
package com.dorrorix.tos.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the name field of ModifyNameActivity; unbind() clears it once.
 */
public class ModifyNameActivity_ViewBinding<T extends ModifyNameActivity> implements Unbinder {
  protected T target;

  public ModifyNameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEtName = finder.findRequiredViewAsType(source, R.id.editName, "field 'mEtName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws, since the first call clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;

    this.target = null;
  }
}
