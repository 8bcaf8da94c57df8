/*
 * Lists contact records for a customer, each with the operator's avatar, name, date and an
 * optional memo. The current account and the admin flag are read once in the constructor. A row
 * becomes tappable and shows its arrow only when its operator is that account or the user is an
 * admin, and taps go to the OnAddClickListener if one is set. Rows are read from mList, which
 * setData swaps and which insert, remove and clear hand to the base adapter's helpers.
 */
package com.dorrorix.tos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.entity.primitive.ContactRecord;
import com.dorrorix.tos.utils.ImageUtils;

import java.util.List;

public class CustomerContactRecordListAdapter extends BaseRecyclerAdapter<CustomerContactRecordListAdapter.CustomerContactRecordListAdapterViewHolder> {

    private List<ContactRecord> mList;
    private Context             mContext;
    private Account account;
    private boolean mIsAdmin;

    public CustomerContactRecordListAdapter(Context context, List<ContactRecord> list) {
        mContext = context;
        mList = list;
        // Read once here, so a later login, logout or group change is not reflected until a new
        // adapter is built.
        account = AccountManager.getInstance(context).getAccount();
        mIsAdmin = AccountManager.getInstance(context).isAdmin();
    }

    @Override
    public CustomerContactRecordListAdapterViewHolder getViewHolder(View view) {
        // Holders made here get false and keep all their view fields null; only onCreateViewHolder
        // builds full item holders.
        return new CustomerContactRecordListAdapterViewHolder(view, false);
    }

    @Override
    public CustomerContactRecordListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_customer_detail_contact_item, parent, false);
        return new CustomerContactRecordListAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(CustomerContactRecordListAdapterViewHolder holder, int position, boolean isItem) {
        final ContactRecord contactRecord = mList.get(position);
        ImageUtils.loadCircleImage(holder.ivAvatar, contactRecord.getOperator().getAvatar());
        holder.tvName.setText(contactRecord.getOperator().getName());
        holder.tvDate.setText(contactRecord.getDate());
        if (TextUtils.isEmpty(contactRecord.getMemo())) {
            holder.tvMemo.setVisibility(View.GONE);
        } else {
            holder.tvMemo.setVisibility(View.VISIBLE);
            holder.tvMemo.setText(contactRecord.getMemo());
        }
        // Operator ids are compared ignoring case, so an operator id ABC matches an account id
        // abc. Admins may tap every row.
        if (contactRecord.getOperator().getId().equalsIgnoreCase(account.getId()) || mIsAdmin) {
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener the tap does nothing.
                    if (onItemAddClick != null) {
                        onItemAddClick.onItemClick(contactRecord);
                    }
                }
            });
        } else {
            holder.ivArrow.setVisibility(View.GONE);
            // The listener is cleared so a recycled row does not keep a previous record's tap
            // handler.
            holder.llLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the one view type 0.
        return 0;
    }

    public void setData(List<ContactRecord> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show on
        // the next bind.
        mList = list;
        this.notifyDataSetChanged();
    }

    public void insert(ContactRecord contactRecord, int position) {
        insert(mList, contactRecord, position);
    }

    public void remove(int position) {
        remove(mList, position);
    }

    public void clear() {
        clear(mList);
    }

    public ContactRecord getItem(int position) {
        // Positions at or past the end give null instead of throwing; a negative position still
        // throws from the list.
        return position < mList.size() ? mList.get(position) : null;
    }

    public class CustomerContactRecordListAdapterViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout llLayout;
        private ImageView ivAvatar;
        private TextView  tvName;
        private TextView  tvDate;
        private TextView  tvMemo;
        private ImageView ivArrow;

        public CustomerContactRecordListAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                llLayout = (RelativeLayout) itemView.findViewById(R.id.layout);
                ivAvatar = (ImageView) itemView.findViewById(R.id.avatar);
                tvName = (TextView) itemView.findViewById(R.id.name);
                tvDate = (TextView) itemView.findViewById(R.id.date);
                tvMemo = (TextView) itemView.findViewById(R.id.memo);
                ivArrow = (ImageView) itemView.findViewById(R.id.arrow);
            }
        }
    }

    /**
     * Called for taps on rows that pass the operator-or-admin check; it may stay null.
     */
    OnAddClickListener onItemAddClick;

    public interface OnAddClickListener {

        void onItemClick(ContactRecord contactRecord);

    }

    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        this.onItemAddClick = onItemAddClick;
    }

}
