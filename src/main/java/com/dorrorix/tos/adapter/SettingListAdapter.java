/*
 * Binds NameValue pairs into setting rows for a BaseRecyclerAdapter from the refresh-view library.
 * Each row shows a name and its value, and only the about_our row also shows an arrow. Holders
 * from onCreateViewHolder look up their views; those from getViewHolder do not. A tap reports the
 * row's position to the OnAddClickListener, and the caller maps it back to an entry of the list it
 * passed in, which the adapter holds by reference.
 */
package com.dorrorix.tos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.NameValue;

import java.util.List;

public class SettingListAdapter extends BaseRecyclerAdapter<SettingListAdapter.SettingListAdapterViewHolder> {

    private List<NameValue> mList;
    private Context mContext;

    OnAddClickListener onItemAddClick;

    public SettingListAdapter(Context context, List<NameValue> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public SettingListAdapterViewHolder getViewHolder(View view) {
        return new SettingListAdapterViewHolder(view, false);
    }

    @Override
    public SettingListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new SettingListAdapterViewHolder(v, true);
    }


    @Override
    public void onBindViewHolder(SettingListAdapterViewHolder holder, final int position, boolean isItem) {

        final NameValue nameValue = mList.get(position);

        holder.tvName.setText(nameValue.getName());
        holder.tvValue.setText(nameValue.getValue());
        // The arrow shows only when the name matches the about_our string, ignoring case; both
        // branches are set because holders are recycled.
        if(nameValue.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.about_our))){
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.GONE);
        }

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemAddClick != null) {
                    // Passes the position this row had when it was bound, not the entry itself,
                    // and only when a listener is set.
                    onItemAddClick.onItemClick(position);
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
     * Replaces the reference and redraws every row; the passed list is not copied.
     */
    public void setData(List<NameValue> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public class SettingListAdapterViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlLayout;
        private TextView tvName;
        private TextView tvValue;
        private ImageView ivArrow;

        public SettingListAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);

            // Only item holders look up their views; holders from getViewHolder keep all four
            // fields null.
            if (isItem) {
                rlLayout = (RelativeLayout) itemView.findViewById(R.id.layout);
                tvName = (TextView) itemView.findViewById(R.id.name);
                tvValue = (TextView) itemView.findViewById(R.id.value);
                ivArrow = (ImageView) itemView.findViewById(R.id.arrow);
            }
        }
    }

    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        this.onItemAddClick = onItemAddClick;
    }

    public interface OnAddClickListener {
        public void onItemClick(int position);
    }
}
