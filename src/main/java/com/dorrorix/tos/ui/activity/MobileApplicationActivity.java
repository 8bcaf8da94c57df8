/*
 * Shows the phone-share authorizations of one trip, chosen by the trip id that next() puts in the
 * extras, in a two-column grid with pull-to-refresh. initData registers with EventBus, binds the
 * views and starts the first request, and each pull-down starts the same request again. Responses
 * come back through success, failure and loadFinish. A successful response and a
 * NotifyMobileApplicationEvent both go through bind. bind stores the list in a static field that
 * getAuthorizationList returns, fills the adapter, and shows either the add button or a title-bar
 * entry, depending on whether the list is empty. onDestroy unbinds the views, unregisters from the
 * bus and clears the static list.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.MobileApplicationUserAdapter;
import com.dorrorix.tos.entity.model.AuthorizationListModel;
import com.dorrorix.tos.entity.primitive.Authorization;
import com.dorrorix.tos.eventbus.event.NotifyMobileApplicationEvent;
import com.dorrorix.tos.network.api.AuthorizationApi;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机应用
 */
@BoundContentView(R.layout.activity_mobile_application)
public class MobileApplicationActivity extends BaseActivity implements BaseApi.ApiHandle {

    /**
     * Extras key: next writes the trip id under it, and getHttpData reads it back from the
     * launching intent on every request.
     */
    public static final String PARAM_TRIP_ID = "param_trip_id";

    @BindView(R.id.recyclerView_mobile_application_user_list)
    RecyclerView mRecyclerView;

    MobileApplicationUserAdapter mAdapter;

    /**
     * Static and returned by getAuthorizationList, so it can be read without a reference to this
     * activity; it holds the list from the latest bind until onDestroy sets it to null.
     */
    private static List<Authorization> mAuthorizationList;

    private Unbinder mUbinder;

    private Dialog mWaitDialog;

    /**
     * Right-hand title-bar entry, non-null exactly while it is shown; the add and remove methods
     * test it so the entry is added once and the bar is cleared only when something was added.
     */
    private TitleBarItem mAuthorizedManagementItem;

    public static void next(Context context, String tripId) {
        Bundle args = new Bundle();
        args.putString(PARAM_TRIP_ID, tripId);
        ActivityUtils.next(context, MobileApplicationActivity.class, args);
    }

    @BindView(R.id.refresh_mobile_application)
    XRefreshView mRefreshView;

    @BindView(R.id.btn_add_phone_number)
    Button mBtnAddPhoneNumber;

    @Override
    protected void initData() {
        // Lets onEvent receive new lists while this activity exists; onDestroy undoes it with
        // unregister.
        EventBus.getDefault().register(this);

        // The Unbinder is kept so onDestroy can release the bound view fields.
        mUbinder = ButterKnife.bind(this);

        initTitleBar();

        // Two columns, so four authorizations fill two rows of two cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new MobileApplicationUserAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // 允许下拉
        mRefreshView.setPullRefreshEnable(true);
        // 禁止上拉加载
        mRefreshView.setPullLoadEnable(false);
        // 关闭自动加载更多
        mRefreshView.setAutoLoadMore(false);
        // 设置刷新完成以后headerview固定的时间
        mRefreshView.setPinnedTime(1000);
        mRefreshView.setMoveForHorizontal(true);
        // 关闭释放加载更多
        mRefreshView.enableReleaseToLoadMore(false);
        mRefreshView.enableRecyclerViewPullUp(true);
        // 加载完成后仍允许上拉
        mRefreshView.enablePullUpWhenLoadCompleted(true);
        // Only the refresh callback is overridden; it repeats the initial request, and loadFinish
        // later calls stopRefresh to hide the header.
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                getHttpData();
            }
        });

        getHttpData();
    }

    /**
     * Each call reads the trip id again, opens a wait dialog held in the inherited mDialog, and
     * sends the request with this activity as its callback; loadFinish closes that dialog.
     */
    private void getHttpData() {
        String tripId = getIntent().getStringExtra(PARAM_TRIP_ID);
        mDialog = WaitDialogUtils.showWaitDialog(this);
        AuthorizationApi.getInstance().getTripPhoneShareList(this, this, tripId);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.mobileApplication));
    }

    @OnClick(R.id.btn_add_phone_number)
    public void addPhoneNumber() {
        // Opens AddMobileActivity without passing the trip id along.
        ActivityUtils.next(this, AddMobileActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets mRefreshView, mBtnAddPhoneNumber and mRecyclerView to null.
        mUbinder.unbind();
        EventBus.getDefault().unregister(this);
        // After this, getAuthorizationList returns null.
        mAuthorizationList = null;
    }

    /**
     * Adds the entry only when the field is null, so repeated non-empty binds don't stack
     * duplicates; clicking it opens the same AddMobileActivity as the add button.
     */
    private void addAuthorizedManagementTitle() {
        if(mAuthorizedManagementItem == null) {
            mAuthorizedManagementItem = new TitleBarItem();
            mAuthorizedManagementItem.setTextColor(R.color.dorrorix_green);
            mAuthorizedManagementItem.setItemName(getString(R.string.authorizedManagement));
            mAuthorizedManagementItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.next(view.getContext(), AddMobileActivity.class);
                }
            });
            addTitleRightItem(mAuthorizedManagementItem);
        }
    }

    /**
     * Clears the right side of the title bar and resets the field, so the next non-empty bind adds
     * the entry again.
     */
    private void removeAuthorizedManagementTitle() {
        if(mAuthorizedManagementItem != null) {
            titleBar.clerarRight();
            mAuthorizedManagementItem = null;
        }
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // The cast relies on getTripPhoneShareList handing back an AuthorizationListModel.
        AuthorizationListModel listModel = (AuthorizationListModel)responseObj;
        bind(listModel.getAuthorizations());
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        // The grid keeps whatever list was bound before; only the error text from JsonUtils is
        // shown.
        ToastUtil.show(this, JsonUtils.getJsonError(this, responseObj));
    }

    /**
     * Closes the wait dialog from getHttpData and ends the pull-down animation.
     */
    @Override
    public void loadFinish() {
        WaitDialogUtils.closeDialog(mDialog);
        mRefreshView.stopRefresh();
    }

    /**
     * Returns the list from the most recent bind, or null before the first bind and after
     * onDestroy.
     */
    public static List<Authorization> getAuthorizationList() {
        return mAuthorizationList;
    }

    /**
     * A list from the event is bound exactly like a fetched response, without a new request.
     */
    @Subscribe
    public void onEvent(NotifyMobileApplicationEvent event) {
        bind(event.getAuthorizationList());
    }

    /**
     * For example, an empty list shows the add button and removes the title entry, while a list of
     * three hides the button and adds the entry.
     */
    private void bind(List<Authorization> authorizationList) {
        mAuthorizationList = authorizationList;
        mAdapter.bindData(authorizationList);

        if(ListUtils.isEmpty(authorizationList)) {
            mBtnAddPhoneNumber.setVisibility(View.VISIBLE);
            removeAuthorizedManagementTitle();
        } else {
            mBtnAddPhoneNumber.setVisibility(View.GONE);
            addAuthorizedManagementTitle();
        }
    }
}
