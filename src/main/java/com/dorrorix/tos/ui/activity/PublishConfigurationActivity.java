/*
 * Lets the user pick one publish configuration from a list and hands the choice back through
 * EventBus. next() packs the list, the preselected index, an event class name and the item's
 * position into the launch extras. initData() marks the preselected entry and shows the list in a
 * single-choice adapter. The Save title item reads the event class name and asks for confirmation
 * first if that class is an AllPublishConfigEvent. savePublishConfig() then builds an event of
 * that class with the selected config and position, posts it and closes the screen.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SingleChoiceAdapter;
import com.dorrorix.tos.entity.primitive.PublishConfig;
import com.dorrorix.tos.eventbus.event.AllPublishConfigEvent;
import com.dorrorix.tos.eventbus.event.ChoosePublishConfigEvent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@BoundContentView(R.layout.activity_publish_setting)
public class PublishConfigurationActivity extends BaseActivity {
    public static final String PARAM_PUBLISH_CONFIG = "param_publish_config";
    public static final String PARAM_DEFAULT_SELECTED_POSITION = "param_default_selected_position";
    public static final String PARAM_EVENTBUS_EVENT_NAME = "param_eventbus_event_name";
    public static final String PARAM_CONFIG_POSITION = "param_config_position";
    @BindView(R.id.recyc_publish_setting)
    RecyclerView mRecyclerViewVersion;
    private Unbinder mUnbinder;
    private SingleChoiceAdapter mSingleChoiceAdapter;


    /**
     * The list is cast to Serializable for the Bundle, so a list type that isn't Serializable
     * fails here with ClassCastException. eventName must be the full class name of a
     * ChoosePublishConfigEvent subtype with a no-argument constructor, because it is later loaded
     * and instantiated by reflection.
     */
    public static void next(Context context, List<PublishConfig> publishConfigList, int defaultConfigPosition, String eventName, int positionInList) {
        Bundle b = new Bundle();
        b.putSerializable(PARAM_PUBLISH_CONFIG, (Serializable) publishConfigList);
        b.putInt(PARAM_DEFAULT_SELECTED_POSITION, defaultConfigPosition);
        b.putString(PARAM_EVENTBUS_EVENT_NAME, eventName);
        b.putInt(PARAM_CONFIG_POSITION, positionInList);
        ActivityUtils.next(context, PublishConfigurationActivity.class, b);
    }

    @Override
    protected void initData() {
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();
        mRecyclerViewVersion.setNestedScrollingEnabled(false);

        mSingleChoiceAdapter = new SingleChoiceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewVersion.setLayoutManager(linearLayoutManager);
        mRecyclerViewVersion.setAdapter(mSingleChoiceAdapter);


        List<PublishConfig> publishConfigList = getPublishConfigs();
        // With no extra the first entry is preselected. The list must hold at least
        // defaultPosition + 1 items, or get() throws.
        int defaultPosition = getIntent().getIntExtra(PARAM_DEFAULT_SELECTED_POSITION, 0);

        publishConfigList.get(defaultPosition).setSelected(true);
        mSingleChoiceAdapter.bindData(mRecyclerViewVersion, publishConfigList);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.publishConfiguration));
        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // The event class is instantiated here only to test its type. An
                    // AllPublishConfigEvent makes saving wait for the warning dialog's confirm
                    // button; any other type saves at once.
                    Class<?> clazz = Class.forName(getIntent().getStringExtra(PARAM_EVENTBUS_EVENT_NAME));
                    boolean isAll = (clazz.newInstance() instanceof AllPublishConfigEvent);

                    if (isAll) {
                        final WarnDiloag diloag = new WarnDiloag(v.getContext());
                        diloag.show();
                        diloag.setMessage(getString(R.string.modifyPublistConfigHasEditedWarn));
                        diloag.setEnsureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                diloag.dismiss();
                                savePublishConfig();
                            }
                        });
                    } else {
                        savePublishConfig();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        addTitleRightItem(saveItem);
    }

    private void savePublishConfig() {
        PublishConfig pc = mSingleChoiceAdapter.getSelectedConfig();
        try {
            Class<?> clazz = Class.forName(getIntent().getStringExtra(PublishConfigurationActivity.PARAM_EVENTBUS_EVENT_NAME));
            ChoosePublishConfigEvent event = (ChoosePublishConfigEvent) clazz.newInstance();
            event.setPublishConfig(pc);
            event.setPositionInList(getIntent().getIntExtra(PARAM_CONFIG_POSITION, 0));
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishActivity();
    }


    /**
     * Unchecked cast of the list stored by next(). The screen must be started through next() for
     * this to be non-null.
     */
    private List<PublishConfig> getPublishConfigs() {
        return (List<PublishConfig>) getIntent().getSerializableExtra(PARAM_PUBLISH_CONFIG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy() clears the view fields that were bound in initData().
        mUnbinder.unbind();
    }
}
