/*
 * Holds the name text and the cancel icon of one selected-destination row, bound from the row view
 * in the constructor.
 */
package com.dorrorix.tos.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorix.tos.R;

class SelectedDestinationHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_item_selected_destination_name)
    TextView tvDestinationName;
    @BindView(R.id.img_cancel_destination)
    ImageView imgCancel;

    public SelectedDestinationHolder(View itemView) {
        super(itemView);
        // Binding here fills both fields before the adapter's onBindViewHolder uses them.
        ButterKnife.bind(this, itemView);
    }
}
