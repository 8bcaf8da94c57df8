/*
 * Keeps an owned copy of the authorized entries and sends every change through notifyChanged.
 * notifyChanged refreshes the rows and reports the new entry count to the activity. Positions
 * below the entry count are entries, and the one position after them is the add row. The config
 * list and the default config are only handed on to the add and edit screens. An edit result is
 * applied by index, so it replaces whatever entry sits at that index when the result arrives.
 */
package com.dorrorix.tos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Authorization;
import com.dorrorix.tos.entity.primitive.PublishConfig;
import com.dorrorix.tos.eventbus.event.AddOtherAuthorEvent;
import com.dorrorix.tos.eventbus.event.EditOtherEvent;
import com.dorrorix.tos.ui.activity.AddMobileActivity;
import com.dorrorix.tos.ui.activity.AuthorizedCustomersActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "Other" authorized customers of AddMobileActivity: one 57dp row per entry, then a 74dp add row.
 * The add row and a tapped entry open AuthorizedCustomersActivity, which answers with
 * AddOtherAuthorEvent / EditOtherEvent; AddMobileActivity passes those back here. After each
 * change the list height is handed to AddMobileActivity.notifyOtherAuthorizedCustomers.
 */
public class OtherAuthorizedCustomersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AUTHORIZATION = 0;
    private static final int TYPE_ADD = 1;

    private List<Authorization> mAuthorizationList = new ArrayList<>();
    /**
     * Held by reference and passed unchanged to AuthorizedCustomersActivity on add and on edit. It
     * is null if setPublishConfigList was never called.
     */
    private List<PublishConfig> mPublishConfigList;
    /**
     * Config preselected for a new entry; null until a default config is chosen for all rows.
     */
    private PublishConfig mAllPublishConfig;

    public void setPublishConfigList(List<PublishConfig> publishConfigList) {
        this.mPublishConfigList = publishConfigList;
    }

    public void setAllPublishConfig(PublishConfig allPublishConfig) {
        this.mAllPublishConfig = allPublishConfig;
    }

    /**
     * The live list, without the add row.
     */
    public List<Authorization> getAuthorizationList() {
        return mAuthorizationList;
    }

    /**
     * Replaces the entries; null clears them.
     */
    public void bindData(AddMobileActivity activity, List<Authorization> authorizationList) {
        mAuthorizationList.clear();
        if (!ListUtils.isEmpty(authorizationList)) {
            mAuthorizationList.addAll(authorizationList);
        }
        // Every change takes the activity because notifyChanged reports the count to it.
        notifyChanged(activity);
    }

    public void addAuthorization(AddMobileActivity activity, Authorization authorization) {
        mAuthorizationList.add(authorization);
        notifyChanged(activity);
    }

    /**
     * The edit screen answers with a new entry without id; it keeps the replaced entry's id and
     * selection, so AddMobileActivity sees an update of that entry.
     */
    public void editAuthorization(AddMobileActivity activity, Authorization authorization, int position) {
        // An index outside the list throws here, before the list or the new entry is changed.
        Authorization old = mAuthorizationList.get(position);
        // For example, if the old entry has id 7 and is selected, and the edit returns a new phone
        // number, the list then holds the new phone with id 7, still selected.
        authorization.setId(old.getId());
        authorization.setSelected(old.isSelected());
        mAuthorizationList.set(position, authorization);
        notifyChanged(activity);
    }

    public void remove(AddMobileActivity activity, int position) {
        // Later entries move down one place, so a pending edit that names a later index would now
        // land on the next entry.
        mAuthorizationList.remove(position);
        notifyChanged(activity);
    }

    /**
     * Gives every entry the same config.
     */
    public void notifyPublishConfig(AddMobileActivity activity, PublishConfig pc) {
        // The config is written into each entry object, so anyone holding these objects, such as a
        // caller of getAuthorizationList, sees it. mAllPublishConfig is not changed here; new
        // entries still get the config that setAllPublishConfig last set.
        for (Authorization auth : mAuthorizationList) {
            auth.setConfig(pc);
        }
        notifyChanged(activity);
    }

    private void notifyChanged(AddMobileActivity activity) {
        // Refresh first, then report. For example, with two entries after an add, the activity
        // receives 2 while three rows show, including the add row.
        notifyDataSetChanged();
        activity.notifyOtherAuthorizedCustomers(mAuthorizationList.size());
    }

    @Override
    public int getItemCount() {
        // One more than the entries, for the trailing add row. With no entries, only the add row
        // shows.
        return mAuthorizationList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 entries, positions 0 to 2 are entries and position 3 is the add row.
        return position < mAuthorizationList.size() ? TYPE_AUTHORIZATION : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(inflater.inflate(R.layout.item_other_authorized_add, parent, false));
        }
        return new OtherViewHolder(inflater.inflate(R.layout.item_other_authorized_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The default config is passed so a new entry can start with it. It is null
                    // until setAllPublishConfig gives one.
                    AuthorizedCustomersActivity.toAddCustomer(view.getContext(), mPublishConfigList,
                            AddOtherAuthorEvent.class.getName(), mAllPublishConfig);
                }
            });
            return;
        }
        final OtherViewHolder otherHolder = (OtherViewHolder) holder;
        final Authorization auth = mAuthorizationList.get(position);
        otherHolder.tvName.setText(auth.getCustomerName());
        otherHolder.tvPhone.setText(auth.getPhone());
        // An entry with no config shows empty text, clearing any name left from a recycled row.
        otherHolder.tvConfig.setText(auth.getConfig() != null ? auth.getConfig().getName() : "");
        otherHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not at bind time, because rows can shift
                // between the bind and the tap. This index is handed on with the entry to the edit
                // screen.
                AuthorizedCustomersActivity.toEditCustomer(view.getContext(), auth, mPublishConfigList,
                        EditOtherEvent.class.getName(), otherHolder.getAdapterPosition());
            }
        });
    }

    static class OtherViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvConfig;

        OtherViewHolder(View itemView) {
            // The three text views are looked up once per inflated row.
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_other_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_other_phone);
            tvConfig = (TextView) itemView.findViewById(R.id.tv_other_config);
        }
    }

    /**
     * item_other_authorized_add: the whole row is the add button.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        AddViewHolder(View itemView) {
            super(itemView);
        }
    }
}
