/*
 * Shows a checkable list of Authorization rows, each with the customer's name, phone and the name
 * of its assigned PublishConfig. Ticking a row's box sets that Authorization's selected flag,
 * which getSelectedAuthorization later collects. Tapping a row opens PublishConfigurationActivity
 * with the config list, the index of the row's current config, the event name and the row
 * position. setPublishConfigList has to be called before a row that has a config is tapped,
 * because finding its index reads that list.
 */
package com.dorrorix.tos.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Authorization;
import com.dorrorix.tos.entity.primitive.PublishConfig;
import com.dorrorix.tos.ui.activity.PublishConfigurationActivity;

import java.util.ArrayList;
import java.util.List;

public class CanChooseNeedsContactAdapter extends RecyclerView.Adapter<CanChooseNeedsContactAdapter.ContactViewHolder> {

    /**
     * Owned list of rows: bindData replaces its contents rather than the reference, and
     * getAuthorizationList hands out this same live list.
     */
    List<Authorization> mAuthorizationList = new ArrayList<>();
    private List<PublishConfig> mPublishConfigList;
    private String              mEventName;

    public List<Authorization> getAuthorizationList() {
        return mAuthorizationList;
    }

    public List<Authorization> getSelectedAuthorization() {
        List<Authorization> authList = new ArrayList<>();
        for (Authorization auth : mAuthorizationList) {
            if (auth.isSelected()) {
                authList.add(auth);
            }
        }
        return authList;
    }

    public void setEventName(String eventName) {
        this.mEventName = eventName;
    }

    public void setPublishConfigList(List<PublishConfig> publishConfigList) {
        this.mPublishConfigList = publishConfigList;
    }

    public void bindData(List<Authorization> authorizations) {
        // Cleared first, so a null or empty argument leaves an empty list.
        this.mAuthorizationList.clear();
        if (!ListUtils.isEmpty(authorizations)) {
            mAuthorizationList.addAll(authorizations);
        }
        notifyDataSetChanged();
    }

    public void notifyAllPublishConfig(PublishConfig pc) {
        for (Authorization auth : mAuthorizationList) {
            // Every row gets the same config object, replacing any per-row choice.
            auth.setConfig(pc);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAuthorizationList.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_can_choose_nees_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        final Authorization auth = mAuthorizationList.get(position);
        holder.tvName.setText(auth.getCustomerName());
        // Phones longer than 11 characters show their first 11 plus an ellipsis, so 13 digits
        // become 11 digits followed by "...". Config names are cut the same way after 4
        // characters, so Standard shows as Stan....
        if (auth.getPhone().length() > 11) {
            holder.tvPhone.setText(auth.getPhone().substring(0, 11) + "...");
        } else {
            holder.tvPhone.setText(auth.getPhone());
        }
        if (auth.getConfig() != null) {
            if (auth.getConfig().getName().length() > 4) {
                holder.tvChooseVersionResult.setText(auth.getConfig().getName().substring(0, 4) + "...");
            } else {
                holder.tvChooseVersionResult.setText(auth.getConfig().getName());
            }
        } else {
            holder.tvChooseVersionResult.setText("");
        }

        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取当前点击项关联的发布配置项
                // A row without a config yet opens the picker on the first one.
                int defautSelectedConfigPositioin = auth.getConfig() == null ? 0 : getSelectedPosition(auth.getConfig());
                // position is the one captured at bind time and is sent on as the row index.
                PublishConfigurationActivity.next(view.getContext(), mPublishConfigList, defautSelectedConfigPositioin, mEventName, position);
            }
        });
        // The old listener is removed before setChecked, so a recycled holder does not write the
        // new row's state into the previous Authorization.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(auth.isSelected());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                auth.setSelected(isChecked);
            }
        });
    }

    private int getSelectedPosition(PublishConfig pc) {
        // Matches by name, not identity, and returns the first equal name. With no match it
        // throws, so every assigned config's name has to appear in the list.
        for (int i=0; i<mPublishConfigList.size(); i++) {
            PublishConfig publishConfig = mPublishConfigList.get(i);
            if (TextUtils.equals(publishConfig.getName(), pc.getName())) {
                return i;
            }
        }
        throw new RuntimeException("没有找到匹配的配置位置");
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_choose_version_result)
        TextView tvChooseVersionResult;
        @BindView(R.id.ck_choose_need_config)
        CheckBox checkBox;
        @BindView(R.id.tv_name_add_phone_number)
        TextView tvName;
        @BindView(R.id.tv_phone_add_phone_number)
        TextView tvPhone;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
