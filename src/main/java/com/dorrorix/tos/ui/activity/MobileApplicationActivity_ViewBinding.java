/*
 * Finds the three views MobileApplicationActivity needs, assigns them to its fields, and sends
 * clicks on the add-phone-number button to addPhoneNumber through a debouncing listener. The
 * constructor does all of the binding. unbind reverses it by nulling the fields and the listener,
 * and a second call throws IllegalStateException.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.tos.R;

public class MobileApplicationActivity_ViewBinding<T extends MobileApplicationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View btnAddPhoneNumberView;

  public MobileApplicationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRefreshView = finder.findRequiredViewAsType(source, R.id.refresh_mobile_application, "field 'mRefreshView'", XRefreshView.class);
    View view;
    // One lookup serves both the button field and its click binding.
    view = finder.findRequiredView(source, R.id.btn_add_phone_number, "field 'mBtnAddPhoneNumber' and method 'addPhoneNumber'");
    target.mBtnAddPhoneNumber = finder.castView(view, R.id.btn_add_phone_number, "field 'mBtnAddPhoneNumber'", Button.class);
    btnAddPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoneNumber();
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView_mobile_application_user_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshView = null;
    target.mBtnAddPhoneNumber = null;
    target.mRecyclerView = null;

    btnAddPhoneNumberView.setOnClickListener(null);
    btnAddPhoneNumberView = null;

    this.target = null;
  }
}
