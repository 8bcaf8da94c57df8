/*
 * Searches destinations by the typed text, with paging. Each text change restarts a 500 ms delay;
 * when it ends, mSearchRunnable requests page 1 and the activity's own success() replaces the
 * adapter's data. Pulling up at the end of the list requests the next page, whose results are
 * appended. hasMore in each reply tells the refresh view whether more can load. The launch extra
 * picks the type sent with every request.
 */
package com.dorrorix.tos.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SearchDestinationAdapter;
import com.dorrorix.tos.entity.model.DestinationListModel;
import com.dorrorix.tos.entity.primitive.Destination;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.DestinationApi;
import com.dorrorix.tos.ui.common.NoMoreDataFooterView;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.List;

@BoundContentView(value = R.layout.activity_search_des, useTitle = false)
public class SearchDestinationActivity extends BaseActivity implements BaseApi.ApiHandle {
    public static final String INTENT_SEARCH_KEY = "intent_search_key";
    /**
     * Values for INTENT_SEARCH_KEY: 1 sends an empty type, and any other value, including none,
     * sends "2".
     */
    public static final int INTENT_SEARCH_COUNTRY_CITY = 1;
    public static final int INTENT_SEARCH_CITY = 2;

    @BindView(R.id.recyc_search_destination_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search_destination)
    EditText mEtDestination;
    @BindView(R.id.xRefreshView_search_destination)
    XRefreshView mRefreshView;

    SearchDestinationAdapter mAdapter;

    private Unbinder mUnbinder;

    /**
     * Type parameter sent with each request, set once in initData(). page is the last page asked
     * for and is reset to 1 by a new search.
     */
    private String mType = "2";
    private int page = 1;

    @Override
    protected void initData() {
        mUnbinder = ButterKnife.bind(this);

        int intentValue = getIntent().getIntExtra(INTENT_SEARCH_KEY, 0);
        if (intentValue == INTENT_SEARCH_COUNTRY_CITY) {
            mType = "";
        }else {
            mType = "2";
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SearchDestinationAdapter();
        mRecyclerView.setAdapter(mAdapter);

        //添加RefreshView
        mRefreshView.setAutoRefresh(false);
        // Only pull-up loading is enabled: there is no refresh on start or on pull-down, and
        // reaching the end loads more automatically.
        mRefreshView.setPullRefreshEnable(false);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setAutoLoadMore(true);
        mRefreshView.setPinnedTime(1000);
        mRefreshView.setMoveForHorizontal(true);
        mAdapter.setCustomLoadMoreView(new NoMoreDataFooterView(this));
        mRefreshView.enableReleaseToLoadMore(false);
        mRefreshView.enableRecyclerViewPullUp(true);
        mRefreshView.enablePullUpWhenLoadCompleted(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // The page is advanced before the request so the request carries the next number.
                // After a first search page is 1, so this asks for 2.
                page++;
                DestinationApi.getInstance().findDestination(SearchDestinationActivity.this, new BaseApi.ApiHandle() {
                    @Override
                    public void success(int statusCode, Object responseObj) {
                        DestinationListModel model = (DestinationListModel) responseObj;
                        // A reply without more pages marks loading complete.
                        mRefreshView.setLoadComplete(!model.isHasMore());
                        List<Destination> desList = model.getDestinations();
                        // Appended, unlike a new search's first page, which replaces the list.
                        mAdapter.addData(desList);
                    }

                    @Override
                    public void failure(int statusCode, Object responseObj) {
                        // The failed page is asked for again by the next load-more. Errors and
                        // completion are handled by the activity's own callbacks, the same as the
                        // first page.
                        page--;
                        SearchDestinationActivity.this.failure(statusCode, responseObj);
                    }
                    @Override
                    public void loadFinish() {
                        SearchDestinationActivity.this.loadFinish();
                    }
                }, mType, mEtDestination.getText().toString(), page);
            }
        });
    }

    @OnClick(R.id.tv_cancel_search_destination)
    public void cancelSearchDestination(View v) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still waiting out its delay is dropped, since it reads the unbound field.
        mSearchHandler.removeCallbacks(mSearchRunnable);
        mUnbinder.unbind();
    }

    /**
     * Starts a new search for the current text from page 1. Its reply goes to this activity's
     * success() and failure().
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            page = 1;
            DestinationApi.getInstance().findDestination(SearchDestinationActivity.this,
                    SearchDestinationActivity.this, mType, mEtDestination.getText().toString(), page);
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so the delayed search runs
     * there and may touch views.
     */
    private Handler mSearchHandler = new Handler();

    @OnTextChanged(value = R.id.et_search_destination, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void desChanged(CharSequence text) {
        if (mSearchRunnable != null) {
            // Every change cancels the pending search, so only text left unchanged for 500 ms is
            // sent. Typing "par" quickly yields one request for "par".
            mSearchHandler.removeCallbacks(mSearchRunnable);
        }
        if (TextUtils.isEmpty(text)) {
            // Clearing the text sends no request and marks loading complete, which leaves the last
            // results in the list.
            mRefreshView.setLoadComplete(true);
        } else {
            mSearchHandler.postDelayed(mSearchRunnable, 500);
        }

    }

    @Override
    public void success(int statusCode, Object responseObj) {
        DestinationListModel model = (DestinationListModel) responseObj;
        mRefreshView.setLoadComplete(!model.isHasMore());
        List<Destination> destinationList = model.getDestinations();
        // The first page replaces whatever the adapter held.
        mAdapter.bindNewData(destinationList);
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        ToastUtil.show(this, JsonUtils.getJsonError(this, responseObj));
        // Stops the load-more indicator, for first-page failures and later-page failures alike.
        mRefreshView.stopLoadMore(true);
    }

    @Override
    public void loadFinish() {

    }
}
