/*
 * Wires BindEmailActivity's email and password EditTexts for Butter Knife. There are no listeners,
 * so unbind only nulls the two fields and the target; a second call throws IllegalStateException.
 */
package com.dorrorix.tos.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class BindEmailActivity_ViewBinding<T extends BindEmailActivity> implements Unbinder {
  protected T target;

  public BindEmailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if either id is missing from the layout or its view is not an EditText.
    target.mEtEmail = finder.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtEmail = null;
    target.mEtPassword = null;

    this.target = null;
  }
}
