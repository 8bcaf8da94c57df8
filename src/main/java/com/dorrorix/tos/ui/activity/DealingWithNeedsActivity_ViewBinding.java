/*
 * Wires a DealingWithNeedsActivity's views to its fields and click handlers, and can undo that
 * wiring later. The constructor looks up two text views and three clickable rows by id, keeps the
 * rows in its own fields, and attaches listeners that pass each click to a method on the target.
 * unbind clears the target's view fields, removes those listeners and drops the target, so it can
 * succeed only once.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class DealingWithNeedsActivity_ViewBinding<T extends DealingWithNeedsActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The three row views are stored only so unbind can remove their click listeners later.
   */
  private View viewLinStatusDealWithNeeds;

  private View viewLinAssignorDealWithNeeds;

  private View viewLinMemoDealWithNeeds;

  public DealingWithNeedsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not a TextView.
    target.mTvStatus = finder.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
    target.mTvAssigned = finder.findRequiredViewAsType(source, R.id.assigned, "field 'mTvAssigned'", TextView.class);
    view = finder.findRequiredView(source, R.id.lin_status_deal_with_needs, "method 'clickStatusDealWithNeeds'");
    viewLinStatusDealWithNeeds = view;
    // The debouncing listener ignores taps that come in rapid succession, and it passes the
    // clicked row on as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStatusDealWithNeeds(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_assignor_deal_with_needs, "method 'clickAssignor'");
    viewLinAssignorDealWithNeeds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAssignor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_memo_deal_with_needs, "method 'clickMemo'");
    viewLinMemoDealWithNeeds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMemo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call stops here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStatus = null;
    target.mTvAssigned = null;

    // Removing the listeners means the rows no longer hold the activity through the anonymous
    // classes that captured target.
    viewLinStatusDealWithNeeds.setOnClickListener(null);
    viewLinStatusDealWithNeeds = null;
    viewLinAssignorDealWithNeeds.setOnClickListener(null);
    viewLinAssignorDealWithNeeds = null;
    viewLinMemoDealWithNeeds.setOnClickListener(null);
    viewLinMemoDealWithNeeds = null;

    this.target = null;
  }
}
