/*
 * Wires AuthorizedCustomersActivity's views for Butter Knife. Two EditTexts and the version
 * RecyclerView go straight into fields. The delete button is stored as mBtnDeleteCustomer and gets
 * a debounced click listener that calls deleteAuthorized. unbind clears all of these once and
 * removes that listener.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class AuthorizedCustomersActivity_ViewBinding<T extends AuthorizedCustomersActivity> implements Unbinder {
  protected T target;

  private View btnDeleteCustomerView;

  public AuthorizedCustomersActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name_auth_customer, "field 'mEtName'", EditText.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone_auth_customer, "field 'mEtPhone'", EditText.class);
    // Looked up once as a plain View and then cast, because the same view is both a field and a
    // click target; castView throws if it is not a Button.
    View view = finder.findRequiredView(source, R.id.btn_delete_customer, "field 'mBtnDeleteCustomer' and method 'deleteAuthorized'");
    target.mBtnDeleteCustomer = finder.castView(view, R.id.btn_delete_customer, "field 'mBtnDeleteCustomer'", Button.class);
    // Kept only so that unbind can remove the listener.
    btnDeleteCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAuthorized();
      }
    });
    target.mRecyclerViewVersion = finder.findRequiredViewAsType(source, R.id.recyclerView_choose_version_add_mobile, "field 'mRecyclerViewVersion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mEtPhone = null;
    target.mBtnDeleteCustomer = null;
    target.mRecyclerViewVersion = null;

    btnDeleteCustomerView.setOnClickListener(null);
    btnDeleteCustomerView = null;

    this.target = null;
  }
}
