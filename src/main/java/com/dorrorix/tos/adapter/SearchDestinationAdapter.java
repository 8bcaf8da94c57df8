/*
 * Builds on the refresh-view library's BaseRecyclerAdapter, which calls getAdapterItemCount and
 * the create and bind methods that take an isItem flag. A new search replaces the rows through
 * bindNewData, and each later page is appended through addData. Each row shows a destination's
 * name, with its parent's name in front when it has one.
 */
package com.dorrorix.tos.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dorrorix.lib.utils.BussinessUtils;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Destination;
import com.dorrorix.tos.eventbus.event.SearchDestinationEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Search results of SearchDestinationActivity. A tapped row posts a SearchDestinationEvent with its
 * destination to the choosing screen and closes the search screen.
 */
public class SearchDestinationAdapter extends BaseRecyclerAdapter<SearchDestinationAdapter.DestinationViewHolder> {

    /**
     * Owned list, never null, so the count is 0 before any data arrives.
     */
    private List<Destination> mList = new ArrayList<>();

    /**
     * Replaces the results (a new search); null clears them.
     */
    public void bindNewData(List<Destination> desList) {
        mList.clear();
        if (!ListUtils.isEmpty(desList)) {
            mList.addAll(desList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the next page.
     */
    public void addData(List<Destination> desList) {
        // A null or empty page leaves the rows unchanged, but still triggers a full refresh.
        if (!ListUtils.isEmpty(desList)) {
            mList.addAll(desList);
        }
        notifyDataSetChanged();
    }

    @Override
    public DestinationViewHolder getViewHolder(View view) {
        // Holders built around a supplied view, rather than one inflated here, pass false, so no
        // name view is looked up and tvName stays null.
        return new DestinationViewHolder(view, false);
    }

    @Override
    public DestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_destination, parent, false);
        // true marks a result row, whose layout has tv_destination_name.
        return new DestinationViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(DestinationViewHolder holder, int position, boolean isItem) {
        final Destination des = mList.get(position);
        // A city shows its country first, as "country-city".
        String name = BussinessUtils.getName(des.getName_cn(), des.getName_en());
        Destination parent = des.getParent();
        if (parent != null) {
            // For example, a destination named C whose parent is named P shows "P-C". With no
            // parent, it shows only C.
            name = BussinessUtils.getName(parent.getName_cn(), parent.getName_en()) + "-" + name;
        }
        holder.tvName.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's context must be an Activity, or the cast on the next line throws after
                // the event has already been posted.
                EventBus.getDefault().post(new SearchDestinationEvent(des));
                ((Activity) view.getContext()).finish();
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    public class DestinationViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public DestinationViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only result rows look up the name view; other holders leave tvName null, so they
            // must not be bound as results.
            if (isItem) {
                tvName = (TextView) itemView.findViewById(R.id.tv_destination_name);
            }
        }
    }
}
