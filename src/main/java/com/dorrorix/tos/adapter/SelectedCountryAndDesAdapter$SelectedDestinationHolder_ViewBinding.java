/*
 * Looks up a SelectedDestinationHolder's container, name text, cancel icon and divider in the
 * source view and stores each on the holder; unbind nulls all four and drops the holder.
 */
package com.dorrorix.tos.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class SelectedCountryAndDesAdapter$SelectedDestinationHolder_ViewBinding<T extends SelectedCountryAndDesAdapter.SelectedDestinationHolder>
        implements Unbinder {
  protected T target;

  public SelectedCountryAndDesAdapter$SelectedDestinationHolder_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    target.linItem = finder.findRequiredViewAsType(source, R.id.lin_item_search_country_city_item, "field 'linItem'", LinearLayout.class);
    target.tvDestinationName = finder.findRequiredViewAsType(source, R.id.tv_item_selected_destination_name, "field 'tvDestinationName'", TextView.class);
    target.imgCancel = finder.findRequiredViewAsType(source, R.id.img_cancel_destination, "field 'imgCancel'", ImageView.class);
    // mViewDivide is a plain View, so it is looked up without a type check, unlike the three typed
    // fields.
    target.mViewDivide = finder.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linItem = null;
    target.tvDestinationName = null;
    target.imgCancel = null;
    target.mViewDivide = null;

    this.target = null;
  }
}
