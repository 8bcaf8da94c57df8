/*
 * Shows a list of Member objects as rows of user names, each in a SearchAssignorViewHolder whose
 * views ButterKnife fills in its constructor. The list is held by reference and replaced through
 * setList. A tap on a row's layout hands that row's Member to the OnAddClickListener, if one is
 * set.
 */
package com.dorrorix.tos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Member;

import java.util.List;

public class SearchAssignorAdapter extends RecyclerView.Adapter<SearchAssignorAdapter.SearchAssignorViewHolder> {
    private Context mContext;
    private List<Member> mList;

    OnAddClickListener onItemAddClick;

    public SearchAssignorAdapter(Context context, List<Member> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so rows redraw only when the
     * caller or a later change triggers a notify.
     */
    public void setList(List<Member> list){
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public SearchAssignorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_assignor, parent, false);
        return new SearchAssignorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchAssignorViewHolder holder, int position) {

        final Member member = mList.get(position);

        // The text shown is the member's user name, so each Member here needs a non-null
        // getUser().
        holder.tvName.setText(member.getUser().getName());

        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a listener set after binding still applies; with none set
                // the tap does nothing.
                if (onItemAddClick != null) {
                    onItemAddClick.onItemClick(member);
                }
            }
        });
    }

    public void setOnAddClickListener(OnAddClickListener onItemAddClick) {
        this.onItemAddClick = onItemAddClick;
    }

    public interface OnAddClickListener {
        public void onItemClick(Member member);
    }

    public static class SearchAssignorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        LinearLayout llLayout;
        @BindView(R.id.name)
        TextView tvName;

        public SearchAssignorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
