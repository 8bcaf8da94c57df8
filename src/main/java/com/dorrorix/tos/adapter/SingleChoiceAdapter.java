package com.dorrorix.tos.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.PublishConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One-choice list of publish configs. The choice is the config's own selected flag, so the caller
 * marks the default with setSelected(true) before bindData; a tapped row becomes the only
 * selected one.
 */
public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.ConfigViewHolder> {

    private List<PublishConfig> mConfigList = new ArrayList<>();

    /**
     * Keeps the given list itself; its items carry the selection.
     */
    public void bindData(RecyclerView recyclerView, List<PublishConfig> configList) {
        mConfigList = configList;
        notifyDataSetChanged();
    }

    /**
     * The first selected config, or null when none is.
     */
    public PublishConfig getSelectedConfig() {
        for (PublishConfig pc : mConfigList) {
            if (pc.isSelected()) {
                return pc;
            }
        }
        return null;
    }

    /**
     * Selects the config with the same id as pc (callers pass copies). With null or no match the
     * current choice stays.
     */
    public void select(PublishConfig pc) {
        if (pc == null) {
            return;
        }
        for (int i = 0; i < mConfigList.size(); i++) {
            if (TextUtils.equals(mConfigList.get(i).getId(), pc.getId())) {
                selectPosition(i);
                return;
            }
        }
    }

    private void selectPosition(int position) {
        for (int i = 0; i < mConfigList.size(); i++) {
            mConfigList.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mConfigList.size();
    }

    @Override
    public ConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(final ConfigViewHolder holder, int position) {
        PublishConfig pc = mConfigList.get(position);
        holder.tvName.setText(pc.getName());
        holder.ivSelected.setVisibility(pc.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition(holder.getAdapterPosition());
            }
        });
    }

    public static class ConfigViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivSelected;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_config_name);
            ivSelected = (ImageView) itemView.findViewById(R.id.img_config_selected);
        }
    }
}
