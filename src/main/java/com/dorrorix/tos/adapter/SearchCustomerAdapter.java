/*
 * Lists Customer objects as name and phone rows. A tap hands the tapped customer to the
 * CustomerInfoActivity hosting the list, through its goBack method. Data enters only through
 * bindData, which copies into the adapter's own list and redraws all rows.
 */
package com.dorrorix.tos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.ui.activity.CustomerInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 搜索客户适配器
 */

public class SearchCustomerAdapter extends RecyclerView.Adapter<SearchCustomerAdapter.CustomerViewHolder> {

    /**
     * Owned by the adapter and never reassigned, so getCustomerList returns this same live list
     * each time.
     */
    private List<Customer> mCustomerList = new ArrayList<>();

    public SearchCustomerAdapter() {

    }

    public List<Customer> getCustomerList() {
        return mCustomerList;
    }

    /**
     * When ListUtils.isEmpty reports the argument empty, the list is left cleared; otherwise its
     * items are copied in, so later edits to the caller's list do not reach the adapter.
     */
    public void bindData(List<Customer> customerList) {
        mCustomerList.clear();
        if (!ListUtils.isEmpty(customerList)) {
            mCustomerList.addAll(customerList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCustomerList.size();
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        final Customer customer = mCustomerList.get(position);
        holder.tvCustomerName.setText(customer.getName());
        holder.tvCustomerPhone.setText(customer.getPhone());
        holder.itemView.setClickable(true);
        // The tap casts the view's context to CustomerInfoActivity, so this adapter works only
        // inside that activity; goBack receives the customer captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CustomerInfoActivity) v.getContext()).goBack(customer);
            }
        });
    }


    class CustomerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_search_custoemr)
        TextView tvCustomerName;
        @BindView(R.id.tv_phone_search_custoemr)
        TextView tvCustomerPhone;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
