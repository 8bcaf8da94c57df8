/*
 * Edits a list of chosen countries and cities, shown as tags sized to their text. The list arrives
 * in the launching Intent, new picks return from the search screen as SearchDestinationEvent, and
 * Save posts the adapter's list as a MainDestinationEvent and closes. Each change is regrouped
 * with CountryCityUtils.splitDes, so each group of cities follows its parent country, which is
 * marked with type 1. The grid has one span per pixel of the RecyclerView width, so it is built
 * only after layout. The activity is registered on EventBus from initData until onDestroy.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.BussinessUtils;
import com.dorrorix.lib.utils.DensityUtil;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SelectedCountryAndDesAdapter;
import com.dorrorix.tos.entity.primitive.Destination;
import com.dorrorix.tos.eventbus.event.MainDestinationEvent;
import com.dorrorix.tos.eventbus.event.SearchDestinationEvent;
import com.dorrorix.tos.utils.CountryCityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@BoundContentView(R.layout.acitvity_choose_country_des)
public class ChooseCountryAndDesActivity extends BaseActivity {

    /**
     * Intent extra key for the serialized list; it is left out when the list is null or empty.
     */
    public static final String PARAM_DESTINATION_LIST = "param_des_list";

    @BindView(R.id.tv_search_country_des)
    TextView mTvSearchCountryDes;

    @BindView(R.id.recyclerView_country_des)
    RecyclerView mRecyclerView;

    private SelectedCountryAndDesAdapter mAdapter;
    private Unbinder mUnbinder;

    /**
     * The cast requires the passed List to be Serializable, as ArrayList is; with no extra,
     * initRecyclerView loads nothing.
     */
    public static void next(Context context, List<Destination> desList) {
        Bundle b = new Bundle();
        if (!ListUtils.isEmpty(desList)) {
            b.putSerializable(PARAM_DESTINATION_LIST, (Serializable) desList);
        }
        ActivityUtils.next(context, ChooseCountryAndDesActivity.class, b);
    }

    @Override
    protected void initData() {
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initTitleBar();
        // Posted so it runs after layout, when getWidth returns the real width.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                initRecyclerView();
            }
        });
    }

    private void initTitleBar() {
        this.setTitle(getString(R.string.searchDestination));

        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainDestinationEvent event = new MainDestinationEvent();
                event.setDestinationList(mAdapter.getData());
                EventBus.getDefault().post(event);

                finish();
            }
        });
        this.addTitleRightItem(saveItem);
    }


    public void initRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        // One span per pixel, so each tag spans its estimated width
        int maxColumns = mRecyclerView.getWidth();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
                maxColumns);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new SelectedCountryAndDesAdapter(this);
        // For example, a tag estimated at 180 px in a 1080 px grid takes 180 of the 1080 spans, so
        // tags fill a row until their widths add up to the view width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Destination destination = mAdapter.getData().get(position);
                String labelName = BussinessUtils.getName(destination.getName_cn(), destination.getName_en());
                int estimateWith = getCustomTagEstimateWidth(labelName);
                // A tag wider than the view takes a whole row.
                return Math.min(estimateWith, maxColumns);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Unchecked cast of the extra written by next; null when no list was passed.
        List<Destination> desList = (List<Destination>) getIntent().getSerializableExtra(PARAM_DESTINATION_LIST);
        if (!ListUtils.isEmpty(desList)) {
            List<Object> countryCityList = CountryCityUtils.splitDes(desList);
            if (!ListUtils.isEmpty(countryCityList)) {
                List<Destination> destinationList = new ArrayList<>();

                Destination tmpDes;
                for (Object obj : countryCityList) {
                    // A List element is one country's cities. The country header is taken from the
                    // first city's parent and marked type 1, then placed before its cities; any
                    // other element is added on its own.
                    if (obj instanceof List) {
                        List<Destination> citysList = (List<Destination>) obj;
                        Destination country = citysList.get(0).getParent();
                        country.setType(1);
                        destinationList.add(country);
                        destinationList.addAll(citysList);
                    } else {
                        tmpDes = (Destination) obj;
                        destinationList.add(tmpDes);
                    }
                }

                mAdapter.bind(destinationList);
            }
        }
    }

    /**
     * The sum is 10 dp + itemPadding on both sides + text width + 1 dp + 50 dp. With density 2,
     * itemPadding 16 px and 100 px of text, that is 20 + 32 + 100 + 2 + 100 = 254 px.
     */
    private int getCustomTagEstimateWidth(String name) {
        return DensityUtil.dip2px(this, 10) + getResources().getDimensionPixelSize(R.dimen.itemPadding) * 2
                + getCharacterWidth(name) + DensityUtil.dip2px(this, 1) + DensityUtil.dip2px(this, 50);
    }

    /**
     * Measures with the Paint of a temporary EditText at itemTextSize. Each character's width is
     * rounded up, so the total is never below the unrounded sum; null or empty text gives 0.
     */
    public int getCharacterWidth(String text) {
        int w = 0;
        if (!TextUtils.isEmpty(text)) {
            EditText et = new EditText(this);
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.itemTextSize));
            Paint paint = et.getPaint();
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                w += (int) Math.ceil(widths[j]);
            }
        }
        return w;
    }


    @OnClick(R.id.tv_search_country_des)
    public void searchDestination(View view) {
        Bundle b = new Bundle();
        // Opens the search screen in country/city mode; the chosen destination comes back through
        // onEvent.
        b.putInt(SearchDestinationActivity.INTENT_SEARCH_KEY, SearchDestinationActivity.INTENT_SEARCH_COUNTRY_CITY);
        ActivityUtils.next(view.getContext(), SearchDestinationActivity.class, b);
    }


    /**
     * A destination whose id matches an existing one, ignoring case, is ignored. Otherwise it is
     * appended to the adapter's live list, and the whole list is regrouped and rebound.
     */
    @Subscribe
    public void onEvent(SearchDestinationEvent event) {
        Destination selectDestination = event.getDes();
        for (Destination destination : mAdapter.getData()) {
            if (destination.getId().equalsIgnoreCase(selectDestination.getId())) {
                return;
            }
        }
        mAdapter.getData().add(selectDestination);

        List<Object> countryCityList = CountryCityUtils.splitDes(mAdapter.getData());
        if (!ListUtils.isEmpty(countryCityList)) {
            List<Destination> destinationList = new ArrayList<>();

            Destination tmpDes;
            for (Object obj : countryCityList) {
                if (obj instanceof List) {
                    List<Destination> citysList = (List<Destination>) obj;
                    Destination country = citysList.get(0).getParent();
                    country.setType(1);

                    destinationList.add(country);
                    destinationList.addAll(citysList);
                } else {
                    tmpDes = (Destination) obj;
                    destinationList.add(tmpDes);
                }
            }

            mAdapter.bind(destinationList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view bindings and stops receiving events once the activity is destroyed.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
