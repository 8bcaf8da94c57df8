/*
 * Supplies a RecyclerView with one row per Destination, showing its name and a cancel icon that
 * removes it. The adapter keeps the very list object its constructor receives, so a removal here
 * changes the owner's list as well.
 */
package com.dorrorix.tos.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.lib.utils.BussinessUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Destination;

import java.util.List;

class SelectedDestinationAdapter extends RecyclerView.Adapter<SelectedDestinationHolder> {

    private Context context;
    private List<Destination> itemList;

    public SelectedDestinationAdapter(Context context, List<Destination> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public SelectedDestinationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_selected_destination, parent, false);
        return new SelectedDestinationHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectedDestinationHolder holder, int position) {

        final Destination destination = itemList.get(position);
        holder.tvDestinationName.setText(BussinessUtils.getName(destination.getName_cn(), destination.getName_en()));

        holder.imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by object rather than by position, so the handler stays right after
                // earlier rows go and positions shift; remove takes out the first equal element,
                // and notifyDataSetChanged then rebinds all rows.
                itemList.remove(destination);
                notifyDataSetChanged();
            }
        });

    }

}
