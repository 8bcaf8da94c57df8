/*
 * Binds a list of Inquiry objects into rows for a BaseRecyclerAdapter from the refresh-view
 * library. Each row shows an unread marker, the contact name with departure dates, a status text
 * and the destinations as HTML. onCreateViewHolder inflates item_inquiry and builds holders whose
 * views are looked up, and onBindViewHolder fills them from mList by position. The list is held by
 * reference, so setData, insert, remove and clear all act on the same mList that
 * getAdapterItemCount and getItem read. Row taps go to the one OnAddClickListener set through
 * setOnAddClickListener, and are dropped while none is set.
 */
package com.dorrorix.tos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dorrorix.lib.utils.DateUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.ui.common.InquiryStatusView;
import com.dorrorix.tos.utils.CountryCityUtils;

import java.util.List;

public class InquiryListAdapter extends BaseRecyclerAdapter<InquiryListAdapter.InquiryListAdapterViewHolder> {

    /**
     * Held by reference, not copied: changes the caller makes to this list show up on the next
     * bind or count.
     */
    private List<Inquiry> mList;
    private Context mContext;

    OnAddClickListener onItemAddClick;

    public InquiryListAdapter(Context context, List<Inquiry> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Builds a holder with isItem false, so none of its view fields are looked up and it cannot be
     * filled by onBindViewHolder; bindable holders come only from onCreateViewHolder.
     */
    @Override
    public InquiryListAdapterViewHolder getViewHolder(View view) {
        return new InquiryListAdapterViewHolder(view, false);
    }

    @Override
    public InquiryListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry, parent, false);
        return new InquiryListAdapterViewHolder(v, true);
    }


    @Override
    public void onBindViewHolder(InquiryListAdapterViewHolder holder, final int position, boolean isItem) {

        final Inquiry inquiry = mList.get(position);

        // Both branches are needed because a recycled holder may still show the marker from an
        // earlier inquiry.
        if (inquiry.isUnread()) {
            holder.vUnread.setVisibility(View.VISIBLE);
        } else {
            holder.vUnread.setVisibility(View.GONE);
        }

        // tvName is written on every bind, since holders are recycled: the contact's name with
        // the departure dates that are set, or empty without a contact.
        if (inquiry.getContact() != null) {
            // Both dates set gives the name, three spaces, then both dates joined by " - "; only
            // one set gives the name, three spaces and that date; neither gives the bare name.
            if (!TextUtils.isEmpty(inquiry.getDepart().getEarliest()) && !TextUtils.isEmpty(inquiry.getDepart().getLatest())) {
                holder.tvName.setText(inquiry.getContact().getName() + "   " + DateUtils.getDotDate(inquiry.getDepart().getEarliest()) + " - " + DateUtils.getDotDate(inquiry.getDepart().getLatest()));
            } else if (!TextUtils.isEmpty(inquiry.getDepart().getEarliest())) {
                holder.tvName.setText(inquiry.getContact().getName() + "   " + DateUtils.getDotDate(inquiry.getDepart().getEarliest()));
            } else if (!TextUtils.isEmpty(inquiry.getDepart().getLatest())) {
                holder.tvName.setText(inquiry.getContact().getName() + "   " + DateUtils.getDotDate(inquiry.getDepart().getLatest()));
            } else {
                holder.tvName.setText(inquiry.getContact().getName());
            }
        } else {
            holder.tvName.setText("");
        }

        InquiryStatusView.setTextView(mContext, holder.tvStatus, inquiry.getStatus());
        holder.tvDestinations.setText(Html.fromHtml(CountryCityUtils.getCountryCityHtmlInList(inquiry.getDestinations())));

        // The listener captures this row's inquiry but reads onItemAddClick at tap time, so a
        // listener set after binding still receives taps.
        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemAddClick != null) {
                    onItemAddClick.onItemClick(inquiry);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    /**
     * Every row uses the single view type 0.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public void setData(List<Inquiry> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Passes mList to the base-class overload of the same name, so the change lands in the list
     * this adapter reads; remove and clear work the same way.
     */
    public void insert(Inquiry inquiry, int position) {
        insert(mList, inquiry, position);
    }

    public void remove(int position) {
        remove(mList, position);
    }

    public void clear() {
        clear(mList);
    }

    /**
     * Returns null instead of throwing when position is at or past the end; with three items,
     * position 3 gives null.
     */
    public Inquiry getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    public class InquiryListAdapterViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rlLayout;
        private View vUnread;
        private TextView tvName;
        private TextView tvStatus;
        private TextView tvDestinations;

        public InquiryListAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);

            // Only item holders look up their views; holders made with isItem false keep all five
            // fields null.
            if (isItem) {
                rlLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                vUnread = itemView.findViewById(R.id.unread);
                tvName = (TextView) itemView.findViewById(R.id.name);
                tvStatus = (TextView) itemView.findViewById(R.id.status);
                tvDestinations = (TextView) itemView.findViewById(R.id.destinations);
            }
        }
    }

    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        this.onItemAddClick = onItemAddClick;
    }

    public interface OnAddClickListener {
        public void onItemClick(Inquiry inquiry);
    }
}
