/*
 * Fills ContactViewHolder's four view fields by id from source through the Finder, and unbind
 * clears them again. The binding keeps the target until unbind so it can null those fields.
 */
package com.dorrorix.tos.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class CanChooseNeedsContactAdapter$ContactViewHolder_ViewBinding<T extends CanChooseNeedsContactAdapter.ContactViewHolder> implements Unbinder {
  protected T target;

  public CanChooseNeedsContactAdapter$ContactViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type.
    target.tvChooseVersionResult = finder.findRequiredViewAsType(source, R.id.tv_choose_version_result, "field 'tvChooseVersionResult'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name_add_phone_number, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone_add_phone_number, "field 'tvPhone'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.ck_choose_need_config, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvChooseVersionResult = null;
    target.tvName = null;
    target.tvPhone = null;
    target.checkBox = null;

    this.target = null;
  }
}
