/*
 * Binds a list of selectable labels to CheckBox rows, one layout per row. A click changes the
 * item's own selected flag in the caller's list. The caller therefore reads the choices straight
 * from that list, with no separate selection state kept here.
 */
package com.dorrorix.lib.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.lib.R;
import com.dorrorix.lib.entity.MultipleChoiceItem;

import java.util.List;

/**
 * MultipleChoiceView的标签: each label is a CheckBox, and a tap toggles the item's selected flag.
 */
public class MultipleChoiceAdapter extends RecyclerView.Adapter<MultipleChoiceHolder> {
    private Context mContext;
    /**
     * The caller's list is held as it is, not copied. Toggled flags show up there directly, and
     * any change the caller makes to the list needs a notify call.
     */
    private List<MultipleChoiceItem> mList;

    public MultipleChoiceAdapter(Context context, List<MultipleChoiceItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MultipleChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_multiple_choice, parent, false);
        return new MultipleChoiceHolder(v);
    }

    @Override
    public void onBindViewHolder(final MultipleChoiceHolder holder, int position) {
        final MultipleChoiceItem item = mList.get(position);
        holder.checkBoxLabel.setText(item.getLabelName());
        holder.checkBoxLabel.setChecked(item.isSelected());
        // A new listener is set on every bind, so a recycled CheckBox toggles the item at its
        // current position.
        holder.checkBoxLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and the box is then set from it. The box ends up equal
                // to the flag, whatever state the CheckBox's own toggle left it in.
                item.setSelected(!item.isSelected());
                holder.checkBoxLabel.setChecked(item.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
