/*
 * Wires SearchDestinationActivity's views when the binding is constructed. It assigns three view
 * fields on the activity, adds a text watcher that passes each finished edit of the destination
 * field to desChanged, and adds a debounced click listener that calls cancelSearchDestination. The
 * two views it keeps are used only by unbind, which nulls the activity's fields and removes both
 * listeners; target is cleared last, so a second unbind throws.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.tos.R;

public class SearchDestinationActivity_ViewBinding<T extends SearchDestinationActivity> implements Unbinder {
  protected T target;

  private View mEtDestinationView;

  private TextWatcher mDesTextWatcher;

  private View mCancelView;

  public SearchDestinationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyc_search_destination_result, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves as both the field and the host of the watcher, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.et_search_destination, "field 'mEtDestination' and method 'desChanged'");
    target.mEtDestination = finder.castView(view, R.id.et_search_destination, "field 'mEtDestination'", EditText.class);
    mEtDestinationView = view;
    // Only afterTextChanged passes anything on, so desChanged sees the text after each edit is
    // complete; the other two callbacks do nothing.
    mDesTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
        target.desChanged(finder.castParam(p0, "afterTextChanged", 0, "desChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(mDesTextWatcher);
    target.mRefreshView = finder.findRequiredViewAsType(source, R.id.xRefreshView_search_destination, "field 'mRefreshView'", XRefreshView.class);
    view = finder.findRequiredView(source, R.id.tv_cancel_search_destination, "method 'cancelSearchDestination'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearchDestination(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEtDestination = null;
    target.mRefreshView = null;

    ((TextView) mEtDestinationView).removeTextChangedListener(mDesTextWatcher);
    mDesTextWatcher = null;
    mEtDestinationView = null;

    mCancelView.setOnClickListener(null);
    mCancelView = null;

    this.target = null;
  }
}
