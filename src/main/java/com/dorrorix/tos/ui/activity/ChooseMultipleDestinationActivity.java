/*
 * Lets the user build a list of destinations or start cities, chosen by a type string, and hands
 * the list back to the screen that opened it by posting an EventBus event whose class name was
 * passed in. next() packs the type, that event class name and any earlier selection into a Bundle.
 * initData binds views, registers on the default EventBus, labels the screen and fills
 * SelectedDestinationView. Each SearchDestinationEvent arriving in onEvent appends to that view.
 * Save builds the named result event, fills it with the view's data, posts it and finishes;
 * onDestroy undoes the binding and registration made in initData.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Destination;
import com.dorrorix.tos.eventbus.event.SearchDestinationEvent;
import com.dorrorix.tos.eventbus.event.SearchDestinationResultEvent;
import com.dorrorix.tos.ui.common.SelectedDestinationView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@BoundContentView(R.layout.activity_search_destination)
public class ChooseMultipleDestinationActivity extends BaseActivity {

    /**
     * Intent extra keys; the event-name key is private because only next() writes it and only the
     * Save handler reads it.
     */
    public static final String PARAM_TYPE= "param_type";
    public static final String PARAM_SELECTED_DESTINATIONS = "param_selected_destinations";
    private static final String PARAM_EVENTBUS_EVENT_NAME= "param_eventbus_event_name";

    @BindView(R.id.tv_search_destination)
    TextView mTvSearchDestination;
    @BindView(R.id.tv_selected_destination)
    TextView mTvSelectedDestination;
    @BindView(R.id.selected_destination_view)
    SelectedDestinationView mSelectedDestinationView;

    private String mType;

    private Unbinder mUnbinder;

    public static void next(Context context, String eventBusEventName, List<Destination> selectedDestinationList, String type) {
        Bundle b = new Bundle();
        b.putString(PARAM_TYPE, type);
        b.putString(PARAM_EVENTBUS_EVENT_NAME, eventBusEventName);
        // A null or empty list leaves the extra absent, so getSerializableExtra later returns null
        // and bind receives null; the cast needs the list's runtime class to be Serializable, as
        // ArrayList is.
        if (!ListUtils.isEmpty(selectedDestinationList)) {
            b.putSerializable(PARAM_SELECTED_DESTINATIONS, (Serializable) selectedDestinationList);
        }
        ActivityUtils.next(context, ChooseMultipleDestinationActivity.class, b);
    }

    @Override
    protected void initData() {
        mUnbinder = ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        mType = getIntent().getStringExtra(PARAM_TYPE);
        initTitleBar();

        final List<Destination> selectedDesList = (List<Destination>) getIntent().getSerializableExtra(PARAM_SELECTED_DESTINATIONS);

        // Queuing bind on the view's message queue defers it until after the current setup pass
        // instead of running it inside initData.
        mSelectedDestinationView.post(new Runnable() {
            @Override
            public void run() {
                mSelectedDestinationView.bind(selectedDesList);
            }
        });
    }

    private void initTitleBar() {
        // The type is compared case-insensitively with localized string resources; any other value
        // keeps the default title and labels, but the Save item is still added.
        if (mType.equalsIgnoreCase(getString(R.string.searchDestination))) {
            setTitle(getString(R.string.chooseYourDestination));
            mTvSearchDestination.setHint(R.string.searchDestination);
            mTvSelectedDestination.setText(R.string.selectedDestination);
        } else if (mType.equalsIgnoreCase(getString(R.string.searchStartCity))) {
            setTitle(getString(R.string.chooseStartCity));
            mTvSearchDestination.setHint(R.string.searchStartCity);
            mTvSelectedDestination.setText(R.string.selectedStartCity);
        }

        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event class name is read at click time; it must name a
                // SearchDestinationResultEvent subtype with an accessible no-argument constructor,
                // and any failure here is rethrown, so finish() is never reached.
                String eventName = getIntent().getStringExtra(PARAM_EVENTBUS_EVENT_NAME);
                try {
                    SearchDestinationResultEvent event
                            = (SearchDestinationResultEvent) Class.forName(eventName).newInstance();
                    event.setDestinationList(mSelectedDestinationView.getData());
                    EventBus.getDefault().post(event);
                    ChooseMultipleDestinationActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        });
        addTitleRightItem(saveItem);
    }

    @OnClick(R.id.tv_search_destination)
    public void searchDestination(View view) {
        ActivityUtils.next(view.getContext(), SearchDestinationActivity.class);

    }

    /**
     * Receives destinations picked in SearchDestinationActivity, which this screen opens from the
     * search field.
     */
    @Subscribe
    public void onEvent(SearchDestinationEvent event) {
        Destination selectDestination = event.getDes();
        // don't add the destination if exist already
        List<Destination> destinationList = mSelectedDestinationView.getData();
        // Ids are compared ignoring case, so with "abc" already selected, an incoming "ABC" is
        // dropped.
        for (Destination d : destinationList) {
            if (d.getId().equalsIgnoreCase(selectDestination.getId())) {
                return;
            }
        }
        mSelectedDestinationView.add(selectDestination);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Unregistering releases the default EventBus's reference to this activity; until then,
        // events reach it even while another screen is in front.
        EventBus.getDefault().unregister(this);
    }
}
