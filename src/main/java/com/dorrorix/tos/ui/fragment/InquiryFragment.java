/*
 * Shows a searchable, filterable, paged inquiry list with pull-to-refresh and automatic load-more,
 * and opens screens to add an inquiry, view one or change the filters. initData binds the views,
 * builds the title bar and runs initView, which sets default filters, wires the list and sends the
 * first request. Five filter strings hold display values; sendRequest turns them and the search
 * text into the request body for InquiryApi and records the offset in mStart. The filter screen is
 * started for a result under REQ_CODE, and onActivityResult replaces all five filters from its
 * answer before reloading. success reads mStart to decide whether a page replaces or extends
 * mList.
 */
package com.dorrorix.tos.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.InquiryListAdapter;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.model.InquiryListModel;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.ui.activity.EditInquiryActivity;
import com.dorrorix.tos.ui.activity.InquiryDetailActivity;
import com.dorrorix.tos.ui.activity.InquiryFilterActivity;
import com.dorrorix.tos.ui.common.InquiryStatusView;
import com.dorrorix.tos.ui.common.NoMoreDataFooterView;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BoundContentView(R.layout.fragment_inquiry)
public class InquiryFragment extends BaseFragment implements BaseApi.ApiHandle {

    @BindView(R.id.xRefreshView)
    XRefreshView mXRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.notfound)
    TextView mTvNotfound;

    private View mHeaderView;
    private LinearLayoutManager mLayoutManager;
    private InquiryListAdapter mAdapter;
    private List<Inquiry> mList = new ArrayList<>();
    private ClearEditText mEtKey;
    private TextView mTvFilter;
    private int mStart;
    /**
     * The filter fields hold values as shown to the user and exchanged with the filter screen;
     * sendRequest translates them into request values.
     */
    private String mFilterStatus;
    private String mFilterDepartFrom;
    private String mFilterDepartTo;
    private String mFilterAssign;
    private String mFilterCreator;

    private Unbinder unbinder;
    /**
     * Request code for the filter screen; onActivityResult acts only on results that carry it
     * together with RESULT_OK.
     */
    public static final int REQ_CODE = 1001;

    @Override
    protected void initData(View fragmentView) {
        // Binding has to happen before initView, which uses the bound refresh view and list; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, fragmentView);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {

        hideBack();
        setTitleBarBacground(R.color.dorrorix_green);

        TitleBarItem item = new TitleBarItem();
        item.setItemName(getString(R.string.inquiry));
        item.setTextSize(20);
        item.setTextColor(R.color.white);
        addTitleCenterItem(item);

        TitleBarItem addItem = new TitleBarItem();
        addItem.setIconId(R.drawable.add);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The only extra passed to the edit screen is "param_intent" set to "add_inquiry".
                bundle.putString("param_intent", "add_inquiry");
                ActivityUtils.next(view.getContext(), EditInquiryActivity.class, bundle);
            }
        });
        addTitleRightItem(addItem);
    }

    private void initView() {

        // The defaults are active status, no depart bounds, assigned to the user id from
        // AccountManager, and any creator. They must be set before the first sendRequest, which
        // reads all of them.
        mFilterStatus = getString(R.string.active);
        mFilterDepartFrom = getString(R.string.nothing);
        mFilterDepartTo = getString(R.string.nothing);
        mFilterAssign = AccountManager.getInstance(getContext()).getUserId();
        mFilterCreator = getString(R.string.all);

        mXRefreshView.setPullLoadEnable(true);
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new InquiryListAdapter(getContext(), mList);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mHeaderView = mAdapter.setHeaderView(R.layout.view_list_header_search, mRecyclerView);
        // The search box lives in the adapter's header view, not in the fragment layout.
        mEtKey = (ClearEditText) mHeaderView.findViewById(R.id.key);
        mEtKey.setHint(getString(R.string.search_key) + Constants.SPACES);
        mEtKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter runs a search from offset 0; every other key returns
                // false so the field handles it.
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
        mTvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The filter screen opens preloaded with the current five values, under the same
                // keys onActivityResult reads back.
                bundle.putString("status", mFilterStatus);
                bundle.putString("depart_from", mFilterDepartFrom);
                bundle.putString("depart_to", mFilterDepartTo);
                bundle.putString("assign", mFilterAssign);
                bundle.putString("creator", mFilterCreator);
                ActivityUtils.nextForResult(getContext(), InquiryFilterActivity.class, bundle, REQ_CODE);
            }
        });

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
                // Load-more asks from the current item count, e.g. with 20 inquiries loaded the
                // next request starts at offset 20.
                sendRequest(mList.size());
            }
        });

        mAdapter.setOnAddClickListener(new InquiryListAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(Inquiry inquiry) {
                // A tapped row opens the detail screen with only the inquiry id.
                InquiryDetailActivity.next(aty, inquiry.getId());
            }
        });

        sendRequest(0);
    }

    private void sendRequest(int start) {
        mStart = start;
        Map<String, String> body = new HashMap<>();
        // start is the row offset as a string, e.g. "20" for the second request after 20 rows are
        // loaded.
        body.put("start", String.valueOf(start));
        // q is added only when the text is non-blank after trimming, yet it carries the untrimmed
        // text.
        if (!TextUtils.isEmpty(mEtKey.getText().toString().trim())) {
            body.put("q", mEtKey.getText().toString());
        }
        // Status goes out as the value InquiryStatusView maps from the displayed word, not as the
        // word itself.
        body.put("status", InquiryStatusView.getInquiryValueByWord(getContext(), mFilterStatus));
        // An unset bound of the depart range falls back to a far past or far future date
        if (mFilterDepartFrom.equals(getString(R.string.nothing)) == false || mFilterDepartTo.equals(getString(R.string.nothing)) == false) {
            // depart is sent as from, a hyphen, then to, and only when at least one bound is set.
            // With only a start chosen it is that start, a hyphen and the fixed upper bound; with
            // neither set the key is left out.
            String filterDepart = "";
            if (mFilterDepartFrom.equals(getString(R.string.nothing))) {
                filterDepart += "1900-01-01";
            } else {
                filterDepart += mFilterDepartFrom;
            }
            filterDepart += "-";
            if (mFilterDepartTo.equals(getString(R.string.nothing))) {
                filterDepart += "2100-01-01";
            } else {
                filterDepart += mFilterDepartTo;
            }
            body.put("depart", filterDepart);
        }
        // The localized "all" label, matched ignoring case, becomes the literal "all"; any other
        // value, such as the default user id, is sent unchanged. The creator field follows the
        // same rule.
        if (mFilterAssign.equalsIgnoreCase(getString(R.string.all))) {
            body.put("assigned", "all");
        } else {
            body.put("assigned", mFilterAssign);
        }
        if (mFilterCreator.equalsIgnoreCase(getString(R.string.all))) {
            body.put("creator", "all");
        } else {
            body.put("creator", mFilterCreator);
        }

        InquiryApi.Instance().getInquiryList(aty, this, body);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New filters reload the list at once, however many items are loaded.
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
            // All five filters are replaced together from the extras, under the keys the filter
            // screen was opened with.
            mFilterStatus = data.getStringExtra("status");
            mFilterDepartFrom = data.getStringExtra("depart_from");
            mFilterDepartTo = data.getStringExtra("depart_to");
            mFilterAssign = data.getStringExtra("assign");
            mFilterCreator = data.getStringExtra("creator");
            sendRequest(0);
        }
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // A reply that arrives after the view is destroyed and unbound is dropped.
        if (mXRefreshView == null) {
            return;
        }
        // A first-page reply drops the old rows and stops the refresh spinner; load-more replies
        // only append.
        if (mStart == 0) {
            mList.clear();
            mXRefreshView.stopRefresh();
        }
        InquiryListModel inquiryListModel = (InquiryListModel) responseObj;
        mList.addAll(inquiryListModel.getInquiries());
        // Not-found shows only for an empty first page; any rows hide it, and an empty later page
        // leaves it unchanged.
        if (mStart == 0 && mList.size() == 0) {
            mTvNotfound.setVisibility(View.VISIBLE);
        }
        if (mList.size() > 0) {
            mTvNotfound.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        // The widget is marked complete exactly when the server reports no further pages.
        mXRefreshView.setLoadComplete(!inquiryListModel.isHasMore());
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        if (mXRefreshView == null) {
            return;
        }
        // The error text is shown as a toast and both loading states are ended, while the existing
        // rows and filters stay as they were.
        ToastUtil.show(getContext(), JsonUtils.getJsonError(getContext(), responseObj));
        mXRefreshView.stopRefresh();
        mXRefreshView.stopLoadMore(true);
    }

    @Override
    public void loadFinish() {}

    @Override
    public void onResume() {
        super.onResume();
        // On return, the list reloads from offset 0 only while fewer than 24 items are held.
        if (mList.size() < 24) {
            sendRequest(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the checks in success and failure test for.
        unbinder.unbind();
    }

}
