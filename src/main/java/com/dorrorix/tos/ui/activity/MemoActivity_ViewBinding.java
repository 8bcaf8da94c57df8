/*
 * Fills mEtMemo from the view with the memo id when constructed; the lookup is required, so a
 * layout without that id fails here at once.
 */
package com.dorrorix.tos.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the memo field of MemoActivity; unbind() clears it once.
 */
public class MemoActivity_ViewBinding<T extends MemoActivity> implements Unbinder {
  protected T target;

  public MemoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEtMemo = finder.findRequiredViewAsType(source, R.id.memo, "field 'mEtMemo'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field drops the activity's reference to the EditText.
    target.mEtMemo = null;

    this.target = null;
  }
}
