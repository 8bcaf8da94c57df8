/*
 * Shows a list of Inquiry objects as rows, each with a trip date range and comma-joined
 * destination names, and passes row taps to an optional OnAddClickListener. onCreateViewHolder
 * inflates a row and looks up its views, and onBindViewHolder fills them from the Inquiry at that
 * position. setData, insert, remove and clear all act on the one list the adapter holds by
 * reference.
 */
package com.dorrorix.tos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dorrorix.lib.utils.DateUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Destination;
import com.dorrorix.tos.entity.primitive.Inquiry;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

public class CustomerInquiryListAdapter extends BaseRecyclerAdapter<CustomerInquiryListAdapter.CustomerInquiryListAdapterViewHolder> {
    private List<Inquiry> mList;
    private Context mContext;

    public CustomerInquiryListAdapter(Context context, List<Inquiry> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public CustomerInquiryListAdapterViewHolder getViewHolder(View view) {
        return new CustomerInquiryListAdapterViewHolder(view, false);
    }

    @Override
    public CustomerInquiryListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_customer_detail_inquiry_item, parent, false);
        return new CustomerInquiryListAdapterViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(CustomerInquiryListAdapterViewHolder holder, int position, boolean isItem) {
        final Inquiry inquiry = mList.get(position);
        // A missing trip, info or departure string shows the no_specific_date text instead of a
        // range.
        if (inquiry.getTrip() == null || inquiry.getTrip().getInfo() == null || inquiry.getTrip().getInfo().getDepart() == null) {
            holder.tvDuration.setText(R.string.no_specific_date);
        } else {
            String depart = inquiry.getTrip().getInfo().getDepart();
            // A zero duration shows the departure string alone, with no end date.
            if (inquiry.getTrip().getDuration() == 0) {
                holder.tvDuration.setText(depart);
            } else {
                try {
                    Calendar departTo = DateUtils.parseCalendar(depart);
                    // the departure day counts as the first day of the trip
                    departTo.add(Calendar.DATE, inquiry.getTrip().getDuration() - 1);
                    // Duration 3 moves the calendar forward 2 days, so a trip leaving on day 10
                    // shows day 10 - day 12. The start stays the raw string while the end is in
                    // getDashTime form.
                    holder.tvDuration.setText(depart + " - " + DateUtils.getDashTime(departTo.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // an unreadable departure is shown as it came, with no range
                    holder.tvDuration.setText(depart);
                }
            }
        }

        // Each name gets a trailing ", " that is cut after the loop, so A and B give "A, B, " and
        // then "A, B". An empty list stays empty and skips the cut.
        String destinations = "";
        for (Destination destination : inquiry.getDestinations()) {
            destinations += destination.getName_cn() + ", ";
        }
        if (destinations.endsWith(", ")) {
            destinations = destinations.substring(0, destinations.length() - 2);
        }
        holder.tvDestinations.setText(destinations);

        // The listener is reset on each bind so a recycled row reports the Inquiry now bound to
        // it. The null check runs at tap time, so a listener set after binding still gets taps.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setData(List<Inquiry> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * insert, remove and clear hand the held list to the base class helpers of the same name.
     */
    public void insert(Inquiry inquiry, int position) {
        insert(this.mList, inquiry, position);
    }

    public void remove(int position) {
        remove(this.mList, position);
    }

    public void clear() {
        clear(this.mList);
    }

    /**
     * A position at or past the end returns null instead of throwing.
     */
    public Inquiry getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    OnAddClickListener onItemAddClick;

    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        this.onItemAddClick = onItemAddClick;
    }

    public interface OnAddClickListener {
        void onItemClick(Inquiry inquiry);
    }

    public class CustomerInquiryListAdapterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout llLayout;
        private TextView tvDuration;
        private TextView tvDestinations;

        /**
         * When isItem is false, as in getViewHolder, the lookups are skipped and the view fields
         * stay null.
         */
        public CustomerInquiryListAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                llLayout = (RelativeLayout) itemView.findViewById(R.id.layout);
                tvDuration = (TextView) itemView.findViewById(R.id.duration);
                tvDestinations = (TextView) itemView.findViewById(R.id.destinations);
            }
        }
    }
}
