/*
 * Shows the signed-in account as a settings screen: a header with avatar and name, plus a
 * three-row list of phone, email and an about entry, all built by initDataList from the account
 * that AccountManager holds. initData binds the views and runs initView, which sets up the adapter
 * and header and fills the list once. Each onResume and each pull refresh calls sendRequest; the
 * user reply arrives in success, is saved through AccountManager and redrawn through initDataList,
 * and loadFinish stops the refresh animation. The callbacks check the bound XRefreshView for null
 * because onDestroyView unbinds the views while a request may still be pending.
 */
package com.dorrorix.tos.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.fragment.BaseFragment;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SettingListAdapter;
import com.dorrorix.tos.entity.model.AccountModel;
import com.dorrorix.tos.entity.model.UserModel;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.entity.primitive.NameValue;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.UserApi;
import com.dorrorix.tos.ui.activity.AboutOurActivity;
import com.dorrorix.tos.ui.activity.EditSettingActivity;
import com.dorrorix.tos.ui.activity.ModifyAvatarActivity;
import com.dorrorix.tos.utils.ImageUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@BoundContentView(value = R.layout.fragment_setting, useTitle = false)
public class SettingFragment extends BaseFragment implements BaseApi.ApiHandle {
    @BindView(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;
    private SettingListAdapter mAdapter;
    private List<NameValue> mList = new ArrayList<>();

    private View mHeaderView;

    private Unbinder unbinder;

    @Override
    protected void initData(View fragmentView) {
        // Keeps the Unbinder so onDestroyView can release the bindings; everything below uses
        // these bound views, so binding must come first.
        unbinder = ButterKnife.bind(this, fragmentView);
        initView();
    }

    private void initView() {
        mXRefreshView.setPullLoadEnable(true);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new SettingListAdapter(getContext(), mList);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // setHeaderView inflates the header into mRecyclerView and returns it. initDataList looks
        // up the avatar and name inside this header, so this call must run before initDataList.
        mHeaderView = mAdapter.setHeaderView(R.layout.view_setting_header, mRecyclerView);
        TextView setting = mHeaderView.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.next(getContext(), EditSettingActivity.class);
            }
        });
        // Fills mList and the header before the adapter is attached, so the first layout already
        // shows the stored account.
        initDataList();
        mRecyclerView.setAdapter(mAdapter);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both pull directions just re-fetch the user; the result lands in success or
                // failure, and loadFinish ends the animation.
                sendRequest();
            }
        });

        mAdapter.setOnAddClickListener(new SettingListAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(int positon) {
                // Only position 2 opens a screen; initDataList adds the about entry as the third
                // row, after phone and email.
                if (positon == 2) {
                    ActivityUtils.next(getContext(), AboutOurActivity.class);
                }
            }
        });

    }

    private void sendRequest() {
        // account is assigned in initDataList, so this depends on initView having run. The reply
        // comes back through this fragment's ApiHandle methods.
        UserApi.getInstance().getUser(aty, this, account.getId());
    }

    private Account account;

    private void initDataList() {
        // Re-read on every call, so after success saves the new account this picks it up.
        account = AccountManager.getInstance(getContext()).getAccount();

        ImageView ivAvatar = mHeaderView.findViewById(R.id.avatar);
        ImageUtils.loadCircleImage(ivAvatar, account.getAvatar());
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.next(getContext(), ModifyAvatarActivity.class);

            }
        });

        TextView name = mHeaderView.findViewById(R.id.name);
        name.setText(account.getName());

        // Clearing first means repeat calls from success replace the three rows instead of
        // appending more.
        mList.clear();

        NameValue nameValue = new NameValue();
        nameValue.setName(getString(R.string.tel));
        nameValue.setValue(account.getPhone());
        mList.add(nameValue);

        NameValue nameValue2 = new NameValue();
        nameValue2.setName(getString(R.string.email));
        nameValue2.setValue(account.getEmail());
        mList.add(nameValue2);

        NameValue nameValue3 = new NameValue();
        nameValue3.setName(getString(R.string.about_our));
        nameValue3.setValue("");
        mList.add(nameValue3);

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // A reply that arrives after the view is destroyed and unbound is dropped.
        if (mXRefreshView == null) {
            return;
        }
        // The cast assumes getUser replies with a UserModel. Its user is wrapped in an
        // AccountModel so that AccountManager can store it and initDataList can read it back.
        UserModel userModel = (UserModel) responseObj;
        AccountModel accountModel = new AccountModel();
        accountModel.setAccount(userModel.getUser());
        AccountManager.getInstance(getContext()).saveAccount(accountModel);
        initDataList();
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        if (mXRefreshView == null) {
            return;
        }
        // Shows JsonUtils' error text for the response as a toast; the list keeps showing the last
        // saved account.
        ToastUtil.show(getContext(), JsonUtils.getJsonError(getContext(), responseObj));
    }

    @Override
    public void loadFinish() {
        // Ends the pull-down animation started by onRefresh, while the view is still bound.
        if (mXRefreshView != null) {
            mXRefreshView.stopRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches every time the fragment resumes, not only on a manual pull.
        sendRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in success, failure and
        // loadFinish detect.
        unbinder.unbind();
    }
}
