/*
 * Shows a list of InquiryActionLog entries as rows with the operator's avatar, a one-line summary
 * of who did what, an optional memo and a formatted time. onCreateViewHolder inflates
 * item_inquiry_action_log, and onBindViewHolder fills the row from the entry at that position.
 * setData, insert, remove and clear act on the one list held by reference. Rows have no click
 * handling.
 */
package com.dorrorix.tos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dorrorix.lib.utils.DateUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.InquiryActionLog;
import com.dorrorix.tos.ui.common.InquiryStatusView;
import com.dorrorix.tos.utils.ImageUtils;

import java.util.Date;
import java.util.List;

public class InquiryActionLogAdapter extends BaseRecyclerAdapter<InquiryActionLogAdapter.InquiryActionLogAdapterViewHolder> {
    private List<InquiryActionLog> mList;
    private Context mContext;

    public InquiryActionLogAdapter(Context context, List<InquiryActionLog> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public InquiryActionLogAdapterViewHolder getViewHolder(View view) {
        return new InquiryActionLogAdapterViewHolder(view, false);
    }

    @Override
    public InquiryActionLogAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry_action_log, parent, false);
        return new InquiryActionLogAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(InquiryActionLogAdapterViewHolder holder, int position, boolean isItem) {
        final InquiryActionLog inquiryActionLog = mList.get(position);
        // The operator's avatar value is handed to ImageUtils.loadCircleImage with ivAvatar as the
        // target.
        ImageUtils.loadCircleImage(holder.ivAvatar, inquiryActionLog.getOperator().getAvatar());
        String operator = "";
        // The summary is comma-joined without spaces: operator name X and action label Y give
        // "X,Y". An assignee Z then adds a comma and the assignTo string formatted with Z. The
        // action label comes from InquiryStatusView for the action id.
        operator += inquiryActionLog.getOperator().getName() + "," + InquiryStatusView.getInquiryActionById(mContext, inquiryActionLog.getAction());
        if (inquiryActionLog.getAssignTo() != null) {
            operator += ("," + String.format(mContext.getString(R.string.assignTo), inquiryActionLog.getAssignTo().getName()));
        }
        holder.tvOperator.setText(operator);
        // A null or empty memo hides the memo view. Both branches set visibility so a recycled row
        // does not keep the previous row's state.
        if (TextUtils.isEmpty(inquiryActionLog.getMemo())) {
            holder.tvMemo.setVisibility(View.GONE);
        } else {
            holder.tvMemo.setVisibility(View.VISIBLE);
            holder.tvMemo.setText(inquiryActionLog.getMemo());
        }
        // The time string is parsed and shown in dash format. A parse failure is printed and the
        // time is shown as it came, and the rest of the row stays bound.
        try {
            Date date = DateUtils.parse(inquiryActionLog.getTime());
            holder.tvDate.setText(DateUtils.getDashTime(date));
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvDate.setText(inquiryActionLog.getTime());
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
     * Swaps in the new list reference and redraws every row.
     */
    public void setData(List<InquiryActionLog> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * insert, remove and clear hand the held list to the base class helpers of the same name.
     */
    public void insert(InquiryActionLog inquiryActionLog, int position) {
        insert(this.mList, inquiryActionLog, position);
    }

    public void remove(int position) {
        remove(this.mList, position);
    }

    public void clear() {
        clear(this.mList);
    }

    public InquiryActionLog getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < mList.size() ? mList.get(position) : null;
    }


    public class InquiryActionLogAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvOperator;
        private TextView tvMemo;
        private TextView tvDate;

        public InquiryActionLogAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // When isItem is false, as from getViewHolder, the lookups are skipped and the view
            // fields stay null.
            if (isItem) {
                ivAvatar = (ImageView) itemView.findViewById(R.id.avatar);
                tvOperator = (TextView) itemView.findViewById(R.id.operator);
                tvMemo = (TextView) itemView.findViewById(R.id.memo);
                tvDate = (TextView) itemView.findViewById(R.id.date);
            }
        }
    }
}
