/*
 * Puts the two edit fields and the login button into LoginActivity and sends clicks on both the
 * login and forgot views to one onViewClicked(View), which has to tell them apart by the view
 * passed in. The forgot view gets no field in the activity; it is kept here only so unbind() can
 * remove its listener.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.lib.ui.common.ClearEditText;
import com.dorrorix.tos.R;

/**
 * Binds the two login fields and the login button; login and forgot both go to onViewClicked.
 * unbind() undoes this once.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewLogin;

  private View viewForgot;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etUsername = finder.findRequiredViewAsType(source, R.id.username, "field 'etUsername'", ClearEditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.login, "field 'mBtnLogin' and method 'onViewClicked'");
    // One lookup serves both the field and the listener; castView then checks that the found view
    // is a Button.
    target.mBtnLogin = finder.castView(view, R.id.login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot, "method 'onViewClicked'");
    viewForgot = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.etPassword = null;
    target.mBtnLogin = null;

    // The anonymous listeners hold target, so they are removed to stop the views keeping the
    // activity reachable.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgot.setOnClickListener(null);
    viewForgot = null;

    this.target = null;
  }
}
