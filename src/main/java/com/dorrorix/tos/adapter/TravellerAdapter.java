/*
 * Shows an inquiry's travellers as Customer rows in a RecyclerView, each an item_traveller row
 * filled with name and phone. bindData copies the given customers into the adapter's own list and
 * redraws, and the row callbacks then read only that copy. Later changes to the caller's list
 * therefore don't appear until bindData runs again.
 */
package com.dorrorix.tos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Customer;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of an inquiry's travellers: one row with name and phone each.
 */
public class TravellerAdapter extends RecyclerView.Adapter<TravellerAdapter.TravellerViewHolder> {

    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so it is never null.
     */
    private List<Customer> mList = new ArrayList<>();

    /**
     * Replaces the rows; null clears them.
     */
    public void bindData(List<Customer> customerList) {
        // Clearing first makes each call a replacement rather than an append; an empty list, like
        // null, leaves no rows.
        mList.clear();
        if (!ListUtils.isEmpty(customerList)) {
            mList.addAll(customerList);
        }
        // Which rows changed isn't tracked, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public TravellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TravellerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_traveller, parent, false));
    }

    @Override
    public void onBindViewHolder(TravellerViewHolder holder, int position) {
        // position stays within mList because getItemCount reports its size.
        Customer customer = mList.get(position);
        holder.tvName.setText(customer.getName());
        holder.tvPhone.setText(customer.getPhone());
    }

    public static class TravellerViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;

        public TravellerViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_traveller_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_traveller_phone);
        }
    }
}
