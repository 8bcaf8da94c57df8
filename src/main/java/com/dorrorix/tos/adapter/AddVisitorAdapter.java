package com.dorrorix.tos.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.eventbus.event.AddVisitorEvent;
import com.dorrorix.tos.ui.activity.CustomerInfoActivity;
import com.dorrorix.tos.ui.activity.EditCustomerActivity;
import com.dorrorix.tos.ui.activity.EditInquiryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Travellers of the inquiry form, followed by one "add" row. The add row opens
 * CustomerInfoActivity, whose AddVisitorEvent comes back to EditInquiryActivity (addCustomer). A
 * traveller row opens EditCustomerActivity for a result, which EditInquiryActivity hands to
 * editCustomer.
 */
public class AddVisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_VISITOR = 0;
    private static final int TYPE_ADD = 1;

    private List<Customer> mCustomerList = new ArrayList<>();

    /**
     * Row whose edit screen is open; editCustomer applies its result there.
     */
    private int mEditPosition = -1;

    /**
     * The live list, without the add row.
     */
    public List<Customer> getCustomerList() {
        return mCustomerList;
    }

    /**
     * Replaces the travellers; null clears them.
     */
    public void bindData(List<Customer> customerList) {
        mCustomerList.clear();
        if (!ListUtils.isEmpty(customerList)) {
            mCustomerList.addAll(customerList);
        }
        notifyDataSetChanged();
    }

    public void addCustomer(Customer customer) {
        mCustomerList.add(customer);
        notifyDataSetChanged();
    }

    /**
     * Result of the edit screen for the row opened last. A customer carrying only its id (no name,
     * no phone) is the remove answer, so that row is dropped; otherwise the row is replaced.
     */
    public void editCustomer(Customer customer) {
        if (mEditPosition < 0 || mEditPosition >= mCustomerList.size()) {
            return;
        }
        if (TextUtils.isEmpty(customer.getName()) && TextUtils.isEmpty(customer.getPhone())) {
            mCustomerList.remove(mEditPosition);
        } else {
            mCustomerList.set(mEditPosition, customer);
        }
        mEditPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCustomerList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mCustomerList.size() ? TYPE_VISITOR : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(inflater.inflate(R.layout.item_add_visitor_add, parent, false));
        }
        return new VisitorViewHolder(inflater.inflate(R.layout.item_add_visitor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerInfoActivity.next(view.getContext(), AddVisitorEvent.class.getName());
                }
            });
            return;
        }
        final VisitorViewHolder visitorHolder = (VisitorViewHolder) holder;
        final Customer customer = mCustomerList.get(position);
        visitorHolder.tvName.setText(customer.getName());
        visitorHolder.tvPhone.setText(customer.getPhone());
        visitorHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is the EditInquiryActivity, which receives the result.
                mEditPosition = visitorHolder.getAdapterPosition();
                EditCustomerActivity.nextEditCustomer(view.getContext(), customer,
                        EditInquiryActivity.class.getName(), EditInquiryActivity.REQ_CODE_EDIT_VISITOER);
            }
        });
    }

    static class VisitorViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;

        VisitorViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_visitor_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_visitor_phone);
        }
    }

    /**
     * item_add_visitor_add: the whole row is the add button.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        AddViewHolder(View itemView) {
            super(itemView);
        }
    }
}
