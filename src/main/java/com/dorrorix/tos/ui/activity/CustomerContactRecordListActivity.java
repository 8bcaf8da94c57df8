/*
 * Shows one customer's contact records in a paged RecyclerView wrapped by XRefreshView. The
 * customer id comes from the intent. sendRequest(start) stores the offset in mStart and asks
 * CustomerApi for a page; results return through the ApiHandle callbacks success and failure.
 * Pull-down refresh and onResume request offset 0, which success treats as a reset. Load-more
 * requests from the current list size, so each page appends. Tapping a record opens
 * EditContactRecordActivity in update mode for that record.
 */
package com.dorrorix.tos.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.CustomerContactRecordListAdapter;
import com.dorrorix.tos.entity.model.ContactRecordListModel;
import com.dorrorix.tos.entity.primitive.ContactRecord;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.CustomerApi;
import com.dorrorix.tos.ui.common.NoMoreDataFooterView;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@BoundContentView(R.layout.activity_customer_contact_record_list)
public class CustomerContactRecordListActivity extends BaseActivity implements BaseApi.ApiHandle {

    private String mCustomerId;

    @BindView(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    private LinearLayoutManager mLayoutManager;
    private CustomerContactRecordListAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter is given this same list, so changes to it only show after notifyDataSetChanged.
     */
    private List<ContactRecord> mList = new ArrayList<>();
    /**
     * Holds the offset passed to the latest sendRequest; success reads it to choose between
     * replacing and appending.
     */
    private int mStart;

    public static final String PARA_CUSTOMER_ID = "customer_id";

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {

        setTitle(getString(R.string.contact_record));
    }

    private void initView() {
        mCustomerId = getIntent().getStringExtra(PARA_CUSTOMER_ID);
        mAdapter = new CustomerContactRecordListAdapter(this, mList);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Pull-up loading is on, starts automatically near the end of the list, and stays
        // available even after a load has completed.
        mXRefreshView.setPullLoadEnable(true);

        mRecyclerView.setHasFixedSize(true);

        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mAdapter.setCustomLoadMoreView(new NoMoreDataFooterView(this));
        mXRefreshView.enableReleaseToLoadMore(false);
        mXRefreshView.enableRecyclerViewPullUp(true);
        mXRefreshView.enablePullUpWhenLoadCompleted(true);
        mXRefreshView.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //refresh data here
                sendRequest(0);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //load more data here
                sendRequest(mList.size());

            }
        });
        mAdapter.setOnAddClickListener(new CustomerContactRecordListAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(ContactRecord contactRecord) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "update");
                // This key's value equals PARA_CUSTOMER_ID.
                bundle.putString("customer_id", mCustomerId);
                bundle.putSerializable("customer_contact_record", contactRecord);
                ActivityUtils.next(CustomerContactRecordListActivity.this, EditContactRecordActivity.class, bundle);
            }
        });

        sendRequest(0);

    }

    private void sendRequest(int start) {
        mStart = start;
        // The activity is passed both as the context and as the handler that receives the
        // response.
        CustomerApi.getInstance().getCustomerFollowups(this, this, mCustomerId,"","", mStart);
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // Offset 0 means a fresh first page, so old rows are dropped and the pull-down indicator
        // is stopped; any other offset appends to what is there.
        if (mStart==0) {
            mList.clear();
            mXRefreshView.stopRefresh();
        }
        ContactRecordListModel model = (ContactRecordListModel) responseObj;
        mList.addAll(model.getContactRecords());
        mAdapter.notifyDataSetChanged();
        // Passing true when the model reports no further pages marks loading complete; false lets
        // a later pull-up fetch the next page.
        mXRefreshView.setLoadComplete(!model.isHasMore());
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        ToastUtil.show(this, JsonUtils.getJsonError(this, responseObj));
        mXRefreshView.stopRefresh();
        // Both indicators are stopped because a failure can follow either a refresh or a load-more
        // request.
        mXRefreshView.stopLoadMore(true);

    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from offset 0 on each resume brings in records changed in
        // EditContactRecordActivity when the user returns.
        sendRequest(0);
    }
}
