/*
 * Finds BindPhoneActivity's two EditTexts and code button in the given source and assigns them to
 * the activity's fields. It routes button clicks to onGetCodeClicked; unbind clears the fields and
 * the listener.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View getCodeView;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEtPhoneNumber = finder.findRequiredViewAsType(
        source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtVerification = finder.findRequiredViewAsType(
        source, R.id.etVerification, "field 'mEtVerification'", EditText.class);
    // One lookup serves both the button field and its click handler.
    View view = finder.findRequiredView(source, R.id.getCode, "field 'mBtnGetVerificationCode' and method 'onGetCodeClicked'");
    target.mBtnGetVerificationCode = finder.castView(view, R.id.getCode, "field 'mBtnGetVerificationCode'", Button.class);
    getCodeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap starts one
    // countdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhoneNumber = null;
    target.mEtVerification = null;
    target.mBtnGetVerificationCode = null;

    // Removing the listener drops the view's reference to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;

    this.target = null;
  }
}
