/*
 * Edits one authorized customer: a name, a phone number and one PublishConfig chosen from a
 * single-choice list. The result goes back to the caller as an event. toAddCustomer and
 * toEditCustomer pack the mode, the config list and the event class name into the Bundle, and
 * initData reads the mode back through isIntentToAdd. Save runs checkParam and builds an
 * Authorization. It then creates the event class named in the intent by reflection, posts the
 * event on the default EventBus and closes the screen. Delete posts the same kind of event without
 * an Authorization.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ValidUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SingleChoiceAdapter;
import com.dorrorix.tos.entity.primitive.Authorization;
import com.dorrorix.tos.entity.primitive.PublishConfig;
import com.dorrorix.tos.eventbus.event.AuthorizedEvent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@BoundContentView(R.layout.activity_authorized_customers)
public class AuthorizedCustomersActivity extends BaseActivity {
    /**
     * Visible only when editing an existing customer; initData hides it in add mode.
     */
    @BindView(R.id.btn_delete_customer)
    Button mBtnDeleteCustomer;

    @BindView(R.id.recyclerView_choose_version_add_mobile)
    RecyclerView mRecyclerViewVersion;
    /**
     * Holds the selectable PublishConfig list; the config selected here is saved with the
     * customer.
     */
    private SingleChoiceAdapter mSingleChoiceAdapter;
    @BindView(R.id.et_name_auth_customer)
    EditText mEtName;
    @BindView(R.id.et_phone_auth_customer)
    EditText mEtPhone;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Values stored under PARAM_INTENT. isIntentToAdd compares only against the add value, so any
     * other value, including a missing extra, means edit mode.
     */
    public static final String INTENT_TO_ADD_CUSTOMER = "intent_to_add_customer";
    public static final String INTENT_TO_EDIT_CUSTOMER = "intent_to_edit_customer";
    public static final String PARAM_PUBLISH_CONFIG = "param_publish_config";
    public static final String PARAM_INTENT = "param_intent";
    public static final String PARAM_AUTHORIZED = "param_authorized";
    /**
     * Fully qualified class name of the AuthorizedEvent subclass to post; save and delete load it
     * by reflection.
     */
    public static final String PARAM_EVENTBUS_EVENT_NAME = "param_eventbus_event_name";
    public static final String PARAM_POSITION = "param_position";
    /**
     * Config to preselect in add mode; only toAddCustomer puts it.
     */
    public static final String PARAM_ALL_PUBLISH_CONFIG = "param_all_publish_config";

    /**
     * Starts add mode. The list is cast to Serializable, so it must be a serializable List such as
     * ArrayList, or the cast throws ClassCastException. pc is the config to preselect.
     */
    public static void toAddCustomer(Context context,List<PublishConfig> publishConfigList, String eventName,
                                     PublishConfig pc) {
        Bundle b = new Bundle();
        b.putString(PARAM_INTENT, INTENT_TO_ADD_CUSTOMER);
        b.putString(PARAM_EVENTBUS_EVENT_NAME, eventName);
        b.putSerializable(PARAM_PUBLISH_CONFIG, (Serializable) publishConfigList);
        b.putSerializable(PARAM_ALL_PUBLISH_CONFIG,pc);
        ActivityUtils.next(context, AuthorizedCustomersActivity.class, b);
    }

    /**
     * Starts edit mode with the customer to prefill and its position in the caller's list; that
     * position is copied into the posted event.
     */
    public static void toEditCustomer(Context context, Authorization authorization,
                                      List<PublishConfig> publishConfigList, String eventName, int position) {
        Bundle b = new Bundle();
        b.putString(PARAM_INTENT, INTENT_TO_EDIT_CUSTOMER);
        b.putInt(PARAM_POSITION, position);
        b.putSerializable(PARAM_AUTHORIZED, authorization);
        b.putString(PARAM_EVENTBUS_EVENT_NAME, eventName);
        b.putSerializable(PARAM_PUBLISH_CONFIG, (Serializable) publishConfigList);
        ActivityUtils.next(context, AuthorizedCustomersActivity.class, b);
    }

    @Override
    protected void initData() {
        // Binding comes first because every later step reads the bound views.
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();
        if (isIntentToAdd()) {
            mBtnDeleteCustomer.setVisibility(View.GONE);
        } else {
            mBtnDeleteCustomer.setVisibility(View.VISIBLE);
        }

        mRecyclerViewVersion.setNestedScrollingEnabled(false);
        mSingleChoiceAdapter = new SingleChoiceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewVersion.setLayoutManager(linearLayoutManager);
        mRecyclerViewVersion.setAdapter(mSingleChoiceAdapter);

        List<PublishConfig> publishConfigList = getPublishConfigs();
        // Marks index 1, the second config, as selected before binding. The list needs at least
        // two entries, or get throws IndexOutOfBoundsException. A select call below then applies
        // the config passed in.
        publishConfigList.get(1).setSelected(true);
        mSingleChoiceAdapter.bindData(mRecyclerViewVersion, publishConfigList);

        if (!isIntentToAdd()) {
            // toEditCustomer always puts this extra; if it were missing, authorization would be
            // null and the next line would throw.
            Authorization authorization = (Authorization) getIntent().getSerializableExtra(PARAM_AUTHORIZED);
            mEtName.setText(authorization.getCustomerName());
            mEtPhone.setText(authorization.getPhone());
            mSingleChoiceAdapter.select(authorization.getConfig());
        }else {
            // The config that toAddCustomer received as pc.
            PublishConfig pc = (PublishConfig) getIntent().getSerializableExtra(PARAM_ALL_PUBLISH_CONFIG);
            mSingleChoiceAdapter.select(pc);
        }
    }

    private List<PublishConfig> getPublishConfigs() {
        // Unchecked cast of the list written by toAddCustomer or toEditCustomer. It returns null
        // if the extra is missing, and initData then fails at get(1).
        return (List<PublishConfig>) getIntent().getSerializableExtra(PARAM_PUBLISH_CONFIG);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.authorizedCustomers));
        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is posted unless every check in checkParam passes; otherwise the failing
                // check shows its warning.
                if (checkParam()) {
                    // Name and phone are stored as typed; checkParam trimmed them only for its
                    // tests, so surrounding spaces are kept.
                    String name = mEtName.getText().toString();
                    String phone = mEtPhone.getText().toString();
                    Authorization authorization = new Authorization();
                    authorization.setCustomerName(name);
                    authorization.setPhone(phone);
                    authorization.setConfig(mSingleChoiceAdapter.getSelectedConfig());

                    String eventName = getIntent()
                            .getStringExtra(PARAM_EVENTBUS_EVENT_NAME);
                    try {
                        // The caller chooses the event type: the named class must be an
                        // AuthorizedEvent with a public no-argument constructor. A null name, a
                        // missing class, a failed instantiation or a wrong type is caught below
                        // and rethrown as a RuntimeException.
                        Class<?> eventClazz = Class.forName(eventName);
                        AuthorizedEvent event = (AuthorizedEvent) eventClazz.newInstance();
                        if (!isIntentToAdd()) {
                            // Only edit mode carries a position; if the extra is absent, 0 is
                            // used.
                            event.setEditPosition(getIntent().getIntExtra(PARAM_POSITION, 0));
                        }
                        event.setAuthorization(authorization);
                        // The event is posted before finishActivity, so subscribers are notified
                        // before this screen closes.
                        EventBus.getDefault().post(event);
                        finishActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        addTitleRightItem(saveItem);
    }

    private boolean checkParam() {
        // Checks run in order and stop at the first failure: empty name, empty mobile, mobile
        // longer than 20 characters, then format. For example, a name of "Li" with a 21-digit
        // mobile returns false with the too-long warning, and the format test is never reached.
        boolean flag = false;
        // The name is trimmed, so a name of only spaces counts as empty.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showErrorWarn(getString(R.string.noNameWarn));
            return flag;
        }

        String mobile = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.mobile)));
            return flag;
        }

        // Length is counted after trimming: 20 characters pass and 21 fail.
        if (mobile.length() > 20) {
            showErrorWarn(getString(R.string.mobile_too_long));
            return flag;
        }

        // 验证手机号码格式
        if (!ValidUtils.isMobile20(mobile)) {
            showErrorWarn(getString(R.string.input_correct_phone));
            return flag;
        }

        flag = true;
        return flag;
    }

    private boolean isIntentToAdd() {
        // TextUtils.equals accepts null, so a missing extra gives false and the screen acts in
        // edit mode.
        return TextUtils.equals(getIntent().getStringExtra(PARAM_INTENT), INTENT_TO_ADD_CUSTOMER);
    }

    @OnClick(R.id.btn_delete_customer)
    public void deleteAuthorized() {
        // Delete posts the same event type as save but never sets an Authorization; in edit mode
        // it sets only the position.
        String eventName = getIntent().getStringExtra(PARAM_EVENTBUS_EVENT_NAME);

        try {
            Class<?> eventClazz = Class.forName(eventName);
            AuthorizedEvent event = (AuthorizedEvent) eventClazz.newInstance();
            // The button is visible only in edit mode, so this branch is the one normally taken.
            if (!isIntentToAdd()) {
                event.setEditPosition(getIntent().getIntExtra(PARAM_POSITION, 0));
            }
            EventBus.getDefault().post(event);
            finishActivity();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and the delete button's listener; a second unbind would throw
        // IllegalStateException.
        mUnbinder.unbind();
    }
}
