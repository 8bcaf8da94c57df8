/*
 * Shows a searchable, paged customer list with pull-to-refresh and automatic load-more, and opens
 * screens to add a customer or view one. initData binds the views, builds the title bar and then
 * runs initView, which wires the list and ends by sending the first request. Every fetch goes
 * through sendRequest, which records its offset in mStart and hands this fragment to CustomerApi
 * as the handler for success or failure. success reads mStart to decide whether the returned page
 * replaces or extends mList, then tells the adapter built over mList to redraw.
 */
package com.dorrorix.tos.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.common.ClearEditText;
import com.dorrorix.lib.ui.fragment.BaseFragment;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.AppUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.CustomerListAdapter;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.model.CustomerListModel;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.CustomerApi;
import com.dorrorix.tos.ui.activity.CustomerDetailActivity;
import com.dorrorix.tos.ui.activity.EditCustomerActivity;
import com.dorrorix.tos.ui.common.NoMoreDataFooterView;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@BoundContentView(R.layout.fragment_customer)
public class CustomerFragment extends BaseFragment implements BaseApi.ApiHandle {

    @BindView(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.notfound)
    TextView mTvNotfound;

    private View mHeaderView;
    private LinearLayoutManager mLayoutManager;
    private CustomerListAdapter mAdapter;
    /**
     * Rows backing the adapter: cleared on a first-page reply and appended to on later pages, so
     * its size is also the offset for the next load-more.
     */
    private List<Customer> mList = new ArrayList<>();
    private ClearEditText mEtKey;
    private TextView mTvFilter;
    /**
     * Offset of the most recent request only; success reads it to tell a first-page reply (0) from
     * a load-more reply.
     */
    private int mStart;
    private Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    protected void initData(View fragmentView) {
        // Binding has to happen before initView, which uses mXRefreshView and mRecyclerView; the
        // Unbinder is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, fragmentView);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        hideBack();
        setTitleBarBacground(R.color.dorrorix_green);

        TitleBarItem item = new TitleBarItem();
        item.setItemName(getString(R.string.customerInfo));
        item.setTextSize(20);
        item.setTextColor(R.color.white);
        addTitleCenterItem(item);

        TitleBarItem addItem = new TitleBarItem();
        addItem.setIconId(R.drawable.add);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The only extra passed is "type" set to "add"; no customer id is sent.
                bundle.putString("type", "add");
                ActivityUtils.next(getContext(), EditCustomerActivity.class, bundle);
            }
        });
        addTitleRightItem(addItem);
    }

    private void initView() {
        mAdapter = new CustomerListAdapter(getContext(), mList);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The search header is attached through the adapter, so mEtKey and mTvFilter are looked up
        // inside mHeaderView rather than in the fragment layout.
        mHeaderView = mAdapter.setHeaderView(R.layout.view_list_header_search, mRecyclerView);
        mEtKey = (ClearEditText) mHeaderView.findViewById(R.id.key);
        mEtKey.setHint(getString(R.string.search_key) + Constants.SPACES);
        mEtKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter runs a search: it drops focus, hides the keyboard and
                // reloads from offset 0; returning true consumes the event, and any other key
                // returns false so the field handles it.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mEtKey.clearFocus();
                    AppUtils.closeKeyBorad(getActivity());
                    sendRequest(0);
                    return true;
                }
                return false;
            }
        });
        mTvFilter = (TextView) mHeaderView.findViewById(R.id.filter);
        // The header's filter control is hidden because this list has no filter screen.
        mTvFilter.setVisibility(View.GONE);

        mRecyclerView.setAdapter(mAdapter);
        mXRefreshView.setPullLoadEnable(true);
        mRecyclerView.setHasFixedSize(true);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mAdapter.setCustomLoadMoreView(new NoMoreDataFooterView(getContext()));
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
                // Load-more asks from the current item count, e.g. with 20 customers loaded the
                // next request starts at offset 20.
                sendRequest(mList.size());
            }
        });

        mAdapter.setOnAddClickListener(new CustomerListAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(Customer customer) {
                Bundle bundle = new Bundle();
                // A tapped row opens the detail screen with only the customer id.
                bundle.putString("customer_id", customer.getId());
                ActivityUtils.next(getContext(), CustomerDetailActivity.class, bundle);
            }
        });

        // The first page loads as soon as the view is set up.
        sendRequest(0);
    }

    private void sendRequest(int start) {
        mStart = start;
        // The search text is read at send time, so refresh and load-more both reuse whatever is in
        // the box.
        CustomerApi.getInstance().getCustomerList(aty, this, mEtKey.getText().toString(), start);
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // A reply that arrives after the view is destroyed and unbound is dropped.
        if (mXRefreshView == null) {
            return;
        }
        // A first-page reply drops the old rows before adding and stops the refresh spinner;
        // load-more replies only append.
        if (mStart == 0) {
            mList.clear();
            mXRefreshView.stopRefresh();
        }
        CustomerListModel customerListModel = (CustomerListModel) responseObj;
        mList.addAll(customerListModel.getCustomers());
        // Not-found shows only when a first page comes back empty; any non-empty list hides it,
        // and an empty later page leaves it as it was.
        if (mStart == 0 && mList.size() == 0) {
            mTvNotfound.setVisibility(View.VISIBLE);
        }
        if (mList.size() > 0) {
            mTvNotfound.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        // The widget receives the inverse of hasMore, so it is marked complete exactly when the
        // server reports no further pages.
        mXRefreshView.setLoadComplete(!customerListModel.isHasMore());
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        if (mXRefreshView == null) {
            return;
        }
        // The server's error text is shown as a toast and both refresh and load-more are ended;
        // mList is left untouched, so the previous rows stay on screen.
        ToastUtil.show(getContext(), JsonUtils.getJsonError(getContext(), responseObj));
        mXRefreshView.stopRefresh();
        mXRefreshView.stopLoadMore(true);
    }

    @Override
    public void loadFinish() {}

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen reloads from offset 0 only while fewer than 24 items are held,
        // so a longer loaded list keeps its rows.
        if (mList.size() < 24) {
            sendRequest(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is what the null checks in success
        // and failure test.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound again on the view the base class returns, and that Unbinder is kept in
        // unbinder1, apart from the one onDestroyView releases.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

}
