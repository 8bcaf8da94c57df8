/*
 * Binds follow-up records to rows that show the operator's avatar and name, an action label, an
 * optional memo and a date. The signed-in account is read once, when the adapter is built. Rows
 * whose operator id matches that account, ignoring case, show an arrow and hand their record to
 * the click listener. Other rows keep the arrow's space empty and ignore taps. The list is held by
 * reference, and setData, insert, remove and clear all work on whichever list is current.
 */
package com.dorrorix.tos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.entity.primitive.FollowupRecord;
import com.dorrorix.tos.ui.common.InquiryFollowupActionView;
import com.dorrorix.tos.utils.ImageUtils;

import java.util.List;

public class InquiryFollowUpRecordListAdapter extends BaseRecyclerAdapter<InquiryFollowUpRecordListAdapter.InquiryFollowUpRecordListAdapterViewHolder> {

    OnAddClickListener onItemAddClick;
    private Context mContext;
    private List<FollowupRecord> mList;
    /**
     * Read only in the constructor, so this adapter does not see a later account change.
     */
    private Account account;

    public InquiryFollowUpRecordListAdapter(Context mContext, List<FollowupRecord> mList) {
        this.mContext = mContext;
        this.mList = mList;
        account = AccountManager.getInstance(mContext).getAccount();
    }

    /**
     * Views passed here are wrapped without looking up their children, so all their view fields
     * stay null and must not be bound as items.
     */
    @Override
    public InquiryFollowUpRecordListAdapterViewHolder getViewHolder(View view) {
        return new InquiryFollowUpRecordListAdapterViewHolder(view, false);
    }

    @Override
    public InquiryFollowUpRecordListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_up_record, parent, false);
        return new InquiryFollowUpRecordListAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(InquiryFollowUpRecordListAdapterViewHolder holder, int position, boolean isItem) {
        final FollowupRecord followupRecord = mList.get(position);
        ImageUtils.loadCircleImage(holder.ivAvatar, followupRecord.getOperator().getAvatar());
        holder.tvName.setText(followupRecord.getOperator().getName());
        holder.tvAction.setText(InquiryFollowupActionView.getFollowupName(mContext, followupRecord.getAction()));

        // TextUtils.isEmpty treats null and an empty memo alike, so both hide the memo row.
        if (TextUtils.isEmpty(followupRecord.getMemo())) {
            holder.tvMemo.setVisibility(View.GONE);
        } else {
            holder.tvMemo.setVisibility(View.VISIBLE);
            holder.tvMemo.setText(followupRecord.getMemo());
        }
        holder.tvDate.setText(followupRecord.getDate());

        // Rows are recycled, so the else branch removes the listener as well as hiding the arrow.
        // INVISIBLE keeps the arrow's space, so rows still line up.
        if (followupRecord.getOperator().getId().equalsIgnoreCase(account.getId())) {
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemAddClick != null) {
                        onItemAddClick.onItemClick(followupRecord);
                    }
                }
            });
        } else {
            holder.ivArrow.setVisibility(View.INVISIBLE);
            holder.llLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /**
     * Replaces the list reference and redraws every row; later insert, remove and clear calls act
     * on this new list.
     */
    public void setData(List<FollowupRecord> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void insert(FollowupRecord followupRecord, int position) {
        insert(mList, followupRecord, position);
    }

    public void remove(int position) {
        remove(mList, position);
    }

    public void clear() {
        clear(mList);
    }

    /**
     * A position past the end gives null instead of throwing; a negative position still throws.
     */
    public FollowupRecord getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        this.onItemAddClick = onItemAddClick;
    }

    public interface OnAddClickListener {
        void onItemClick(FollowupRecord followupRecord);
    }

    public static class InquiryFollowUpRecordListAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvAction;
        private TextView tvMemo;
        private TextView tvDate;
        private ImageView ivArrow;
        private LinearLayout llLayout;

        public InquiryFollowUpRecordListAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);

            if (isItem) {
                llLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                ivAvatar = (ImageView) itemView.findViewById(R.id.avatar);
                tvName = (TextView) itemView.findViewById(R.id.name);
                tvDate = (TextView) itemView.findViewById(R.id.date);
                tvAction = (TextView) itemView.findViewById(R.id.action);
                tvMemo = (TextView) itemView.findViewById(R.id.memo);
                ivArrow = (ImageView) itemView.findViewById(R.id.arrow);
            }
        }
    }
}
