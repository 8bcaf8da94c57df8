/*
 * Holds one row view of a RecyclerView list, exposing a CheckBox field and passing itself with the
 * row view to ViewUtils.inject.
 */
package com.dorrorix.lib.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.dorrorix.lib.utils.ViewUtils;

class MultipleChoiceHolder extends RecyclerView.ViewHolder {

    public CheckBox checkBoxLabel;

    public MultipleChoiceHolder(View itemView) {
        super(itemView);
        ViewUtils.inject(this, itemView);
    }
}
