/*
 * Connects ForgotActivity's email field, message text and next button to views found in the given
 * source. Debounced clicks on the button go to onViewClicked. The constructor does every lookup at
 * once, and unbind reverses it by clearing the fields and the click listener. Calling unbind a
 * second time throws because target has already been nulled.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.lib.ui.common.ClearEditText;
import com.dorrorix.tos.R;

public class ForgotActivity_ViewBinding<T extends ForgotActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button view so unbind can detach the listener it was given here.
   */
  private View viewNext;

  public ForgotActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEtEmail = finder.findRequiredViewAsType(source, R.id.email, "field 'mEtEmail'", ClearEditText.class);
    target.mTvMessage = finder.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
    view = finder.findRequiredView(source, R.id.next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.next, "field 'mBtnNext'", Button.class);
    viewNext = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtEmail = null;
    target.mTvMessage = null;
    target.mBtnNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
