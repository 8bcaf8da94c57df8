// Stands in for GroupedRecyclerViewAdapter of the GroupedRecyclerViewAdapter library
// (com.donkingliang.groupedadapter): a RecyclerView adapter over groups, each an optional header,
// its children and an optional footer, laid out one group after the other.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Subclasses describe the groups and give the layouts; this class maps adapter positions to
 * (group, header / child / footer) and back.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = -100;
    private static final int TYPE_FOOTER = -101;
    private static final int TYPE_CHILD = -102;

    protected Context mContext;

    /** Children per group as of the last getItemCount, so removeChildren knows how many rows go. */
    private int[] mChildCounts = new int[0];

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    /** viewType is the value of getChildViewType. */
    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        int groupCount = getGroupCount();
        mChildCounts = new int[groupCount];
        int count = 0;
        for (int i = 0; i < groupCount; i++) {
            mChildCounts[i] = getChildrenCount(i);
            count += (hasHeader(i) ? 1 : 0) + mChildCounts[i] + (hasFooter(i) ? 1 : 0);
        }
        return count;
    }

    /**
     * Returns {group, kind, child index} for an adapter position; kind is TYPE_HEADER, TYPE_CHILD or
     * TYPE_FOOTER.
     */
    private int[] locate(int position) {
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (hasHeader(i)) {
                if (position == 0) {
                    return new int[]{i, TYPE_HEADER, -1};
                }
                position--;
            }
            int children = getChildrenCount(i);
            if (position < children) {
                return new int[]{i, TYPE_CHILD, position};
            }
            position -= children;
            if (hasFooter(i)) {
                if (position == 0) {
                    return new int[]{i, TYPE_FOOTER, -1};
                }
                position--;
            }
        }
        throw new IndexOutOfBoundsException("no row at this position");
    }

    /** Adapter position of the first child row of the group. */
    private int getChildStart(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += (hasHeader(i) ? 1 : 0) + getChildrenCount(i) + (hasFooter(i) ? 1 : 0);
        }
        return position + (hasHeader(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int[] row = locate(position);
        if (row[1] == TYPE_CHILD) {
            return getChildViewType(row[0], row[2]);
        }
        return row[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == TYPE_HEADER) {
            layoutId = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layoutId = getFooterLayout(viewType);
        } else {
            layoutId = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, row[0]);
        } else if (row[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, row[0]);
        } else {
            onBindChildViewHolder(holder, row[0], row[2]);
        }
    }

    /** Redraws everything after the groups changed. */
    public void changeDataSet() {
        notifyDataSetChanged();
    }

    /** Shows the rows of the group's children, which the group now reports. */
    public void insertChildren(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if (count > 0) {
            notifyItemRangeInserted(getChildStart(groupPosition), count);
        }
    }

    /** Removes the group's child rows that were shown, the group now reporting none. */
    public void removeChildren(int groupPosition) {
        int count = groupPosition < mChildCounts.length ? mChildCounts[groupPosition] : 0;
        if (count > 0) {
            notifyItemRangeRemoved(getChildStart(groupPosition), count);
        }
    }
}
