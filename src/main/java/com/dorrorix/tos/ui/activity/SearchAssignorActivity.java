/*
 * Shows the organisation's members in a searchable list and returns the chosen member's user to
 * the caller as an activity result. initData() binds the views, sets up the search box and fetches
 * members from OrganizationApi, putting the current user's member first. Typing filters that full
 * list by name into the adapter. Tapping a member's add action sets RESULT_OK and finishes.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.AppUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SearchAssignorAdapter;
import com.dorrorix.tos.entity.model.MemberListModel;
import com.dorrorix.tos.entity.primitive.Member;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.OrganizationApi;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 指派人 界面
 */
@BoundContentView(value = R.layout.activity_search_des, useTitle = false)
public class SearchAssignorActivity extends BaseActivity {

    /**
     * Extra key under which the selected member's user is returned.
     */
    public final static String INTENT_ASSIGNED = "assigned";
    @BindView(R.id.recyc_search_destination_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search_destination)
    EditText mEtKey;
    private Unbinder mUnbinder;

    /**
     * Full member list as loaded. Searches filter from it and hand the adapter a separate list, so
     * this one is only ever added to.
     */
    private List<Member> mMemberList = new ArrayList<>();
    private SearchAssignorAdapter mAdapter;

    @Override
    protected void initData() {
        mUnbinder = ButterKnife.bind(this);
        initSearch();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SearchAssignorAdapter(this, mMemberList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnAddClickListener(new SearchAssignorAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(Member member) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(INTENT_ASSIGNED, member.getUser());
                // The result goes back to whichever activity started this one for a result; the
                // class named in the intent doesn't route it.
                Intent intent = new Intent(SearchAssignorActivity.this, DealingWithNeedsActivity.class);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The wait dialog is closed in loadFinish().
        mDialog = WaitDialogUtils.showWaitDialog(this);
        OrganizationApi.getInstance().getMembers(this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                MemberListModel memberListModel = (MemberListModel) responseObj;
                List<Member> memberList = memberListModel.getMembers();
                // A null or empty reply leaves the list and adapter as they were.
                if (memberList != null && memberList.size() > 0) {
                    for (Member member : memberList) {
                        String userId = AccountManager.getInstance(SearchAssignorActivity.this).getUserId();
                        // The current user's member is inserted at index 0 and the others are
                        // appended in reply order. For members A, B (current), C the list becomes
                        // B, A, C.
                        if(userId.equalsIgnoreCase(member.getUser().getId())) {
                            mMemberList.add(0, member);
                        } else {
                            mMemberList.add(member);
                        }
                    }
                    mAdapter.setList(mMemberList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                ToastUtil.show(SearchAssignorActivity.this, JsonUtils.getJsonError(
                        SearchAssignorActivity.this, responseObj));
            }

            @Override
            public void loadFinish() {
                WaitDialogUtils.closeDialog(mDialog);
            }
        });
    }

    private void initSearch() {
        mEtKey.setHint(getString(R.string.search_assign));
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Case-insensitive substring match of the user name against the trimmed key. For
                // example, key "ab" keeps "Cab" and "ABC". An empty key matches every member,
                // which restores the full list.
                String key = s.toString().trim();
                List<Member> memberList = new ArrayList<>();
                for (Member member : mMemberList) {
                    if (member.getUser().getName().toUpperCase().contains(key.toUpperCase())) {
                        memberList.add(member);
                    }
                }
                mAdapter.setList(memberList);
                mAdapter.notifyDataSetChanged();
            }
        });
        mEtKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled only on key down: focus and keyboard are dismissed and the
                // event is consumed, so the key doesn't reach the EditText. Other keys pass
                // through.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mEtKey.clearFocus();
                    AppUtils.closeKeyBorad(SearchAssignorActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_cancel_search_destination)
    public void clickCancel(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views once the activity is destroyed. A member reply arriving later
        // touches only the adapter and the list, not these views.
        mUnbinder.unbind();
    }
}
