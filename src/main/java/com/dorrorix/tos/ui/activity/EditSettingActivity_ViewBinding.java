/*
 * Looks up four account rows and a sign-out view, stores the four rows in the activity's TextView
 * fields and attaches a debounced listener to all five. Each listener passes the tapped view, so
 * onViewClicked must tell them apart by that view. unbind() nulls the fields, detaches the
 * listeners and clears target, and succeeds only once.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the four account rows of EditSettingActivity; they and sign out all go to
 * onViewClicked(View). unbind() undoes this once.
 */
public class EditSettingActivity_ViewBinding<T extends EditSettingActivity> implements Unbinder {
  /**
   * Null once unbind() has run; that null is the repeat-call check.
   */
  protected T target;

  /**
   * The five views are kept so unbind() can detach their listeners.
   */
  private View viewEditEmail;

  private View viewEditName;

  private View viewEditPassword;

  private View viewEditPhone;

  private View viewSignOut;

  public EditSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup supplies both the TextView field and the click target; castView throws if the
    // view is not a TextView.
    view = finder.findRequiredView(source, R.id.editEmail, "field 'mTvEmail' and method 'onViewClicked'");
    target.mTvEmail = finder.castView(view, R.id.editEmail, "field 'mTvEmail'", TextView.class);
    viewEditEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the email row arrives as onViewClicked(emailView).
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editName, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = finder.castView(view, R.id.editName, "field 'mTvName'", TextView.class);
    viewEditName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editPassword, "field 'mTvPassword' and method 'onViewClicked'");
    target.mTvPassword = finder.castView(view, R.id.editPassword, "field 'mTvPassword'", TextView.class);
    viewEditPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editPhone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = finder.castView(view, R.id.editPhone, "field 'mTvPhone'", TextView.class);
    viewEditPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sign out gets a handler but no activity field, so this binding reaches it only through
    // viewSignOut.
    view = finder.findRequiredView(source, R.id.sign_out, "method 'onViewClicked'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind() since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEmail = null;
    target.mTvName = null;
    target.mTvPassword = null;
    target.mTvPhone = null;

    // Detaching the listeners drops their captured reference to target.
    viewEditEmail.setOnClickListener(null);
    viewEditEmail = null;
    viewEditName.setOnClickListener(null);
    viewEditName = null;
    viewEditPassword.setOnClickListener(null);
    viewEditPassword = null;
    viewEditPhone.setOnClickListener(null);
    viewEditPhone = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;

    // Cleared last so the check above catches later calls.
    this.target = null;
  }
}
