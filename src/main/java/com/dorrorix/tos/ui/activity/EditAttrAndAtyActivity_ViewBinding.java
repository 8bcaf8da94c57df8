/*
 * The constructor stores the activity and fills its single EditText field from
 * R.id.et_AttractionsAndActivities; unbind() nulls that field and then target.
 */
package com.dorrorix.tos.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the attractions field of EditAttrAndAtyActivity; unbind() clears it once.
 */
public class EditAttrAndAtyActivity_ViewBinding<T extends EditAttrAndAtyActivity> implements Unbinder {
  protected T target;

  public EditAttrAndAtyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or not an EditText, so mEditText is set whenever binding
    // returns.
    target.mEditText = finder.findRequiredViewAsType(source, R.id.et_AttractionsAndActivities, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;

    this.target = null;
  }
}
