/*
 * Wires an EditContactRecordActivity's views to its fields and click handlers. The constructor
 * assigns the avatar, name and date views. For the remove button and the two cells, it both sets
 * the field and attaches a listener that calls the matching handler with no arguments. Those three
 * views are also kept in private fields, so unbind can null every target field and then detach
 * their listeners. unbind works once, and a second call throws.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class EditContactRecordActivity_ViewBinding<T extends EditContactRecordActivity> implements Unbinder {
  /**
   * Null after unbind, and that null is what the guard in unbind tests.
   */
  protected T target;

  /**
   * These views are stored only so unbind can remove their click listeners.
   */
  private View viewRemove;

  private View viewContactDateCell;

  private View viewContactMemoCell;

  public EditContactRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvDate = finder.findRequiredViewAsType(source, R.id.date, "field 'mTvDate'", TextView.class);
    // One lookup serves both the field and the click handler. castView checks that the found view
    // is a Button and reports the description if it is not.
    view = finder.findRequiredView(source, R.id.remove, "field 'mBtnRemove' and method 'onRemoveClicked'");
    target.mBtnRemove = finder.castView(view, R.id.remove, "field 'mBtnRemove'", Button.class);
    viewRemove = view;
    // The debouncing listener ignores taps in rapid succession. The clicked view is dropped
    // because onRemoveClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_date_cell, "field 'mContactDateCell' and method 'onContactDateCellClicked'");
    target.mContactDateCell = finder.castView(view, R.id.contact_date_cell, "field 'mContactDateCell'", LinearLayout.class);
    viewContactDateCell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactDateCellClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_memo_cell, "field 'mContactMemoCell' and method 'onContactMemoClicked'");
    target.mContactMemoCell = finder.castView(view, R.id.contact_memo_cell, "field 'mContactMemoCell'", RelativeLayout.class);
    viewContactMemoCell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactMemoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because the last step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mBtnRemove = null;
    target.mContactDateCell = null;
    target.mContactMemoCell = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // classes that captured target.
    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewContactDateCell.setOnClickListener(null);
    viewContactDateCell = null;
    viewContactMemoCell.setOnClickListener(null);
    viewContactMemoCell = null;

    this.target = null;
  }
}
