/*
 * Shows a flat list of Authorization entries, all with one cell layout. bindData copies the given
 * entries into an owned list, so later changes to the caller's list appear only after the next
 * bindData call.
 */
package com.dorrorix.tos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Authorization;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of MobileApplicationActivity: each authorized phone with its customer name and the
 * name of its publish config. Cells take no clicks.
 */
public class MobileApplicationUserAdapter extends RecyclerView.Adapter<MobileApplicationUserAdapter.UserViewHolder> {

    /**
     * This is an owned list that is never null, so getItemCount returns 0 before the first
     * bindData call.
     */
    private List<Authorization> mAuthorizationList = new ArrayList<>();

    /**
     * Replaces the cells; null clears them.
     */
    public void bindData(List<Authorization> authorizationList) {
        mAuthorizationList.clear();
        if (!ListUtils.isEmpty(authorizationList)) {
            mAuthorizationList.addAll(authorizationList);
        }
        // This is a full refresh: every visible cell binds again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAuthorizationList.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mobile_application_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        Authorization auth = mAuthorizationList.get(position);
        holder.tvName.setText(auth.getCustomerName());
        holder.tvPhone.setText(auth.getPhone());
        // An entry with no config shows empty text. This clears any config name left over from the
        // cell's previous binding.
        holder.tvConfig.setText(auth.getConfig() != null ? auth.getConfig().getName() : "");
    }

    /**
     * The three text views are looked up once per inflated cell, so each bind only sets text.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvConfig;

        public UserViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_user_phone);
            tvConfig = (TextView) itemView.findViewById(R.id.tv_user_config);
        }
    }
}
