/*
 * Shows a list of Customer objects as rows with name, phone, an org marker and the last contact's
 * date and operator. Each row also has a call button, and row taps go to an optional
 * OnAddClickListener. onCreateViewHolder inflates item_customer and looks up its views, and
 * onBindViewHolder fills them from the Customer at that position. setData, insert, remove and
 * clear act on the one list held by reference. The constructor's Context is used both for string
 * resources and, on a call tap, as an Activity.
 */
package com.dorrorix.tos.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dorrorix.lib.utils.AppUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Customer;

import java.util.List;

public class CustomerListAdapter extends BaseRecyclerAdapter<CustomerListAdapter.CustomerListAdapterViewHolder> {
    private List<Customer> mList;
    private Context mContext;

    public CustomerListAdapter(Context context, List<Customer> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public CustomerListAdapterViewHolder getViewHolder(View view) {
        return new CustomerListAdapterViewHolder(view, false);
    }

    @Override
    public CustomerListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false);
        return new CustomerListAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(CustomerListAdapterViewHolder holder, int position, boolean isItem) {
        final Customer customer = mList.get(position);
        holder.tvName.setText(customer.getName());
        // Both branches set visibility because rows are recycled; setting only VISIBLE would leave
        // the org marker showing on later non-org rows.
        if (customer.isOrg()) {
            holder.ivOrg.setVisibility(View.VISIBLE);
        } else {
            holder.ivOrg.setVisibility(View.GONE);
        }
        holder.tvPhone.setText(customer.getPhone());
        // With no last contact, the date line reads last_contact followed by nothing. The name is
        // cleared so a recycled row does not keep the previous customer's operator.
        if (customer.getLastContact() != null) {
            // The date is appended as the raw string from getDate, with no formatting.
            holder.tvLastContactDate.setText(mContext.getString(R.string.last_contact) + customer.getLastContact().getDate());
            holder.tvLastContactName.setText(customer.getLastContact().getOperator().getName());
        } else {
            holder.tvLastContactDate.setText(mContext.getString(R.string.last_contact) + mContext.getString(R.string.nothing));
            holder.tvLastContactName.setText("");
        }
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the adapter's Context to be an Activity; any other Context throws
                // ClassCastException on the tap.
                AppUtils.call((Activity) mContext, customer.getPhone());
            }
        });

        // The listener is reset on each bind so the tap reports the Customer now bound to this
        // row. Taps are ignored while no listener is set.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemAddClick != null) {
                    onItemAddClick.onItemClick(customer);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public void setData(List<Customer> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void insert(Customer customer, int position) {
        insert(this.mList, customer, position);
    }

    public void remove(int position) {
        remove(this.mList, position);
    }

    public void clear() {
        clear(this.mList);
    }

    public Customer getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < mList.size() ? mList.get(position) : null;
    }

    OnAddClickListener onItemAddClick;

    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        this.onItemAddClick = onItemAddClick;
    }

    public interface OnAddClickListener {
        void onItemClick(Customer customer);
    }

    public class CustomerListAdapterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llLayout;
        private TextView tvName;
        private ImageView ivOrg;
        private TextView tvPhone;
        private TextView tvLastContactDate;
        private TextView tvLastContactName;
        private ImageView ivCall;

        public CustomerListAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Holders from getViewHolder pass false, so their view fields stay null.
            if (isItem) {
                llLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                tvName = (TextView) itemView.findViewById(R.id.name);
                ivOrg = (ImageView) itemView.findViewById(R.id.org);
                tvPhone = (TextView) itemView.findViewById(R.id.phone);
                tvLastContactDate = (TextView) itemView.findViewById(R.id.last_contact_date);
                tvLastContactName = (TextView) itemView.findViewById(R.id.last_contact_name);
                ivCall = (ImageView) itemView.findViewById(R.id.call);
            }
        }
    }
}
