/*
 * Assigns the holder's tvDestinationName and imgCancel from the row view in the constructor, and
 * sets them to null in unbind.
 */
package com.dorrorix.tos.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class SelectedDestinationHolder_ViewBinding<T extends SelectedDestinationHolder> implements Unbinder {
  protected T target;

  public SelectedDestinationHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup needs the id to be present with the named type; otherwise the quoted field name
    // labels the error.
    target.tvDestinationName = finder.findRequiredViewAsType(source, R.id.tv_item_selected_destination_name, "field 'tvDestinationName'", TextView.class);
    target.imgCancel = finder.findRequiredViewAsType(source, R.id.img_cancel_destination, "field 'imgCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDestinationName = null;
    target.imgCancel = null;

    this.target = null;
  }
}
