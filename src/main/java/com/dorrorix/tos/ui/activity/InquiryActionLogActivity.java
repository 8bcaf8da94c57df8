/*
 * Shows a paged list of action log entries for the inquiry whose id comes from the intent extra.
 * initData binds views, sets the title, configures the XRefreshView and sends the first request at
 * offset 0. Pull-down refresh requests offset 0, and load-more requests from the current list
 * size. Replies come back through the BaseApi.ApiHandle callbacks: success replaces or appends
 * entries and updates the empty message, while failure shows a toast and stops both indicators.
 * The mStart field, set when a request is sent and read when its reply arrives, decides whether
 * the reply replaces or extends the list.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.InquiryActionLogAdapter;
import com.dorrorix.tos.entity.model.InquiryActionLogListModel;
import com.dorrorix.tos.entity.primitive.InquiryActionLog;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.ui.common.NoMoreDataFooterView;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@BoundContentView(R.layout.activity_inquiry_action_log)
public class InquiryActionLogActivity extends BaseActivity implements BaseApi.ApiHandle {
    public static final String INTENT_INQUIRY_ID = "inquiry_id";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.notfound)
    TextView mTvNotfound;
    @BindView(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    /**
     * Offset of the most recent request; success treats 0 as a fresh load that replaces the list.
     */
    private int mStart;
    private String mInquiryId;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<InquiryActionLog> mList = new ArrayList<>();
    private InquiryActionLogAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.inquiry_action_log));
    }

    private void initView() {
        mInquiryId = getIntent().getStringExtra(INTENT_INQUIRY_ID);

        mAdapter = new InquiryActionLogAdapter(this, mList);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mXRefreshView.setPullLoadEnable(true);
        mRecyclerView.setHasFixedSize(true);

        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);

        mAdapter.setCustomLoadMoreView(new NoMoreDataFooterView(this));

        mXRefreshView.enableReleaseToLoadMore(false);
        mXRefreshView.enableRecyclerViewPullUp(true);
        mXRefreshView.enablePullUpWhenLoadCompleted(true);

        // Both overrides only call super, so scrolling adds no behaviour here.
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
                // The next page starts after the entries already shown, e.g. with 20 loaded the
                // request uses start 20.
                sendRequest(mList.size());
            }
        });

        // The first page loads as soon as the view is set up, without waiting for a pull gesture.
        sendRequest(0 );
    }

    private void sendRequest(int start) {
        mStart = start;
        InquiryApi.Instance().getInquiryDealWithLogs(this, this, mInquiryId, mStart);
    }

    @Override
    public void success(int requestType, Object data) {
        // Only a reply to an offset-0 request clears the list and ends the refresh animation;
        // later pages append.
        if (mStart == 0) {
            mList.clear();
            mXRefreshView.stopRefresh();
        }

        InquiryActionLogListModel model = (InquiryActionLogListModel)data;
        mList.addAll(model.getActionLogs());
        // The not-found text is shown only when a fresh load returns nothing; any entries hide it
        // again.
        if (mStart == 0 && mList.size() == 0) {
            mTvNotfound.setVisibility(View.VISIBLE);
        }
        if (mList.size() > 0) {
            mTvNotfound.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        // Passing true when the model reports no further data makes the view show the end-of-data
        // footer.
        mXRefreshView.setLoadComplete(!model.isHasMore());

    }

    @Override
    public void failure(int requestType, Object data) {
        ToastUtil.show(this, JsonUtils.getJsonError(this, data));
        mXRefreshView.stopRefresh();
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        mXRefreshView.stopLoadMore(true);
    }

    @Override
    public void loadFinish() {

    }
}
