/*
 * Binds EditInquiryFollowUpRecordActivity's views. The constructor looks up each required view in
 * source, stores the typed views in the activity's fields, and attaches click listeners that
 * forward to onRemoveClicked, clickFollowUpState, clickFollowUpDate and clickrelFollowUpNotes. The
 * clickable views are kept in private fields so that unbind can detach their listeners, null the
 * activity's fields and drop the target; a second unbind throws.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class EditInquiryFollowUpRecordActivity_ViewBinding<T extends EditInquiryFollowUpRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can clear the listener; the delete button is both a bound field and a
   * click target.
   */
  private View viewBtnDeleteFollowUpRecord;

  private View viewLinFollowUpState;

  private View viewLinFollowUpDate;

  private View viewRelFollowUpNotes;

  public EditInquiryFollowUpRecordActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, using the quoted description, if the id is missing or the
    // view has another type.
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvAction = finder.findRequiredViewAsType(source, R.id.action, "field 'mTvAction'", TextView.class);
    target.mTvDate = finder.findRequiredViewAsType(source, R.id.date, "field 'mTvDate'", TextView.class);
    // The delete button is looked up once as a plain View for its listener, then cast to Button
    // for mBtnDelete.
    view = finder.findRequiredView(source, R.id.btn_delete_followUpRecord, "field 'mBtnDelete' and method 'onRemoveClicked'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete_followUpRecord, "field 'mBtnDelete'", Button.class);
    viewBtnDeleteFollowUpRecord = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // quick double tap calls onRemoveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lin_followUpState, "method 'clickFollowUpState'");
    viewLinFollowUpState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the delete handler, these three handlers pass the clicked view on, to match their
        // View parameters.
        target.clickFollowUpState(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_followUpDate, "method 'clickFollowUpDate'");
    viewLinFollowUpDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollowUpDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_followUpNotes, "method 'clickrelFollowUpNotes'");
    viewRelFollowUpNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickrelFollowUpNotes(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call to unbind throws instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvAction = null;
    target.mTvDate = null;
    target.mBtnDelete = null;

    viewBtnDeleteFollowUpRecord.setOnClickListener(null);
    viewBtnDeleteFollowUpRecord = null;
    viewLinFollowUpState.setOnClickListener(null);
    viewLinFollowUpState = null;
    viewLinFollowUpDate.setOnClickListener(null);
    viewLinFollowUpDate = null;
    viewRelFollowUpNotes.setOnClickListener(null);
    viewRelFollowUpNotes = null;

    this.target = null;
  }
}
