/*
 * Fills a SearchAssignorViewHolder's llLayout and tvName from the source view, and keeps the
 * holder so unbind can null those fields again.
 */
package com.dorrorix.tos.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class SearchAssignorAdapter$SearchAssignorViewHolder_ViewBinding<T extends SearchAssignorAdapter.SearchAssignorViewHolder>
        implements Unbinder {
  protected T target;

  public SearchAssignorAdapter$SearchAssignorViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.llLayout = finder.findRequiredViewAsType(source, R.id.layout, "field 'llLayout'", LinearLayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLayout = null;
    target.tvName = null;

    this.target = null;
  }
}
