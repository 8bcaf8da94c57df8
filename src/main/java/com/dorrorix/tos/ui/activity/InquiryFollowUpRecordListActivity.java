/*
 * Shows the follow-up records of one inquiry in a pull-to-refresh list and opens
 * EditInquiryFollowUpRecordActivity to add or edit a record. sendRequest() asks InquiryApi for
 * records from a given offset. It routes the reply into this activity's own success(), failure()
 * and loadFinish(). The shared field mStart tells success() whether the reply is a first page,
 * which replaces mList, or a later page, which is appended. Pull-down refresh and onResume reload
 * from offset 0, while auto load-more asks for the records after those already held.
 */
package com.dorrorix.tos.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.InquiryFollowUpRecordListAdapter;
import com.dorrorix.tos.entity.model.FollowupRecordListModel;
import com.dorrorix.tos.entity.primitive.FollowupRecord;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.ui.common.NoMoreDataFooterView;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@BoundContentView(R.layout.activity_inquiry_follow_up_record_list)
public class InquiryFollowUpRecordListActivity extends BaseActivity implements BaseApi.ApiHandle {
    /**
     * Intent extra key for the inquiry id; initView() reads the same "inquiry_id" key by its
     * literal string.
     */
    public static final String INTENT_INQUIRY_ID = "inquiry_id";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.notfound)
    TextView mTvNotfound;

    private InquiryFollowUpRecordListAdapter mAdapter;
    /**
     * Records on screen, handed to the adapter when it is built; success() clears or extends this
     * list in place and then calls notifyDataSetChanged.
     */
    private List<FollowupRecord> mList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    /**
     * Offset of the request whose reply is being handled; 0 marks a first page, which clears mList
     * and may show the not-found text.
     */
    private int mStart;
    private String mInquiryId;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.followUpRecord));

        TitleBarItem addItem = new TitleBarItem();
        addItem.setIconId(R.drawable.add);
        addItem.setColorFilter(R.color.dorrorix_green);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("param_intent", "intent_add_follow_up_record");
                bundle.putString("param_inquiry_id", mInquiryId);
                ActivityUtils.next(InquiryFollowUpRecordListActivity.this, EditInquiryFollowUpRecordActivity.class, bundle);
            }
        });
        addTitleRightItem(addItem);
    }

    private void initView() {
        mInquiryId = getIntent().getStringExtra("inquiry_id");
        mAdapter = new InquiryFollowUpRecordListAdapter(this, mList);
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
                // Refresh starts again at offset 0, so success() replaces the list rather than
                // appending to it.
                sendRequest(0);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The next offset is the count already held: with 20 records shown, the request
                // starts at 20 and its reply is appended after them.
                sendRequest(mList.size());
            }
        });

        // Although registered as the add listener, a tap passes the chosen record to the editor
        // with the edit mode value, while the title-bar button sends the add value and no record.
        mAdapter.setOnAddClickListener(new InquiryFollowUpRecordListAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(FollowupRecord followupRecord) {
                Bundle bundle = new Bundle();
                bundle.putString("param_intent", "intent_edit_follow_up_record");
                bundle.putString("param_inquiry_id", mInquiryId);
                bundle.putSerializable("param_followup_record", followupRecord);
                ActivityUtils.next(InquiryFollowUpRecordListActivity.this, EditInquiryFollowUpRecordActivity.class, bundle);
            }
        });
        sendRequest(0);
    }

    /**
     * Issues one follow-up query for mInquiryId from the given offset; the anonymous handler
     * forwards each callback to this activity's ApiHandle methods, so one set of handlers serves
     * refresh, load-more and resume.
     */
    private void sendRequest(final int start) {
        // Kept so success() can tell a first page from a later one. Each reply sets it back to its
        // own request's offset, so a reload and a load-more that overlap keep their pages apart.
        this.mStart = start;
        InquiryApi.Instance().getInquiryFollowups(this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                mStart = start;
                InquiryFollowUpRecordListActivity.this.success(statusCode, responseObj);
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                InquiryFollowUpRecordListActivity.this.failure(statusCode, responseObj);
            }

            @Override
            public void loadFinish() {
                InquiryFollowUpRecordListActivity.this.loadFinish();
            }
        }, mInquiryId, "", "", mStart);
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // A first-page reply replaces the old records and ends the pull-down refresh indicator.
        if (mStart == 0) {
            mList.clear();
            mXRefreshView.stopRefresh();
        }
        // The reply is cast without a check, so a response of any other type throws
        // ClassCastException here.
        FollowupRecordListModel model = (FollowupRecordListModel) responseObj;
        mList.addAll(model.getFollowupRecords());

        // The not-found text appears only when a first page brings no records, and any non-empty
        // list hides it; an empty later page leaves it as it was.
        if (mStart == 0 && mList.size() == 0) {
            mTvNotfound.setVisibility(View.VISIBLE);
        }
        if (mList.size() > 0) {
            mTvNotfound.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();

        // Passes the inverse of the model's hasMore flag, so a last page marks loading as
        // complete.
        mXRefreshView.setLoadComplete(!model.isHasMore());
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        ToastUtil.show(InquiryFollowUpRecordListActivity.this, JsonUtils.getJsonError(InquiryFollowUpRecordListActivity.this, responseObj));
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        mXRefreshView.stopRefresh();
        mXRefreshView.stopLoadMore(true);
    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from offset 0 each time the activity returns to the front, so records added or
        // edited in EditInquiryFollowUpRecordActivity appear on return.
        sendRequest(0);
    }
}
