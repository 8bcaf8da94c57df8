/*
 * Drives a grouped filter list in which every group has a header and no footer, and children are
 * shown only while the group's expand flag is set. Group 1's header shows a from/to date pair with
 * a delete icon; the other headers show a value and an arrow that reflect the expand state. Groups
 * 2 and 3 put a search field in child row 0, so their entries sit one row lower. Typing there
 * filters against a deep copy of the full entry set, given through setAssignGroup or
 * setCreatorGroup. Clicks go to the listener fields, which may be null; the adapter itself changes
 * only expand flags and the searched groups' children.
 */
package com.dorrorix.tos.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.dorrorix.lib.ui.common.ClearEditText;
import com.dorrorix.lib.utils.AppUtils;
import com.dorrorix.lib.utils.deepCopy.DeepCopy;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.groupedRecyclerViewAdapter.ChildSelectEntity;
import com.dorrorix.tos.entity.groupedRecyclerViewAdapter.ExpandableGroupEntity;
import com.dorrorix.tos.entity.groupedRecyclerViewAdapter.HeaderEntity;
import com.dorrorix.tos.entity.primitive.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InquiryFilterAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Called with true for the "from" field and false for the "to" field of group 1's header;
     * while this is null those taps do nothing.
     */
    OnAddDateHeaderClickListener onAddDateHeaderClick;

    OnDeleteDateHeaderClickListener onDeleteDateHeaderClick;

    OnAddHeaderClickListener onHeaderClick;

    OnAddChildClickListener onChildClick;

    /**
     * Each view type is the layout id itself, which getChildLayout hands back unchanged, so a type
     * and its layout can never disagree.
     */
    private int VIEW_TYPE_CHILD_DATE = R.layout.item_inquiry_filter_child_date;

    private int VIEW_TYPE_CHILD_SELECT = R.layout.item_inquiry_filter_child_select;

    private int VIEW_TYPE_CHILD_ASSIGN_SEARCH = R.layout.item_inquiry_filter_child_assign_search;

    private int VIEW_TYPE_CHILD_CREATOR_SEARCH = R.layout.item_inquiry_filter_child_creator_search;

    /**
     * Held by reference, not copied: expand flags and filtered children are written into the
     * caller's group objects. getGroupCount treats a null list as zero groups.
     */
    private ArrayList<ExpandableGroupEntity> mGroups;

    /**
     * Full deep copy of group 2's entries; the search field filters from it, so narrowing the
     * shown children never loses the rest. Stays null until setAssignGroup succeeds.
     */
    private ExpandableGroupEntity mAssignGroup;

    private ExpandableGroupEntity mCreatorGroup;

    public InquiryFilterAdapter(Context context,  ArrayList<ExpandableGroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    /**
     * The deep copy keeps later filtering of the shown group from replacing this source set. If
     * copying throws, the exception is only printed and the previous copy, or null, stays in
     * place.
     */
    public void setAssignGroup(ExpandableGroupEntity assignGroup){
        DeepCopy deepCopy = new DeepCopy();
        try {
            mAssignGroup = deepCopy.copyOf(assignGroup);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as setAssignGroup, but this copy is the search source for group 3.
     */
    public void setCreatorGroup(ExpandableGroupEntity creatorGroup){
        DeepCopy deepCopy = new DeepCopy();
        try {
            mCreatorGroup = deepCopy.copyOf(creatorGroup);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回分组的数量
     */
    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    /**
     * 根据分组下标获取该分组中子项的数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int count  = 0;
        // Collapsed groups report no rows. Groups 2 and 3 get one extra row for the search field,
        // so a group with 4 entries shows 5 rows, and one with no entries still shows the field.
        if (isExpand(groupPosition)) {
            List<ChildSelectEntity> childSelectEntityList = mGroups.get(groupPosition).getChildren();
            count = childSelectEntityList == null ? 0 : childSelectEntityList.size();
            // 为了在我负责的服务经理和创建人显示一个Edittext
            if (groupPosition == 2 || groupPosition == 3){
                count++;
            }
        }
        return count;
    }

    /**
     * 判断是否有Header
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * 判断是否有Footer
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * 根据位置返回不同的ViewType
     */
    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Only groups 2 and 3 vary by row: their row 0 is the search field. Every other row, and
        // every row of the other groups, uses the select layout.
        if (groupPosition == 0) {
            return VIEW_TYPE_CHILD_SELECT;
        } else if (groupPosition == 1) {
            return VIEW_TYPE_CHILD_SELECT;
        } else if (groupPosition == 2) {
            if (childPosition == 0){
                return VIEW_TYPE_CHILD_ASSIGN_SEARCH;
            }
            return VIEW_TYPE_CHILD_SELECT;
        } else if (groupPosition == 3){
            if (childPosition == 0){
                return VIEW_TYPE_CHILD_CREATOR_SEARCH;
            }
            return VIEW_TYPE_CHILD_SELECT;
        } else {
            return VIEW_TYPE_CHILD_SELECT;
        }
    }

    /**
     * 这里ViewType是Header的ViewType。可以通过getHeaderViewType(groupPosition)查询
     */
    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_inquiry_filter_header;
    }

    /**
     * 这里ViewType是Footer的ViewType。可以通过getFooterViewType(groupPosition)查询
     */
    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }


    /**
     * 这里viewType就是getChildViewType返回的值
     */
    @Override
    public int getChildLayout(int viewType) {
        return viewType;
    }

    /**
     * 刷新Header
     */
    @Override
    public void onBindHeaderViewHolder(final BaseViewHolder holder, final int groupPosition) {
        // Header views are recycled across groups, so both branches below set the visibility of
        // each view they touch; otherwise a header last bound for group 1 could keep its date
        // fields in another group.
        final ExpandableGroupEntity entity = mGroups.get(groupPosition);
        holder.setText(R.id.title, entity.getHeader().getTitle());
        final TextView tvValue = holder.get(R.id.value);
        final TextView tvDepartFrom = holder.get(R.id.departFrom);
        final View vHyphen = holder.get(R.id.hyphen);
        final TextView tvDepartTo = holder.get(R.id.departTo);
        final ImageView ivDeleteDate = holder.get(R.id.deleteDate);
        final ImageView ivState = holder.get(R.id.iv_state);

        // An expanded group hides its value text and turns the arrow 180 degrees; group 1
        // overrides both just below.
        if (entity.isExpand()) {
            ivState.setRotation(180);
            holder.setVisible(R.id.value, false);
            tvValue.setVisibility(View.GONE);
        } else {
            ivState.setRotation(0);
            holder.setVisible(R.id.value, true);
            tvValue.setVisibility(View.VISIBLE);
        }


        // Group 1 is the date range. Its arrow and value are hidden whatever the expand state, and
        // a tap on either date goes to the date listener with a flag telling which end was tapped.
        if (groupPosition == 1) {
            holder.setVisible(R.id.iv_state,false);
            tvValue.setVisibility(View.GONE);
            tvDepartFrom.setVisibility(View.VISIBLE);
            vHyphen.setVisibility(View.VISIBLE);
            tvDepartTo.setVisibility(View.VISIBLE);
            tvDepartFrom.setText(entity.getHeader().getDepartFrom());
            tvDepartTo.setText(entity.getHeader().getDepartTo());

            tvDepartFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddDateHeaderClick != null) {
                        onAddDateHeaderClick.onDateHeaderClick(InquiryFilterAdapter.this, holder, groupPosition, true);
                    }
                }
            });
            tvDepartTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddDateHeaderClick != null) {
                        onAddDateHeaderClick.onDateHeaderClick(InquiryFilterAdapter.this, holder, groupPosition, false);
                    }
                }
            });

            // This check must follow the setText calls above, since it reads the texts just set.
            // The delete icon is hidden only when both ends equal the nothing string, compared
            // ignoring case; otherwise it shows.
            if (tvDepartFrom.getText().toString().equalsIgnoreCase(mContext.getString(R.string.nothing)) && tvDepartTo.getText().toString().equalsIgnoreCase(mContext.getString(R.string.nothing))){
                ivDeleteDate.setVisibility(View.GONE);
            } else {
                ivDeleteDate.setVisibility(View.VISIBLE);
                // This listener is attached only while the icon is visible.
                ivDeleteDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteDateHeaderClick != null) {
                            onDeleteDateHeaderClick.onDateHeaderClick(InquiryFilterAdapter.this, holder, groupPosition);
                        }
                    }
                });
            }
        } else {
            ivDeleteDate.setVisibility(View.GONE);
            holder.setVisible(R.id.iv_state,true);
            tvDepartFrom.setVisibility(View.GONE);
            vHyphen.setVisibility(View.GONE);
            tvDepartTo.setVisibility(View.GONE);

            // The arrow and the value text report to the same header listener, so a tap on either
            // gives the caller the same group position.
            ivState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClick != null) {
                        onHeaderClick.onHeaderClick(InquiryFilterAdapter.this, holder, groupPosition);
                    }
                }
            });

            holder.setText(R.id.value, entity.getHeader().getValue());
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClick != null) {
                        onHeaderClick.onHeaderClick(InquiryFilterAdapter.this, holder, groupPosition);
                    }
                }
            });
        }
    }

    /**
     * 刷新Footer
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    /**
     * 刷新Child
     */
    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder,
                                      final int groupPosition, final int childPosition) {
        // The type is recomputed from the positions rather than read from the holder, using the
        // same rules that chose the layout.
        int viewType = getChildViewType(groupPosition, childPosition);

        if (viewType == VIEW_TYPE_CHILD_SELECT) {
            ChildSelectEntity tempEntity = null;
            // Group 0 entries carry their own selected flag. A selected one shows the marker and
            // green text; the others show black text and no marker.
            if (groupPosition == 0) {
                 tempEntity = mGroups.get(groupPosition).getChildren()
                        .get(childPosition);
                holder.setText(R.id.name, tempEntity.getName());
                if (tempEntity.isSelect()){
                    holder.setVisible(R.id.selected, true);
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.dorrorix_green));
                } else {
                    holder.setVisible(R.id.selected, false);
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.black));
                }
            } else if (groupPosition == 2 || groupPosition == 3) {
                // 这里childPosition - 1，因为我负责的服务经理和创建人两个分组下标为零的是搜索框
                if (childPosition != 0) {
                    // Row 0 of these groups always uses the search layout, so here childPosition
                    // is at least 1; row 3, for instance, shows entry 2.
                    tempEntity = mGroups.get(groupPosition).getChildren()
                            .get(childPosition - 1);
                }

                holder.setText(R.id.name, tempEntity.getUser().getName());
                HeaderEntity headerEntity = mGroups.get(groupPosition).getHeader();
                // A row counts as selected when its user id equals the header's user id, ignoring
                // case, so only entries with that id are marked.
                if (headerEntity.getUser().getId().equalsIgnoreCase(tempEntity.getUser().getId())){
                    holder.setVisible(R.id.selected, true);
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.dorrorix_green));
                } else {
                    holder.setVisible(R.id.selected, false);
                    holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.black));
                }
            }

            // Copied into a final local so the click listener can reach it. Group 0 sends a null
            // user. Groups 2 and 3 send the row's user with the raw row position, which is the
            // entry index plus one. Taps on rows of other groups call nothing.
            final ChildSelectEntity finalTempEntity = tempEntity;
            RelativeLayout relativeLayout = holder.get(R.id.layout);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupPosition == 0) {
                        if (onChildClick != null) {
                            onChildClick.onChildClick(InquiryFilterAdapter.this, holder, groupPosition, childPosition, null);
                        }
                    } else {
                        if (groupPosition == 2 || groupPosition == 3) {
                            if (onChildClick != null) {
                                onChildClick.onChildClick(InquiryFilterAdapter.this, holder, groupPosition, childPosition, finalTempEntity.getUser());
                            }
                        }
                    }
                }
            });
        } else if (viewType == VIEW_TYPE_CHILD_DATE) {
        } else if (viewType == VIEW_TYPE_CHILD_ASSIGN_SEARCH){
            // Group 2's search row filters against mAssignGroup, and group 3's against
            // mCreatorGroup below; each writes its result into the group being shown.
            ExpandableGroupEntity expandableGroupEntity = mGroups.get(groupPosition);
            ExpandableGroupEntity group = mAssignGroup;
            setMemberFilter(holder, expandableGroupEntity, group);
        } else if (viewType == VIEW_TYPE_CHILD_CREATOR_SEARCH){
            ExpandableGroupEntity expandableGroupEntity = mGroups.get(groupPosition);
            ExpandableGroupEntity group = mCreatorGroup;
            setMemberFilter(holder, expandableGroupEntity, group);
        }
    }

    /**
     * Filters the shown group from the full copy. The matching copy entries become the group's
     * children, and the whole list is redrawn, which binds the search row again: the watcher of
     * the last bind, kept in the field's tag, is replaced rather than added to.
     */
    private void setMemberFilter(final BaseViewHolder holder, final ExpandableGroupEntity expandableGroupEntity, final ExpandableGroupEntity group) {
        final ClearEditText clearEditText = holder.get(R.id.key);
        clearEditText.removeTextChangedListener((TextWatcher) clearEditText.getTag());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test on the trimmed text. For example,
                // " an " becomes "AN" and keeps "Dan" and "Anna" but drops "Bob"; an empty key
                // keeps every entry. The source copy must be set before typing starts, because
                // group is read here.
                String key = s.toString().trim();
                List<ChildSelectEntity> childSelectEntityList = new ArrayList<>();
                for (ChildSelectEntity childSelectEntity : group.getChildren()){
                    if (childSelectEntity.getUser().getName().toUpperCase().contains(key.toUpperCase())){
                        childSelectEntityList.add(childSelectEntity);
                    }
                }
                // Each time, a new list replaces the shown children, so the copy's own list object
                // is never handed to the shown group. Redrawing every row rebinds this search row,
                // which runs setMemberFilter again.
                expandableGroupEntity.setChildren(childSelectEntityList);
                notifyDataSetChanged();
            }
        };
        clearEditText.setTag(watcher);
        clearEditText.addTextChangedListener(watcher);
        clearEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key down clears focus and hides the keyboard, and the key is consumed.
                // The cast needs the adapter's context to be an Activity. Other keys return false
                // and reach the field as usual.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    clearEditText.clearFocus();
                    AppUtils.closeKeyBorad((Activity) mContext);
                    return true;
                }
                return false;
            }
        });
    }

    //region 判断组是否展开
    public boolean isExpand(int groupPosition) {
        // Fails for a position outside mGroups, as the other group methods here do.
        ExpandableGroupEntity entity = mGroups.get(groupPosition);
        return entity.isExpand();
    }
    //endregion 判断组是否展开

    //region 展开一个分组
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }
    //endregion 展开一个分组

    //region 展开一个分组并且指定是否有动画
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before the adapter is told, because getChildrenCount reads it to know
        // how many rows now exist. Without animation the whole data set is refreshed; with it,
        // only this group's children are inserted.
        ExpandableGroupEntity entity = mGroups.get(groupPosition);
        entity.setExpand(true);
        if (animate) {
            insertChildren(groupPosition);
        } else {
            changeDataSet();
        }
    }
    //endregion 展开一个分组并且指定是否有动画

    //region 收起一个分组
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }
//endregion 收起一个分组

    //region 收起一个分组并且指定是否有动画
    public void collapseGroup(int groupPosition, boolean animate) {
        // Mirrors expandGroup: the flag is cleared, then either the group's child rows are removed
        // with animation or the whole set is refreshed.
        ExpandableGroupEntity entity = mGroups.get(groupPosition);
        entity.setExpand(false);
        if (animate) {
            removeChildren(groupPosition);
        } else {
            changeDataSet();
        }
    }
    //endregion 收起一个分组并且指定是否有动画

    //region 设置Header点击监听器
    public void setOnAddHeaderClickListener(OnAddHeaderClickListener onHeaderClick) {
        this.onHeaderClick = onHeaderClick;
    }
    //endregion 设置Header点击监听器

    //region 设置Date的Header点击监听器
    public void setOnAddDateHeaderClickListener(OnAddDateHeaderClickListener onDateHeaderClick) {
        this.onAddDateHeaderClick = onDateHeaderClick;
    }
    //endregion 设置Date的Header点击监听器

    //region 设置删除Date的Header点击监听器
    public void setOnDeleteDateHeaderClickListener(OnDeleteDateHeaderClickListener onDateHeaderClick) {
        this.onDeleteDateHeaderClick = onDateHeaderClick;
    }
    //endregion 设置删除Date的Header点击监听器

    //region 设置Child点击监听器
    public void setOnAddChildClickListener(OnAddChildClickListener onChildClick) {
        this.onChildClick = onChildClick;
    }
    //endregion 设置Child点击监听器

    //region Header点击接口
    public interface OnAddHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }
    //endregion Header点击接口

    //region Date的Header点击接口
    public interface OnAddDateHeaderClickListener {
        /**
         * isDepartFrom is true for the "from" field and false for the "to" field.
         */
        void onDateHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition,boolean isDepartFrom);
    }
    //endregion Date的Header点击接口

    //region delete的Date的Header点击接口
    public interface OnDeleteDateHeaderClickListener {
        void onDateHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }
    //endregion delete的Date的Header点击接口

    //region Child点击接口
    public interface OnAddChildClickListener {
        /**
         * user is null for group 0 and is the tapped entry's user for groups 2 and 3, where
         * childPosition also counts the search row.
         */
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition, User user);
    }
    //endregion Child点击接口
}
