// Stands in for BaseRecyclerAdapter of the XRefreshView library (com.andview.refreshview): a
// RecyclerView adapter with an optional header row before the data rows and an optional custom
// load-more footer row after them.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.callback.IFooterCallBack;

import java.util.List;

/**
 * Subclasses see only the data rows: the positions they get exclude the header row.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -10;
    private static final int TYPE_FOOTER = -11;

    private View mHeaderView;
    private View mFooterView;

    /** Holder for the header or footer view. */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    /** position is the index in the data, the header excluded. */
    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /**
     * Inflates the layout as the header row shown before the data and returns it.
     */
    public View setHeaderView(int layoutId, RecyclerView recyclerView) {
        mHeaderView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
        notifyDataSetChanged();
        return mHeaderView;
    }

    /**
     * Adds the view as the footer row after the data. A footer implementing IFooterCallBack starts
     * hidden; XRefreshView shows it when a load-more runs or all data is loaded.
     */
    public void setCustomLoadMoreView(View footerView) {
        mFooterView = footerView;
        if (footerView instanceof IFooterCallBack) {
            ((IFooterCallBack) footerView).onStateFinish(true);
        }
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return mFooterView;
    }

    private int getStart() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getStart() + getAdapterItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getAdapterItemViewType(position - getStart());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getViewHolder(mHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return getViewHolder(mFooterView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            return;
        }
        onBindViewHolder((VH) holder, position - getStart(), true);
    }

    public <T> void insert(List<T> list, T object, int position) {
        list.add(position, object);
        notifyItemInserted(position + getStart());
    }

    public void remove(List<?> list, int position) {
        list.remove(position);
        notifyItemRemoved(position + getStart());
    }

    public void clear(List<?> list) {
        list.clear();
        notifyDataSetChanged();
    }
}
