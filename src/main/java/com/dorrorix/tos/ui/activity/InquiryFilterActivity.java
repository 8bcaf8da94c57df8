/*
 * Builds a filter screen for inquiries from five string extras (status, departure from/to,
 * assignee, creator) and hands the edited values back to the caller as an OK result. `makeGroups`
 * lays out four expandable groups at fixed indices: status 0, departure date 1, assignee 2,
 * creator 3. A member request then fills groups 2 and 3, falling back to just the current account
 * plus an "all" entry when the request fails. `initView` wires the adapter's click listeners,
 * which update both the `mFilter*` fields and the group headers, and the title bar's OK item
 * validates the date order before returning the fields.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.DateUtils;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.InquiryFilterAdapter;
import com.dorrorix.tos.entity.groupedRecyclerViewAdapter.ChildSelectEntity;
import com.dorrorix.tos.entity.groupedRecyclerViewAdapter.ExpandableGroupEntity;
import com.dorrorix.tos.entity.groupedRecyclerViewAdapter.HeaderEntity;
import com.dorrorix.tos.entity.model.MemberListModel;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.entity.primitive.Member;
import com.dorrorix.tos.entity.primitive.User;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.OrganizationApi;
import com.dorrorix.tos.utils.DateChooseUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@BoundContentView(R.layout.activity_inquiry_filter)
public class InquiryFilterActivity extends BaseActivity {
    /**
     * Bundle keys used both to read the incoming filters in `initailData` and to write the result,
     * so a caller can pass a result straight back in to reopen the screen with the same filters.
     */
    public static final String PARA_STATUS = "status";
    public static final String PARA_DEPART_FROM = "depart_from";
    public static final String PARA_DEPART_TO = "depart_to";
    public static final String PARA_ASSIGN = "assign";
    public static final String PARA_CREATOR = "creator";
    /**
     * Holds string resource ids turned into decimal text; every use parses one back with
     * `Integer.parseInt` and resolves it with `getString`, and its index order matches the child
     * order of the status group.
     */
    public static final String[] INQUIRY_STATUS = new String[] {String.valueOf(R.string.all), String.valueOf(R.string.pending),
            String.valueOf(R.string.active), String.valueOf(R.string.completed), String.valueOf(R.string.closed),
            String.valueOf(R.string.making), String.valueOf(R.string.submitted), String.valueOf(R.string.adjusted),
            String.valueOf(R.string.confirmed)};
    private InquiryFilterAdapter mAdapter;
    /**
     * Indexed by position everywhere else (`get(1)`, `get(2)`, `get(3)`), so the order built in
     * `makeGroups` must not change.
     */
    private ArrayList<ExpandableGroupEntity> mGroups;
    private RecyclerView mRecyclerView;
    /**
     * Holds the resolved display text of the chosen status, not its resource id, since
     * `makeGroups` matches it against child names.
     */
    private String mFilterStatus;
    /**
     * Either a date string from `DateUtils.getDashTime` or the localized "nothing" text after the
     * date group is cleared.
     */
    private String mFilterDepartFrom;
    private String mFilterDepartTo;
    /**
     * A user id, or the localized "all" text when the "all" entry is chosen, because that entry
     * uses the text as its id.
     */
    private String mFilterAssign;
    private String mFilterCreator;
    /**
     * Backs the id-to-name lookup when an assignee or creator child is clicked; it holds the
     * fetched members with "all" at index 0, or only the account and "all" after a failure.
     */
    private List<Member> mMemberList;

    @Override
    protected void initData() {
        // Order matters: `initailData` creates `mGroups` and `mAdapter`, which `initView` then
        // attaches listeners to and installs on the list.
        initTitleBar();
        initailData();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.filter));
        TitleBarItem mTitleBarItem = new TitleBarItem();
        mTitleBarItem.setItemName(getString(R.string.ok));
        mTitleBarItem.setTextSize(18);
        mTitleBarItem.setTextColor(R.color.dorrorix_green);
        mTitleBarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If parsing either value throws, for example when a date is unset, the exception
                // is only printed and the filters are still returned without the order check.
                try {
                    Date date = DateUtils.parse(mFilterDepartFrom);
                    Calendar departureDate = Calendar.getInstance();
                    departureDate.setTime(date);
                    Date filterDate = DateUtils.parse(mFilterDepartTo);
                    Calendar filterDepartureDate = Calendar.getInstance();
                    filterDepartureDate.setTime(filterDate);
                    // A start date later than the end date keeps the screen open with a warning;
                    // equal dates pass.
                    if (departureDate.after(filterDepartureDate)) {
                        showErrorWarn(getString(R.string.departureTime_fail));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString(PARA_STATUS, mFilterStatus);
                bundle.putString(PARA_DEPART_FROM, mFilterDepartFrom);
                bundle.putString(PARA_DEPART_TO, mFilterDepartTo);
                bundle.putString(PARA_ASSIGN, mFilterAssign);
                bundle.putString(PARA_CREATOR, mFilterCreator);

                Intent intent = new Intent(InquiryFilterActivity.this, MainActivity.class);
                intent.putExtras(bundle);
                // The target class on the intent does not matter for a result; only the extras
                // reach the caller's `onActivityResult`.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        addTitleRightItem(mTitleBarItem);
    }

    private void initailData() {
        // Missing extras leave these fields null.
        mFilterStatus = getIntent().getStringExtra(PARA_STATUS);
        mFilterDepartFrom = getIntent().getStringExtra(PARA_DEPART_FROM);
        mFilterDepartTo = getIntent().getStringExtra(PARA_DEPART_TO);
        mFilterAssign = getIntent().getStringExtra(PARA_ASSIGN);
        mFilterCreator = getIntent().getStringExtra(PARA_CREATOR);
        //先将各种情况加载成菜单
        makeGroups();
        OrganizationApi.getInstance().getMembers(this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                MemberListModel model = (MemberListModel)responseObj;
                mMemberList = model.getMembers();

                // A synthetic member whose id and name are both the "all" text; it is placed at
                // index 0 so it follows the current account in the child list.
                Member mAllMember = new Member();
                User allUser = new User();
                allUser.setId(getString(R.string.all));
                allUser.setName(getString(R.string.all));
                mAllMember.setUser(allUser);
                mMemberList.add(0, mAllMember);

                //指派部分
                ExpandableGroupEntity mGroup = mGroups.get(2);
                List<ChildSelectEntity> mChildList = mGroup.getChildren();
                // Type 3 makes `setMemberList` match headers against `mFilterAssign`; type 4 below
                // uses `mFilterCreator`. Both groups are filled from the same `mMemberList`.
                setMemberList(mGroup, mChildList, 3);

                mAdapter.setAssignGroup(mGroup);

                //创建部分
                mGroup = mGroups.get(3);
                mChildList = mGroup.getChildren();
                setMemberList(mGroup, mChildList, 4);

                mAdapter.setCreatorGroup(mGroup);
                // One refresh after both groups and their headers are updated.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                ToastUtil.show(InquiryFilterActivity.this, JsonUtils.getJsonError(InquiryFilterActivity.this, responseObj));
                //指派部分
                ExpandableGroupEntity mGroup = mGroups.get(2);
                List<ChildSelectEntity> mChildList = mGroup.getChildren();
                // Rebuilds `mMemberList` on each call, so after both calls it still holds just the
                // account and "all".
                setAssignWithUser(mGroup, mChildList, mFilterAssign);

                mAdapter.setAssignGroup(mGroup);

                //创建部分
                mGroup = mGroups.get(3);
                mChildList = mGroup.getChildren();
                setAssignWithUser(mGroup, mChildList, mFilterCreator);

                mAdapter.setCreatorGroup(mGroup);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadFinish() {

            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Takes the live `mGroups` list, so later edits to groups, children and headers show up
        // after `notifyDataSetChanged`.
        mAdapter = new InquiryFilterAdapter(this, mGroups);
    }

    /**
     * Builds the child list as the current account first, then every member whose id differs from
     * the account's, case-insensitively. With members [all, A, B] and account B, the children are
     * B, all, A. The header is set to the last member whose id matches the group's filter.
     */
    private void setMemberList(ExpandableGroupEntity group, List<ChildSelectEntity> list, int type) {
        // On the success path this branch is always taken, since "all" was just inserted.
        if (mMemberList != null && mMemberList.size() > 0) {
            Account account = AccountManager.getInstance(this).getAccount();
            User user = new User();
            user.setId(account.getId());
            user.setName(account.getName());
            list.add(new ChildSelectEntity(user));
            for (Member member : mMemberList) {
                // Skips the account's own entry so it appears only once, at the front.
                if (!account.getId().equalsIgnoreCase(member.getUser().getId())) {
                    list.add(new ChildSelectEntity(member.getUser()));
                }

                //绑定当前用户
                if (type == 3) {
                    // Matching ignores case; if no member matches, the header keeps the empty
                    // subtitle from `makeGroups`.
                    if (mFilterAssign.equalsIgnoreCase(member.getUser().getId())) {
                        group.setHeader(new HeaderEntity(group.getHeader().getTitle(),
                                member.getUser().getName(), member.getUser()));
                        continue;
                    }
                } else if (type == 4) {
                    if (mFilterCreator.equalsIgnoreCase(member.getUser().getId())) {
                        group.setHeader(new HeaderEntity(group.getHeader().getTitle(),
                                member.getUser().getName(), member.getUser()));
                        continue;
                    }
                }
            }
        } else {
            // An empty or absent member list falls back to the account-plus-"all" pair.
            setAssignWithUser(group, list, type == 3 ? mFilterAssign : mFilterCreator);
        }
    }

    /**
     * Replaces mMemberList with just the current account and an "all" entry, in that order, and
     * adds the same two children. The header is set only when the group's filter (assign or creator)
     * equals the account id or the "all" text.
     */
    private void setAssignWithUser(ExpandableGroupEntity group, List<ChildSelectEntity> list, String filter) {
        Account account = AccountManager.getInstance(this).getAccount();
        Member member = new Member();
        User user = new User();
        user.setId(account.getId());
        user.setName(account.getName());
        member.setUser(user);
        list.add(new ChildSelectEntity(member.getUser()));
        // The new list is assigned before "all" is added, so a second call discards what the first
        // call built.
        mMemberList = new ArrayList<>();
        mMemberList.add(member);

        Member memberAll = new Member();
        User userAll = new User();
        userAll.setId(getString(R.string.all));
        userAll.setName(getString(R.string.all));
        memberAll.setUser(userAll);
        list.add(new ChildSelectEntity(memberAll.getUser()));
        mMemberList.add(memberAll);

        if (filter.equalsIgnoreCase(account.getId())) {
            group.setHeader(new HeaderEntity(group.getHeader().getTitle(),
                    member.getUser().getName(), member.getUser()));
        } else if (filter.equalsIgnoreCase(getString(R.string.all))) {
            group.setHeader(new HeaderEntity(group.getHeader().getTitle(),
                    memberAll.getUser().getName(), memberAll.getUser()));
        }
    }

    private void initView() {

        mAdapter.setOnAddHeaderClickListener(new InquiryFilterAdapter.OnAddHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, final BaseViewHolder holder, int groupPosition) {
                // Scrolling is posted to run after this handler has toggled the group, not during
                // the click.
                if (groupPosition == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }, 1);
                }

                InquiryFilterAdapter mAdapter = (InquiryFilterAdapter)adapter;
                // Each header click flips the group between expanded and collapsed.
                if (mAdapter.isExpand(groupPosition)) {
                    mAdapter.collapseGroup(groupPosition);
                } else {
                    mAdapter.expandGroup(groupPosition);
                }
            }
        });

        mAdapter.setOnAddDateHeaderClickListener(new InquiryFilterAdapter.OnAddDateHeaderClickListener() {
            @Override
            public void onDateHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                          final int groupPosition, final boolean isFrom) {
                // The date group is always index 1, whatever `groupPosition` the adapter reports.
                ExpandableGroupEntity mGroup = mGroups.get(1);
                String date;
                if (isFrom) {
                    // The picker opens on today's date when that end of the range is unset,
                    // otherwise on the stored date.
                    if (mGroup.getHeader().getDepartFrom().equalsIgnoreCase(getString(R.string.nothing))) {
                        date = DateUtils.getDashTime(new Date());
                    } else {
                        date = mGroup.getHeader().getDepartFrom();
                    }
                } else {
                    if (mGroup.getHeader().getDepartTo().equalsIgnoreCase(getString(R.string.nothing))) {
                        date = DateUtils.getDashTime(new Date());
                    } else {
                        date = mGroup.getHeader().getDepartTo();
                    }
                }
                DateChooseUtils.dateChoose(InquiryFilterActivity.this, new DateChooseUtils.OnDateChooseListener() {
                    @Override
                    public void choosed(Date date) {
                        String dateStr = DateUtils.getDashTime(date);
                        ExpandableGroupEntity mGroup = mGroups.get(1);
                        // Choosing a date collapses the group and replaces only one end of the
                        // range, copying the other end from the current header.
                        mGroup.setExpand(false);
                        //出发日期部分
                        if (isFrom) {
                            mFilterDepartFrom = dateStr;
                            mGroup.setHeader(new HeaderEntity(getString(R.string.departureDate),
                                    dateStr, mGroup.getHeader().getDepartTo()));
                        } else {
                            mFilterDepartTo = dateStr;
                            mGroup.setHeader(new HeaderEntity(getString(R.string.departureDate),
                                    mGroup.getHeader().getDepartFrom(), dateStr));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, date);
            }
        });

        mAdapter.setOnDeleteDateHeaderClickListener(new InquiryFilterAdapter.OnDeleteDateHeaderClickListener() {
            @Override
            public void onDateHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                LogUtils.e("setOnDeleteDateHeaderClickListener");
                ExpandableGroupEntity mGroup = mGroups.get(1);
                // Clears both ends back to the "nothing" text, which the OK handler's parse step
                // then trips over instead of comparing.
                mGroup.setHeader(new HeaderEntity(getString(R.string.departureDate),
                        getString(R.string.nothing), getString(R.string.nothing)));
                mFilterDepartFrom = getString(R.string.nothing);
                mFilterDepartTo = getString(R.string.nothing);
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnAddChildClickListener(new InquiryFilterAdapter.OnAddChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                     int groupPosition, int childPosition, User user) {
                // In the assignee and creator groups, adapter position 0 has no matching child and
                // is ignored.
                if ((groupPosition == 2 && childPosition == 0) || (groupPosition == 3 && childPosition == 0)) {
                    return;
                }

                ExpandableGroupEntity mGroup = mGroups.get(groupPosition);
                List<ChildSelectEntity> mList = mGroup.getChildren();
                // For groups 2 and 3, list element k corresponds to `childPosition` k + 1, so
                // clicking position 2 selects element 1. Exactly one child ends up selected.
                int tempPosition = 0;
                if (groupPosition == 2 || groupPosition == 3) {
                    tempPosition = 1;
                }
                for (ChildSelectEntity entity : mList) {
                    if (tempPosition == childPosition) {
                        entity.setSelect(true);
                    } else {
                        entity.setSelect(false);
                    }
                    tempPosition++;
                }
                if (groupPosition == 0) {
                    //状态
                    for (int i = 0; i < INQUIRY_STATUS.length; i++) {
                        if (childPosition == i) {
                            // The loop only maps a position in range to its resolved status text;
                            // a position outside the array leaves `mFilterStatus` unchanged.
                            mFilterStatus = getString(Integer.parseInt(INQUIRY_STATUS[i]));
                            break;
                        }
                    }
                    mGroup.setHeader(new HeaderEntity(mGroup.getHeader().getTitle(), mFilterStatus));
                } else if (groupPosition == 2) {
                    // The header name comes from `mMemberList` by id, so a chosen user missing
                    // from that list leaves the header as it was.
                    mFilterAssign = user.getId();
                    for (Member member : mMemberList) {
                        if (member.getUser().getId().equalsIgnoreCase(mFilterAssign)) {
                            mGroup.setHeader(new HeaderEntity(mGroup.getHeader().getTitle(),
                                    member.getUser().getName(), member.getUser()));
                            break;
                        }
                    }
                } else if (groupPosition == 3) {
                    mFilterCreator = user.getId();
                    for (Member member : mMemberList) {
                        if (member.getUser().getId().equalsIgnoreCase(mFilterCreator)) {
                            mGroup.setHeader(new HeaderEntity(mGroup.getHeader().getTitle(),
                                    member.getUser().getName(), member.getUser()));
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void makeGroups() {
        // The insertion order below fixes the group indices 0 to 3 that the listeners and
        // callbacks rely on.
        mGroups = new ArrayList<>();

        //状态部分
        ExpandableGroupEntity group0 = new ExpandableGroupEntity();
        group0.setExpand(false);
        group0.setHeader(new HeaderEntity(getString(R.string.manage_status), mFilterStatus));
        ArrayList<ChildSelectEntity> mChildList = new ArrayList<>();
        for (int i = 0; i < INQUIRY_STATUS.length; i++) {
            mChildList.add(new ChildSelectEntity(getString(Integer.parseInt(INQUIRY_STATUS[i])), false));
        }
        for (ChildSelectEntity entity : mChildList) {
            // Only the first name that matches the incoming status ignoring case is preselected; a
            // null status selects nothing.
            if (entity.getName().equalsIgnoreCase(mFilterStatus)) {
                entity.setSelect(true);
                break;
            }
        }
        group0.setChildren(mChildList);
        mGroups.add(group0);

        //出发日期部分
        ExpandableGroupEntity group1 = new ExpandableGroupEntity();
        group1.setExpand(false);
        // The date group has no children; its header carries both ends of the range and is edited
        // only through the date listeners.
        group1.setHeader(new HeaderEntity(getString(R.string.departureDate),
                mFilterDepartFrom, mFilterDepartTo));
        mGroups.add(group1);

        //指派部分
        ExpandableGroupEntity group2 = new ExpandableGroupEntity();
        group2.setExpand(false);
        // Assignee and creator start with empty children and an empty subtitle until the member
        // request finishes.
        group2.setHeader(new HeaderEntity(getString(R.string.assign), ""));
        mChildList = new ArrayList<>();
        group2.setChildren(mChildList);
        mGroups.add(group2);

        //创建部分
        ExpandableGroupEntity group3 = new ExpandableGroupEntity();
        group3.setExpand(false);
        group3.setHeader(new HeaderEntity(getString(R.string.creator), ""));
        mChildList = new ArrayList<>();
        group3.setChildren(mChildList);
        mGroups.add(group3);
    }
}
