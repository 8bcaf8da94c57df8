/*
 * Shows the selected destinations as tags, each with a cancel icon: type 2 entries are styled as
 * cities in black and every other type as countries in green. Tapping cancel on a city removes it
 * at once. Tapping cancel on a country first gathers the cities in the list whose parent id
 * matches it. With none, the country is removed at once; otherwise a WarnDiloag asks first, and
 * its ensure button removes the country together with those cities. Each removal calls
 * notifyDataSetChanged, and getData returns the same list, so callers read the current selection.
 */
package com.dorrorix.tos.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.lib.utils.BussinessUtils;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Destination;

import java.util.ArrayList;
import java.util.List;

public class SelectedCountryAndDesAdapter extends RecyclerView.Adapter<SelectedCountryAndDesAdapter.SelectedDestinationHolder> {

    private Context context;
    /**
     * Owned by the adapter: bind clears it and copies new items in, and the cancel taps remove
     * from it.
     */
    private List<Destination> itemList = new ArrayList<>();


    public SelectedCountryAndDesAdapter(Context context) {
        this.context = context;
    }

    public void bind(List<Destination> desList) {
        itemList.clear();
        if (!ListUtils.isEmpty(desList)) {
            itemList.addAll(desList);
        }
        notifyDataSetChanged();
    }

    public List<Destination> getData() {
        return itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public SelectedDestinationHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_selected_destination, parent, false);
        return new SelectedDestinationHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectedDestinationHolder holder, int position) {

        final Destination destination = itemList.get(position);
        holder.tvDestinationName.setText(BussinessUtils.getName(destination.getName_cn(),destination.getName_en()));
        // Type 2 is the only value treated as a city; any other type takes the country branch.
        // Each branch sets every style and the listener, because a recycled holder may still carry
        // the other kind's look.
        if (destination.getType() == 2) {
            // 城市
            holder.linItem.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_3_black_shape));
            holder.tvDestinationName.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.imgCancel.setColorFilter(ContextCompat.getColor(context, R.color.black));
            holder.mViewDivide.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            holder.imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List.remove(Object) drops the first element equal to the bound destination,
                    // then all rows are redrawn.
                    itemList.remove(destination);
                    notifyDataSetChanged();
                }
            });
        } else {
            // 国家
            holder.linItem.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_3_dorrorix_green_shape));
            holder.tvDestinationName.setTextColor(ContextCompat.getColor(context, R.color.dorrorix_green));
            holder.imgCancel.setColorFilter(ContextCompat.getColor(context, R.color.dorrorix_green));
            holder.mViewDivide.setBackgroundColor(ContextCompat.getColor(context, R.color.dorrorix_green));
            holder.imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with country A, a city whose parent id is A and a city whose parent
                    // id is B, cancelling A gathers only the first city, so the dialog appears;
                    // confirming leaves just the B city.
                    final List<Destination> citysList = new ArrayList<>();
                    for (Destination des : itemList) {
                        if (des.getType() == 2) {
                            // Every type 2 entry needs a non-null parent here; TextUtils.equals
                            // treats two null ids as equal.
                            Destination parent = des.getParent();
                            if (TextUtils.equals(parent.getId(), destination.getId())) {
                                citysList.add(des);
                            }
                        }
                    }
                    if (citysList.isEmpty()) {
                        itemList.remove(destination);
                        notifyDataSetChanged();
                    } else {
                        final WarnDiloag warnDialog = new WarnDiloag(v.getContext());
                        warnDialog.show();
                        // Nothing is removed until the ensure listener runs, and the cities it
                        // removes are the ones gathered at the cancel tap.
                        warnDialog.setMessage(v.getContext().getString(R.string.deleteCountyWarn));
                        warnDialog.setEnsureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemList.remove(destination);
                                itemList.removeAll(citysList);
                                notifyDataSetChanged();
                                warnDialog.dismiss();
                            }
                        });
                    }
                }
            });

        }
    }


    class SelectedDestinationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_selected_destination_name)
        TextView tvDestinationName;
        @BindView(R.id.img_cancel_destination)
        ImageView imgCancel;
        @BindView(R.id.lin_item_search_country_city_item)
        LinearLayout linItem;
        @BindView(R.id.view_divide)
        View mViewDivide;

        public SelectedDestinationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
