/*
 * Shows one customer's inquiries as a paged list with pull-to-refresh and automatic load-more.
 * Every load goes through sendRequest with an offset, which is kept in mStart so success knows
 * whether to replace the list or append to it. The customer id comes from the PARA_CUSTOMER_ID
 * extra and is sent with fixed status and assignee filters. Refresh asks again from offset 0, and
 * load-more asks from the number of rows already held.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.CustomerInquiryListAdapter;
import com.dorrorix.tos.entity.model.InquiryListModel;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.ui.common.NoMoreDataFooterView;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BoundContentView(R.layout.activity_customer_inquiry_list)
public class CustomerInquiryListActivity extends BaseActivity implements BaseApi.ApiHandle {

    public static final String PARA_CUSTOMER_ID = "customer_id";

    /**
     * The adapter is built on this same list, so success changes it in place and then notifies the
     * adapter.
     */
    private List<Inquiry> mList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    private LinearLayoutManager mLayoutManager;

    private CustomerInquiryListAdapter mAdapter;
    /**
     * Offset of the request most recently sent; 0 means the reply replaces the list.
     */
    private int mStart;
    private String mCustomerId;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.travel_record));
    }

    private void initView() {
        mCustomerId = getIntent().getStringExtra(PARA_CUSTOMER_ID);
        mAdapter = new CustomerInquiryListAdapter(this, mList);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mXRefreshView.setPullLoadEnable(true);
        mRecyclerView.setHasFixedSize(true);

        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        // The adapter's load-more footer is a NoMoreDataFooterView.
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
                sendRequest(0);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The offset is the count already shown: with 20 rows loaded, the next page asks
                // for start 20.
                sendRequest(mList.size());
            }
        });

        mAdapter.setOnAddClickListener(new CustomerInquiryListAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(Inquiry inquiry) {
                InquiryDetailActivity.next(CustomerInquiryListActivity.this, inquiry.getId());
            }
        });

        // Loads the first page on open, before any pull.
        sendRequest(0);
    }

    private void sendRequest(int start) {
        mStart = start;
        // Only start changes between pages; the other three filters are the same on every request.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("customer", mCustomerId);
        hashMap.put("status", "9");
        hashMap.put("assigned", "all");
        hashMap.put("start", String.valueOf(start));
        InquiryApi.Instance().getInquiryList(this, this,
                hashMap);
    }


    @Override
    public void success(int statusCode, Object responseObj) {
        // A first page replaces the list and ends the pull-down animation; a later page is
        // appended.
        if (mStart == 0) {
            mList.clear();
            mXRefreshView.stopRefresh();
        }
        // The cast relies on the inquiry-list request answering with an InquiryListModel.
        InquiryListModel model = (InquiryListModel) responseObj;
        mList.addAll(model.getInquiries());
        mAdapter.notifyDataSetChanged();
        // When the server reports no more rows, load-more is marked complete; otherwise it stays
        // open for the next page.
        mXRefreshView.setLoadComplete(!model.isHasMore());
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        ToastUtil.show(this, JsonUtils.getJsonError(this, responseObj));
        // Both animations are stopped because the failed request may have been either a refresh or
        // a load-more.
        mXRefreshView.stopRefresh();
        mXRefreshView.stopLoadMore(true);
    }

    @Override
    public void loadFinish() {

    }


}
