/*
 * Fills ModifyPasswordActivity's three password EditText fields from views found in source, and
 * clears them on unbind. The binding holds the target until unbind, which nulls the fields and
 * then the target, so a second unbind throws IllegalStateException.
 */
package com.dorrorix.tos.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  public ModifyPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup casts the found view to EditText, and the quoted string names the field in
    // ButterKnife's error when the view is absent.
    target.mEtOldPassowrd = finder.findRequiredViewAsType(source, R.id.etOldPassowrd, "field 'mEtOldPassowrd'", EditText.class);
    target.mEtNewPassword = finder.findRequiredViewAsType(source, R.id.etNewPassword, "field 'mEtNewPassword'", EditText.class);
    target.mEtRetryPassword = finder.findRequiredViewAsType(source, R.id.etRetryPassword, "field 'mEtRetryPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtOldPassowrd = null;
    target.mEtNewPassword = null;
    target.mEtRetryPassword = null;

    this.target = null;
  }
}
