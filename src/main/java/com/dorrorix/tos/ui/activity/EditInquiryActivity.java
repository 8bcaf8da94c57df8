/*
 * Builds a form screen that either creates a new travel inquiry or edits an existing one,
 * depending on the PARAM_INTENT extra. initData binds the views, registers for EventBus events and
 * fills the choice lists and defaults; in edit mode, bindEditData later copies the serialized
 * Inquiry from the intent into the views on the first window focus. Values picked on other screens
 * come back as EventBus events or activity results and are held in fields or view tags.
 * getInquryParams rebuilds a fresh Inquiry from all of that on every call. Saving checks that
 * Inquiry with checkParams, sends it through InquiryApi and handles the reply in the ApiHandle
 * callbacks, while a snapshot taken after setup lets the back button warn about unsaved edits.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.MultipleChoiceItem;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.MultipleChoiceView;
import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.lib.utils.BussinessUtils;
import com.dorrorix.lib.utils.DateUtils;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.lib.utils.ReflexUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.AddVisitorAdapter;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.model.InquiryModel;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.entity.primitive.Destination;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.eventbus.event.AddVisitorEvent;
import com.dorrorix.tos.eventbus.event.AttrAndAtyEvent;
import com.dorrorix.tos.eventbus.event.ContactEvent;
import com.dorrorix.tos.eventbus.event.DepartCityEvent;
import com.dorrorix.tos.eventbus.event.InquiryMemoEvent;
import com.dorrorix.tos.eventbus.event.MainDestinationEvent;
import com.dorrorix.tos.eventbus.event.NextFollowUpEvent;
import com.dorrorix.tos.eventbus.event.NotifyInquiryDataEvent;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.ui.common.IntLimitTextWatcher;
import com.dorrorix.tos.utils.ChooseUtils;
import com.dorrorix.tos.utils.CountryCityUtils;
import com.dorrorix.tos.utils.DateChooseUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加需求或者编辑需求
 */
@BoundContentView(R.layout.activity_edit_inquiry_detail)
public class EditInquiryActivity extends BaseActivity implements BaseApi.ApiHandle {
    /**
     * Expected values of the PARAM_INTENT extra; isAddIntent matches only the add value, so any
     * other non-empty value makes the screen behave as an editor.
     */
    public static final String INTENT_ADD_INQUIRY = "add_inquiry";
    public static final String INTENT_EDIT_INQUIRY = "edit_inquiry";
    public static final String PARAM_INTENT = "param_intent";
    /**
     * Key of the serialized Inquiry that edit mode reads in bindEditData; in edit mode it must be
     * present, because its id and fields are read without a null check.
     */
    public static final String PARAM_INQUIRY = "param_inquiry";
    /**
     * Request codes that onActivityResult tells apart: one for editing the contact person, one for
     * editing a traveller row.
     */
    public static final int REQ_CODE_EDIT_CONTACT = 1;
    public static final int REQ_CODE_EDIT_VISITOER = 2;
    // head

    private Unbinder unbinder;

    @BindView(R.id.tv_contact_name)
    TextView mTvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.et_demandOrderNumber)
    EditText mEtDemandOrderNumber;
    // base needs

    @BindView(R.id.tv_main_des_list)
    TextView mTvMainDestinations;
    @BindView(R.id.tv_attractionsAndActivities)
    TextView mTvtAtractionsAndActivities;
    @BindView(R.id.travelTypeMultipleChoiceView)
    MultipleChoiceView mTravelTypeMultipleChoiceView;
    @BindView(R.id.et_adult_count)
    EditText mEtAdultCount;
    @BindView(R.id.et_childrenCount)
    EditText mEtChildrenCount;
    @BindView(R.id.et_childrenUnder2YearsOfAge)
    EditText mEtChildrenUnder2YearsOfAge;
    @BindView(R.id.tv_accounting_method)
    TextView mTvAccountingMethod;
    @BindView(R.id.et_inputBudget)
    EditText mEtInputBudget;
    @BindView(R.id.tv_choose_currency)
    TextView mTvChooseCurrency;
    @BindView(R.id.tv_depart_city)
    TextView mTvDepartCity;
    @BindView(R.id.et_playDays)
    EditText mEtPlayDays;
    @BindView(R.id.canAdjustPlayDays)
    CheckBox mCkCanAdjustPlayDays;
    @BindView(R.id.tv_depart_date_earliest)
    TextView mTvEarliestDepartDate;
    @BindView(R.id.delete_earliest)
    ImageView mIvDeleteEarliest;
    @BindView(R.id.delete_latest)
    ImageView mIvDeleteLatest;
    @BindView(R.id.tv_depart_date_latest)
    TextView mTvLatestDepartDate;
    // custom requirements
    @BindView(R.id.hotelMultipleChoiceView)
    MultipleChoiceView mHotelMultipleChoiceView;
    @BindView(R.id.diningRequirementsMultipleChoiceView)
    MultipleChoiceView mDiningRequirementsMultipleChoiceView;
    @BindView(R.id.aircraftMultipleChoiceView)
    MultipleChoiceView mAircraftMultipleChoiceView;
    @BindView(R.id.useCarMultipleChoiceView)
    MultipleChoiceView mUseCarMultipleChoiceView;
    @BindView(R.id.touristGuideMultipleChoiceView)
    MultipleChoiceView mTouristGuideMultipleChoiceView;
    @BindView(R.id.teamLeaderMultipleChoiceView)
    MultipleChoiceView mTeamLeaderMultipleChoiceView;
    // travelling

    @BindView(R.id.addVisitorsRecyclerView)
    RecyclerView mAddVisitorsRecyclerView;

    /**
     * Contact chosen for the inquiry, or null when no contact is set; the name and phone text
     * views are kept in step with it by onEvent(ContactEvent).
     */
    private Customer mContactCustomer;
    /**
     * Free texts for the next follow-up time and the other-demands memo; they arrive through
     * NextFollowUpEvent and InquiryMemoEvent and go straight into the saved Inquiry.
     */
    private String mWhenContactStr;
    private String mInquiryMemoStr;
    private AddVisitorAdapter mAddVisitorAdapter;

    /**
     * Id of the inquiry being edited; it is set only by bindEditData, so it stays null in add
     * mode, where it is never sent.
     */
    private String mInquiryIdStr;
    // 进入此页的意图：添加或编辑
    private String mStrIntent;
    /**
     * Title-bar save item that was last clicked; it is stored so success can make it unclickable
     * while the screen closes.
     */
    private View mSaveView;

    private Dialog mWaitDialog;
    /**
     * Counts calls to onWindowFocusChanged so that edit data is bound only on the very first call.
     */
    private int mBindCount;

    @Override
    protected void initData() {
        // Views must be bound before the init methods below touch them; the EventBus registration
        // made here is paired with the unregister in onDestroy.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The screen cannot work out whether it is adding or editing without this extra, so a
        // missing or empty value stops it at once with an exception.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(PARAM_INTENT))) {
            throw new RuntimeException("请设置进入此页的意图（add or edit）");
        }
        mStrIntent = intent.getStringExtra(PARAM_INTENT);
        initTitleBar();
        initHead();
        initBasicNeeds();
        initCustomRequirements();
        initTravelingTourists();
        if (isAddIntent()) {
            // In add mode the snapshot holds the defaults set by the init methods, so the back
            // button only warns after the user changes something; edit mode takes its snapshot
            // after bindEditData instead.
            mSnapShotInquiry = getSnapshotInquiry();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 窗口焦点发生变化，窗口可见
        if (hasFocus && !isAddIntent()) {
            // setSelectedMultipleChoiceData reads items that the Runnables posted during initData
            // bind, so edit data is bound here rather than in initData itself. The counter is
            // checked before it is raised, so binding happens at most once, and only when the
            // first call is a focus gain.
            if (mBindCount == 0) {
                bindEditData();
            }
        }
        mBindCount++;
    }

    private void initHead() {

    }

    private void initBasicNeeds() {
        // 出行类型
        mTravelTypeMultipleChoiceView.post(new Runnable() {
            @Override
            public void run() {
                // Each label's int type is its index in the Constants array. Moving item 0 to the
                // end changes only the display order: with four ids, the types show as 1, 2, 3, 0
                // and still save as their array indexes.
                int[] travelTypeArray = Constants.TRAVEL_TYPE_STRING_IDS;
                List<MultipleChoiceItem> itemList = new ArrayList<>();
                for (int i = 0; i < travelTypeArray.length; i++) {
                    int strId = travelTypeArray[i];
                    MultipleChoiceItem item = new MultipleChoiceItem();
                    item.setLabelName(getString(strId));
                    item.setLabelIntType(i);
                    itemList.add(item);
                }
                // 把第一项移到最后
                MultipleChoiceItem otherItem = itemList.get(0);
                itemList.remove(0);
                itemList.add(otherItem);
                mTravelTypeMultipleChoiceView.bind(itemList);
            }
        });
        // 成人数默认为2
        mEtAdultCount.setText("2");
        mEtAdultCount
                .addTextChangedListener(new IntLimitTextWatcher(mEtAdultCount));
        // 儿童（2-12岁）
        mEtChildrenCount
                .addTextChangedListener(new IntLimitTextWatcher(mEtChildrenCount));
        // 儿童（2岁以下）
        mEtChildrenUnder2YearsOfAge
                .addTextChangedListener(new IntLimitTextWatcher(mEtChildrenUnder2YearsOfAge));
        // 预算（计算方式）
        mTvAccountingMethod.setText(getString(R.string.allCapita));
        // 预算（币种）
        mTvChooseCurrency.setText(getCurrency(0));
        mTvChooseCurrency.setTag(0);
        mEtPlayDays
                .addTextChangedListener(new IntLimitTextWatcher(mEtPlayDays, 60, 1));
        // A second watcher on the days field keeps the flexible-days checkbox clickable only while
        // a day count is entered.
        mEtPlayDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                initCanAdjustPlayDaysCheckbox();
            }
        });

        // 预算金额：最多两位小数，并处理开头的0和小数点
        mEtInputBudget.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 删除多余的小数位
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the point. For example, "12.345" has length 6
                    // and the point at index 2, so 6 - 1 - 2 = 3 > 2, and the text is cut to
                    // subSequence(0, 5) = "12.34". s is reassigned so the checks below see the new
                    // text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        mEtInputBudget.setText(s);
                        mEtInputBudget.setSelection(s.length());
                    }
                }
                // 以小数点开头时在前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtInputBudget.setText(s);
                    mEtInputBudget.setSelection(2);
                }

                // 如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtInputBudget.setText(s.subSequence(0, 1));
                        mEtInputBudget.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initCanAdjustPlayDaysCheckbox();
    }

    /**
     * Only clickability changes here; a checked box stays checked when the days field is cleared,
     * and getInquryParams then drops the whole duration anyway.
     */
    private void initCanAdjustPlayDaysCheckbox() {
        if (TextUtils.isEmpty(mEtPlayDays.getText().toString())) {
            mCkCanAdjustPlayDays.setClickable(false);
        } else {
            mCkCanAdjustPlayDays.setClickable(true);
        }
    }

    private void initCustomRequirements() {
        // 酒店
        int[] hotelStrIds = Constants.HOTEL_STR_IDS;
        bindMultipleChoiceViewData(mHotelMultipleChoiceView, hotelStrIds);
        // 用膳需求
        int[] diningRequirementsStrIds = Constants.DINING_REQUIREMENTS_STR_IDS;

        bindMultipleChoiceViewData(mDiningRequirementsMultipleChoiceView, diningRequirementsStrIds);
        // 飞机
        int[] planeStrIds = Constants.PLANE_STR_IDS;
        bindMultipleChoiceViewData(mAircraftMultipleChoiceView, planeStrIds);
        // 用车
        int[] carStrIds = Constants.CAR_STR_IDS;
        bindMultipleChoiceViewData(mUseCarMultipleChoiceView, carStrIds);
        // 导游
        int[] guideStrIds = Constants.GUIDE_STR_IDS;
        bindMultipleChoiceViewData(mTouristGuideMultipleChoiceView, guideStrIds);
        // 领队
        int[] teamLeaderStrIds = Constants.TEAM_LEADER_STR_IDS;
        bindMultipleChoiceViewData(mTeamLeaderMultipleChoiceView, teamLeaderStrIds);
    }

    /**
     * Same labelling as the travel-type list: each label's int type is its array index, and the
     * first entry is shown last. The work is posted onto the view's message queue, so the items
     * exist only after that Runnable has run on the main thread.
     */
    private void bindMultipleChoiceViewData(final MultipleChoiceView multipleChoiceView, final int[] strIds) {
        multipleChoiceView.post(new Runnable() {
            @Override
            public void run() {
                List<MultipleChoiceItem> itemList = new ArrayList<>();
                for (int i = 0; i < strIds.length; i++) {
                    int strId = strIds[i];
                    MultipleChoiceItem item = new MultipleChoiceItem();
                    item.setLabelName(getString(strId));
                    item.setLabelIntType(i);
                    itemList.add(item);
                }
                // 把第一项移到最后
                MultipleChoiceItem item = itemList.get(0);
                itemList.remove(0);
                itemList.add(item);
                multipleChoiceView.bind(itemList);
            }
        });
    }

    private void initTravelingTourists() {
        // The list takes no part in nested scrolling with a scrolling parent.
        mAddVisitorsRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddVisitorsRecyclerView.setLayoutManager(linearLayoutManager);
        mAddVisitorAdapter = new AddVisitorAdapter();
        mAddVisitorsRecyclerView.setAdapter(mAddVisitorAdapter);
    }

    private boolean isAddIntent() {
        return TextUtils.equals(INTENT_ADD_INQUIRY, mStrIntent);
    }

    private void initTitleBar() {
        if (isAddIntent()) {
            setTitle(getString(R.string.addRequirementsDetails));
        } else {
            setTitle(getString(R.string.editRequirementsDetails));
        }
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current form is rebuilt and compared with the snapshot. The screen closes
                // straight away only when ReflexUtils.same reports the two as the same; otherwise
                // a warning dialog asks first, and only its ensure button closes the screen.
                if (ReflexUtils.same(getInquryParams(), mSnapShotInquiry)) {
                    finishActivity();
                } else {
                    final WarnDiloag diloag = new WarnDiloag(v.getContext());
                    diloag.show();
                    diloag.setMessage(getString(R.string.hasEditedWarn));
                    diloag.setEnsureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            diloag.dismiss();
                            EditInquiryActivity.this.finish();
                        }
                    });
                }
            }
        });

        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is kept before the request starts, so mSaveView is never null
                // when success runs.
                mSaveView = view;
                if (isAddIntent()) {
                    addInquiry();
                } else {
                    editInquiry();
                }
            }
        });
        addTitleRightItem(saveItem);
    }

    @OnClick(R.id.addOrEditContact)
    public void addOrEditContact(View v) {
        // With no name and no phone shown, a new contact is picked through CustomerInfoActivity,
        // which is given the ContactEvent class name. Otherwise the current contact is edited, and
        // its result comes back through onActivityResult with REQ_CODE_EDIT_CONTACT.
        if (TextUtils.isEmpty(mTvContactName.getText()) && TextUtils.isEmpty(mTvContactPhone.getText())) {
            CustomerInfoActivity.next(v.getContext(), ContactEvent.class.getName());
        } else {
            // 联系人
            EditCustomerActivity.nextEditCustomer(this, mContactCustomer, getClass().getName(),REQ_CODE_EDIT_CONTACT);
        }
    }

    @OnClick(R.id.tv_main_destinations)
    public void choiceMainDestination(View v) {
        // The tag holds the current destination list, or null before any choice;
        // onEvent(MainDestinationEvent) replaces both the text and the tag.
        ChooseCountryAndDesActivity.next(this, (List<Destination>) mTvMainDestinations.getTag());
    }

    @OnClick(R.id.tv_depart_city)
    public void choiceDepartCity(View v) {
        ChooseMultipleDestinationActivity.next(this, DepartCityEvent.class.getName(), (List<Destination>) mTvDepartCity.getTag(),getString(R.string.searchStartCity));
    }

    @OnClick(R.id.tv_attractionsAndActivities)
    public void attractionsAndActivities(View v) {
        // The current attractions text is passed on; the edited text comes back through
        // onEvent(AttrAndAtyEvent).
        EditAttrAndAtyActivity.next(this, mTvtAtractionsAndActivities.getText().toString());
    }

    @OnClick(R.id.tv_depart_date_earliest)
    public void earliestDepartDate(View v) {
        // The chosen date is shown as text, and that text is what getInquryParams saves; the
        // delete icon appears so the date can be cleared again.
        DateChooseUtils.dateChoose(this, new DateChooseUtils.OnDateChooseListener() {
            @Override
            public void choosed(Date date) {
                mTvEarliestDepartDate.setText(DateUtils.getDashTime(date));
                mIvDeleteEarliest.setVisibility(View.VISIBLE);
            }
        }, "");
    }

    @OnClick(R.id.tv_depart_date_latest)
    public void latestDepartDate(View v) {
        DateChooseUtils.dateChoose(this, new DateChooseUtils.OnDateChooseListener() {
            @Override
            public void choosed(Date date) {
                mTvLatestDepartDate.setText(DateUtils.getDashTime(date));
                mIvDeleteLatest.setVisibility(View.VISIBLE);
            }
        }, "");
    }

    @OnClick(R.id.tv_nextTimeToFollowUp)
    public void nextTimeToFollowUp(View v) {
        OtherActivity.next(this, NextFollowUpEvent.class.getName(), mWhenContactStr, getString(R.string.nextTimeToFollowUp));
    }

    @OnClick(R.id.tv_accounting_method)
    public void accountingMethod(View v) {
        // The displayed label is the only record of the accounting method; getInquryParams
        // compares this text with the same two strings to decide between total and per-person
        // budget.
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.allCapita));
        list.add(getString(R.string.perCapita));
        ChooseUtils.singleChoice(this, list, mTvAccountingMethod.getText().toString(), getString(R.string.accountingMethod),
                new ChooseUtils.OnResultListener() {
                    @Override
                    public void selectedPosition(int position) {
                        mTvAccountingMethod.setText(list.get(position));
                    }
                });
    }

    private String getCurrency(int type) {
        // The type is an index into the currency string ids; with 0 the first currency is
        // returned, which initBasicNeeds uses as the default.
        return getString(getCurrencyIdStr()[type]);
    }

    public int[] getCurrencyIdStr() {
        return Constants.CURRENCY_STRING_IDS;
    }

    @OnClick(R.id.tv_choose_currency)
    public void chooseCurrency(View v) {
        int[] currencyArray = getCurrencyIdStr();
        final List<String> list = new ArrayList<>();
        for (int currencyStrId : currencyArray) {
            list.add(getString(currencyStrId));
        }
        ChooseUtils.singleChoice(this, list, mTvChooseCurrency.getText().toString(), getString(R.string.chooseCurrency),
                new ChooseUtils.OnResultListener() {
                    @Override
                    public void selectedPosition(int position) {
                        mTvChooseCurrency.setText(list.get(position));
                        // The tag keeps the chosen index, and getInquryParams sends it as the
                        // budget currency; bindBasicNeeds sets it the same way from a loaded
                        // budget.
                        mTvChooseCurrency.setTag(position);
                    }
                });
    }

    @OnClick(R.id.tv_otherDemands)
    public void clickOtherDemands() {
        OtherActivity.next(this,InquiryMemoEvent.class.getName(),mInquiryMemoStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering here match the bind and register calls in initData, so no
        // event reaches views that have already been released.
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(MainDestinationEvent event) {
        List<Destination> destinationList = event.getDestinationList();
        // The list is kept in the tag, because the text is rendered HTML and cannot be read back
        // as destinations.
        mTvMainDestinations.setText(Html.fromHtml(CountryCityUtils.getCountryCityHtml(destinationList)));
        mTvMainDestinations.setTag(destinationList);
    }

    @Subscribe
    public void onEvent(DepartCityEvent event) {
        List<Destination> destinationList = event.getDestinationList();
        // Names are joined with ", " and the trailing separator is cut off. For example, two
        // cities give "Paris, Rome, " and then "Paris, Rome". A null or empty list gives empty
        // text, and the tag takes the list as it arrives.
        String destinationsStr = "";
        if (!ListUtils.isEmpty(destinationList)) {
            for (Destination des : destinationList) {
                String desName = BussinessUtils.getName(des.getName_cn(), des.getName_en());
                destinationsStr += desName + ", ";
            }
            destinationsStr = destinationsStr.substring(0, destinationsStr.lastIndexOf(", "));
        }
        mTvDepartCity.setText(destinationsStr);
        mTvDepartCity.setTag(destinationList);
    }

    @Subscribe
    public void onEvent(AttrAndAtyEvent event) {
        com.dorrorix.lib.utils.TextUtils.setText(mTvtAtractionsAndActivities, event.getAttractionsAndActivities());
    }

    @Subscribe
    public void onEvent(ContactEvent event) {
        Customer customer = event.getCustomer();
        String name = customer.getName();
        String phone = customer.getPhone();
        // A customer with neither name nor phone clears the contact, so the add branch of
        // addOrEditContact applies again; bindHead and onActivityResult use this same path.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            mContactCustomer = null;
            mTvContactName.setText("");
            mTvContactPhone.setText("");
        } else {
            mContactCustomer = event.getCustomer();
            mTvContactName.setText(mContactCustomer.getName());
            mTvContactPhone.setText(mContactCustomer.getPhone());
        }
    }

    @Subscribe
    public void onEvent(AddVisitorEvent event) {
        mAddVisitorAdapter.addCustomer(event.getCustomer());
    }

    @Subscribe
    public void onEvent(InquiryMemoEvent event){
        mInquiryMemoStr = event.getMemo();

    }

    @Subscribe
    public void onEvent(NextFollowUpEvent event){
        mWhenContactStr = event.getMemo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQ_CODE_EDIT_CONTACT && resultCode == RESULT_OK){
            // The edited customer is passed through the ContactEvent handler, so an edited contact
            // follows the same rules as a newly picked one.
            Customer customer = (Customer) intent.getSerializableExtra("customer");
            ContactEvent event = new ContactEvent();
            event.setCustomer(customer);
            onEvent(event);
        } else if (requestCode == REQ_CODE_EDIT_VISITOER && resultCode == RESULT_OK){
            Customer customer = (Customer) intent.getSerializableExtra("customer");
            // Traveller edits come back under the "customer" extra, and the adapter applies them
            // itself.
            mAddVisitorAdapter.editCustomer(customer);
        }
    }

    /**
     * ---------------------bind edit data------------------------------------
     */

    private void bindEditData() {
        // The serialized inquiry from the intent is the only data source in edit mode; its id is
        // kept so editInquiry can address the same record.
        Inquiry inquiry = (Inquiry) getIntent().getSerializableExtra(PARAM_INQUIRY);
        mInquiryIdStr = inquiry.getId();
        bindHead(inquiry);
        // base needs
        bindBasicNeeds(inquiry);
        // custom requirements
        bindCustomRequirements(inquiry);
        // travelling
        mAddVisitorAdapter.bindData(inquiry.getTravellers());

        // 拷贝一份参数供比较用
        mSnapShotInquiry = getSnapshotInquiry();
    }

    private void bindHead(Inquiry inquiry) {
        // 需求编号
        mEtDemandOrderNumber.setText(inquiry.getSerial());
        // The cursor is put after the serial so that further typing goes on at the end of it.
        mEtDemandOrderNumber.setSelection(inquiry.getSerial().length());
        ContactEvent event = new ContactEvent();
        event.setCustomer(inquiry.getContact());
        onEvent(event);
    }

    private void bindBasicNeeds(Inquiry inquiry) {
        // 主要目的地
        List<Destination> mainDesList = inquiry.getDestinations();
        MainDestinationEvent mainDesEvent = new MainDestinationEvent();
        mainDesEvent.setDestinationList(mainDesList);
        onEvent(mainDesEvent);

        // 想参观的景点和活动
        onEvent(new AttrAndAtyEvent(inquiry.getArrangements()));
        // 出行类型
        setSelectedMultipleChoiceData(mTravelTypeMultipleChoiceView, inquiry.getCategory());
        // 旅游者人数
        Inquiry.People people = inquiry.getPeople();
        // Zero children or babies leaves those fields empty instead of showing 0, while the adult
        // count is always written, which replaces the default of 2.
        if (people != null) {
            mEtAdultCount.setText("" + people.getAdults());
            if (people.getChildren() != 0) {
                mEtChildrenCount.setText("" + people.getChildren());
            }
            if (people.getBabies() != 0) {
                mEtChildrenUnder2YearsOfAge.setText("" + people.getBabies());
            }
        }
        // 预算
        Inquiry.Budget budget = inquiry.getBudget();
        if (budget != null
                && (budget.getAvg() > 0f || budget.getTotal() > 0f)) {
            String accountingMethodStr;
            // A positive per-person amount takes precedence over the total when both are present.
            // If neither is positive, the default method and currency from initBasicNeeds stay in
            // place. The amount is written out in full, since 1.0E7 is no number the field takes.
            if (budget.getAvg() > 0f) {
                accountingMethodStr = getString(R.string.perCapita);
                // The float goes through its own decimal string, not through new
                // BigDecimal(float), so 0.1f becomes "0.1" and not the long binary expansion.
                mEtInputBudget.setText(new BigDecimal(budget.getAvg() + "").toPlainString());
            } else {
                accountingMethodStr = getString(R.string.allCapita);
                mEtInputBudget.setText(new BigDecimal(budget.getTotal() + "").toPlainString());
            }
            mTvAccountingMethod.setText(accountingMethodStr);
            int currency = budget.getCurrency();
            // The stored currency is used directly as an index into the currency string ids, the
            // same index that chooseCurrency stores in the tag.
            mTvChooseCurrency.setText(getString(Constants.CURRENCY_STRING_IDS[currency]));
            mTvChooseCurrency.setTag(currency);
        }
        // 出发地
        DepartCityEvent departCityEvent = new DepartCityEvent();
        departCityEvent.setDestinationList(inquiry.getDepartCity());
        onEvent(departCityEvent);
        // 出游天数
        Inquiry.Duration duration = inquiry.getDuration();
        if (duration != null) {
            // With zero days the field stays as it was and the checkbox cannot be clicked,
            // although the flexible flag is still applied to it.
            mCkCanAdjustPlayDays.setChecked(duration.isFlexible());
            if (duration.getDays() > 0) {
                mEtPlayDays.setText(duration.getDays() + "");
                mCkCanAdjustPlayDays.setClickable(true);
            } else {
                mCkCanAdjustPlayDays.setClickable(false);
            }
        }
        // 出发时间
        Inquiry.Depart depart = inquiry.getDepart();
        if (depart != null) {
            // 最早出发时间
            if (TextUtils.isEmpty(depart.getEarliest())) {
                mIvDeleteEarliest.setVisibility(View.GONE);
            } else {
                mIvDeleteEarliest.setVisibility(View.VISIBLE);
            }
            com.dorrorix.lib.utils.TextUtils.setText(mTvEarliestDepartDate, depart.getEarliest());
            // 最晚出发时间
            if (TextUtils.isEmpty(depart.getLatest())) {
                mIvDeleteLatest.setVisibility(View.GONE);
            } else {
                mIvDeleteLatest.setVisibility(View.VISIBLE);
            }
            com.dorrorix.lib.utils.TextUtils.setText(mTvLatestDepartDate, depart.getLatest());
        }
        // The follow-up time is only kept in memory; nextTimeToFollowUp passes it on when the user
        // opens it for editing.
        mWhenContactStr = inquiry.getContactTime();
    }

    @OnClick(R.id.delete_earliest)
    public void onDeleteEarliestClicked() {
        // A cleared date saves as an empty string, and checkParams rejects the form when both
        // dates are empty.
        com.dorrorix.lib.utils.TextUtils.setText(mTvEarliestDepartDate, "");
        mIvDeleteEarliest.setVisibility(View.GONE);
    }

    @OnClick(R.id.delete_latest)
    public void onDeleteLatestClicked() {
        com.dorrorix.lib.utils.TextUtils.setText(mTvLatestDepartDate, "");
        mIvDeleteLatest.setVisibility(View.GONE);
    }

    private void setSelectedMultipleChoiceData(MultipleChoiceView choiceView, List<Integer> typeList) {
        if (!ListUtils.isEmpty(typeList)) {
            // For each saved type, the first item with the same label type is selected, and types
            // with no match are skipped. Items are only ever selected here, never cleared. A null
            // or empty list leaves the view untouched and does not refresh it.
            List<MultipleChoiceItem> choiceItemList = choiceView.getData();
            for (int type : typeList) {
                for (MultipleChoiceItem item : choiceItemList) {
                    if (item.getLabelIntType() == type) {
                        item.setSelected(true);
                        break;
                    }
                }
            }
            choiceView.fresh();
        }
    }

    private void bindCustomRequirements(Inquiry inquiry) {
        Inquiry.Requirements requirements = inquiry.getRequirements();
        // Without a requirements object, all six choice views keep their unselected state and the
        // memo stays unchanged.
        if (requirements != null) {
            // 酒店
            setSelectedMultipleChoiceData(mHotelMultipleChoiceView, requirements.getHotels());
            // 用餐
            setSelectedMultipleChoiceData(mDiningRequirementsMultipleChoiceView, requirements.getDining());
            // 机票
            setSelectedMultipleChoiceData(mAircraftMultipleChoiceView, requirements.getPlane());
            // 用车
            setSelectedMultipleChoiceData(mUseCarMultipleChoiceView, requirements.getVehicle());
            // 导游
            setSelectedMultipleChoiceData(mTouristGuideMultipleChoiceView, requirements.getGuide());
            // 领队
            setSelectedMultipleChoiceData(mTeamLeaderMultipleChoiceView, requirements.getGroupLeader());

            // 其他要求备忘
            mInquiryMemoStr = requirements.getMemo();
        }
    }

    /**
     * --------------------save inquiry params------------------------------------
     */

    private Inquiry getInquryParams() {
        // A new Inquiry is built from the current view state on every call; the snapshot
        // comparison and both save paths rely on this.
        Inquiry inquiry = new Inquiry();
        // 需求编号
        inquiry.setSerial(mEtDemandOrderNumber.getText().toString());
        // 联系人
        inquiry.setContact(mContactCustomer);
        // 主要目的地
        List<Destination> mainDesList = (List<Destination>) mTvMainDestinations.getTag();
        inquiry.setDestinations(mainDesList);
        // 想参观的景点和活动
        inquiry.setArrangements(mTvtAtractionsAndActivities.getText().toString());

        // 行程类别
        List<MultipleChoiceItem> travelTypeList = mTravelTypeMultipleChoiceView.getSelectedItems();
        List<Integer> tripCategoryList = new ArrayList<>();
        for (MultipleChoiceItem item : travelTypeList) {
            tripCategoryList.add(item.getLabelIntType());
        }
        inquiry.setCategory(tripCategoryList);
        // 旅行者人数
        Inquiry.People people = new Inquiry.People();

        String adultCountStr = mEtAdultCount.getText().toString();
        // Empty count fields are skipped, so the People object keeps whatever value it had for
        // them.
        if (!TextUtils.isEmpty(adultCountStr)) {
            people.setAdults(Integer.parseInt(adultCountStr));
        }

        String childrenCountStr = mEtChildrenCount.getText().toString();
        if (!TextUtils.isEmpty(childrenCountStr)) {
            people.setChildren(Integer.parseInt(childrenCountStr));
        }

        String babyCountStr = mEtChildrenUnder2YearsOfAge.getText()
                .toString();
        if (!TextUtils.isEmpty(babyCountStr)) {
            people.setBabies(Integer.parseInt(babyCountStr));
        }
        inquiry.setPeople(people);
        // 预算
        String accountingMethodStr = mTvAccountingMethod.getText()
                .toString();

        String budgetStr = mEtInputBudget.getText().toString();

        Inquiry.Budget budget = new Inquiry.Budget();
        // The choice between total and per-person budget is made by comparing label text. Only one
        // of the two amounts is set, and the other is written as 0. An empty amount leaves both
        // amounts unset.
        if (TextUtils.equals(accountingMethodStr, getString(R.string.allCapita))) {
            if (!TextUtils.isEmpty(budgetStr)) {
                budget.setTotal(Float.parseFloat(budgetStr));
                budget.setAvg(0);
            }
        } else {
            if (TextUtils.equals(accountingMethodStr, getString(R.string.perCapita))) {
                if (!TextUtils.isEmpty(budgetStr)) {
                    budget.setTotal(0);
                    budget.setAvg(Float.parseFloat(budgetStr));
                }
            }
        }
        // The tag is set to 0 in initBasicNeeds, so an Integer is there even when the user never
        // picks a currency.
        budget.setCurrency((Integer) mTvChooseCurrency.getTag());
        inquiry.setBudget(budget);
        // 出发地
        List<Destination> departCityList = (List<Destination>) mTvDepartCity.getTag();
        inquiry.setDepartCity(departCityList);
        // 出游天数
        String playDaysStr = mEtPlayDays.getText().toString();
        // The duration is added only when a day count was entered; otherwise the inquiry carries
        // no duration, and the flexible flag is lost.
        if (!TextUtils.isEmpty(playDaysStr)) {
            Inquiry.Duration duration = new Inquiry.Duration();
            duration.setFlexible(mCkCanAdjustPlayDays.isChecked());
            duration.setDays(Integer.parseInt(playDaysStr));
            inquiry.setDuration(duration);
        }
        // 出发时间
        Inquiry.Depart depart = new Inquiry.Depart();
        depart.setEarliest(mTvEarliestDepartDate.getText().toString());
        depart.setLatest(mTvLatestDepartDate.getText().toString());
        inquiry.setDepart(depart);
        // 联系客人时间
        String nextTimeToFollowUpStr = mWhenContactStr;
        inquiry.setContactTime(nextTimeToFollowUpStr);

        inquiry.setCategory(tripCategoryList);
        Inquiry.Requirements requirements = new Inquiry.Requirements();
        inquiry.setRequirements(requirements);
        // 酒店等级
        List<MultipleChoiceItem> hotelChoiceItemList = mHotelMultipleChoiceView.getSelectedItems();
        List<Integer> hotelClassList = new ArrayList<>();
        for (MultipleChoiceItem item : hotelChoiceItemList) {
            hotelClassList.add(item.getLabelIntType());
        }
        requirements.setHotels(hotelClassList);
        // 用膳要求
        List<MultipleChoiceItem> diningRequirementsChoiceItemList = mDiningRequirementsMultipleChoiceView.getSelectedItems();
        List<Integer> diningClassList = new ArrayList<>();
        for (MultipleChoiceItem item : diningRequirementsChoiceItemList) {
            diningClassList.add(item.getLabelIntType());
        }
        requirements.setDining(diningClassList);
        // 机票舱位
        List<MultipleChoiceItem> planeItemList = mAircraftMultipleChoiceView.getSelectedItems();
        List<Integer> planeClassList = new ArrayList<>();
        for (MultipleChoiceItem item : planeItemList) {
            planeClassList.add(item.getLabelIntType());
        }
        requirements.setPlane(planeClassList);
        // 用车需求
        List<MultipleChoiceItem> useCarItemList = mUseCarMultipleChoiceView.getSelectedItems();
        List<Integer> useCarClassList = new ArrayList<>();
        for (MultipleChoiceItem item : useCarItemList) {
            useCarClassList.add(item.getLabelIntType());
        }
        requirements.setVehicle(useCarClassList);
        // 导游
        List<MultipleChoiceItem> guideItemList = mTouristGuideMultipleChoiceView.getSelectedItems();
        List<Integer> guideClassesList = new ArrayList<>();
        for (MultipleChoiceItem item : guideItemList) {
            guideClassesList.add(item.getLabelIntType());
        }
        requirements.setGuide(guideClassesList);
        // 领队
        List<MultipleChoiceItem> teamLeaderItemList = mTeamLeaderMultipleChoiceView.getSelectedItems();
        List<Integer> groupLeaderClassList = new ArrayList<>();
        for (MultipleChoiceItem item : teamLeaderItemList) {
            groupLeaderClassList.add(item.getLabelIntType());
        }
        requirements.setGroupLeader(groupLeaderClassList);
        // 其他要求
        requirements.setMemo(mInquiryMemoStr);
        // 旅游者信息
        inquiry.setTravellers(mAddVisitorAdapter.getCustomerList());
        return inquiry;
    }

    private Inquiry mSnapShotInquiry = null;

    /**
     * The lists are copied with addAll, which copies references only; later changes to the page
     * lists leave the snapshot's lists as they were, but the Destination and Customer objects are
     * still shared.
     */
    private Inquiry getSnapshotInquiry() {
        Inquiry inquiry = getInquryParams();
        // 复制列表，避免快照与页面数据共用同一个列表
        // main des list
        List<Destination> mainDesList = (List<Destination>) mTvMainDestinations.getTag();
        List<Destination> copyMainDesList = null;
        if (mainDesList != null) {
            copyMainDesList = new ArrayList<>();
            copyMainDesList.addAll(mainDesList);
        }
        inquiry.setDestinations(copyMainDesList);
        // depart city
        List<Destination> departCityList = (List<Destination>) mTvDepartCity.getTag();
        List<Destination> copyDepartCityList = null;
        if (departCityList != null) {
            copyDepartCityList = new ArrayList<>();
            copyDepartCityList.addAll(departCityList);
        }
        inquiry.setDepartCity(copyDepartCityList);
        // 旅游者信息
        List<Customer> customerList = mAddVisitorAdapter.getCustomerList();
        List<Customer> copyCustomerList = null;
        if (customerList != null) {
            copyCustomerList = new ArrayList<>();
            copyCustomerList.addAll(customerList);
        }
        inquiry.setTravellers(copyCustomerList);
        return inquiry;
    }

    /**
     * --------------------network handle------------------------------------
     */
    private void addInquiry() {
        Inquiry inquiry = getInquryParams();
        // When the check fails, loadFinish is called so the same dialog-closing step runs as after
        // a request; nothing is sent.
        if (!checkParams(inquiry)) {
            loadFinish();
            return;
        }
        // The wait dialog is shown just before the request goes out; loadFinish closes it.
        mWaitDialog = WaitDialogUtils.showWaitDialog(this);
        InquiryApi.Instance().addNewInquiry(this,this,inquiry);
    }

    private void editInquiry() {
        Inquiry inquiry = getInquryParams();
        if (!checkParams(inquiry)) {
            loadFinish();
            return;
        }
        mWaitDialog = WaitDialogUtils.showWaitDialog(this);
        // The id saved by bindEditData tells the server which inquiry to replace.
        InquiryApi.Instance().editInquiry(this,this,mInquiryIdStr,inquiry);
    }

    private boolean checkParams(Inquiry inquiry) {
        // The checks run in order: a contact with an id, then at least one main destination, then
        // at least one departure date. Only the first failing check shows its warning, and valid
        // turns true only when all three pass.
        boolean valid = false;
        Customer contact = inquiry.getContact();
        if (contact ==null || TextUtils.isEmpty(contact.getId())) {
            showErrorWarn(getString(R.string.noContactWarn));
        } else {
            List<Destination> destinationList = inquiry.getDestinations();
            if (ListUtils.isEmpty(destinationList)) {
                showErrorWarn(getString(R.string.noMainDesWarn));
            } else {
                Inquiry.Depart depart = inquiry.getDepart();
                if (depart == null || (TextUtils.isEmpty(depart.getEarliest()) &&
                        TextUtils.isEmpty(depart.getLatest()))) {
                    showErrorWarn(String.format(getString(R.string.please_input),
                            getString(R.string.departureDate)));
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // In edit mode, the returned inquiry is posted as a NotifyInquiryDataEvent so other
        // screens that subscribe to it can refresh; add mode only shows a toast.
        InquiryModel model = (InquiryModel)responseObj;
        if (isAddIntent()) {
            ToastUtil.show(this,getString(R.string.add_success));
        }else{
            ToastUtil.show(this,getString(R.string.edit_success));
            NotifyInquiryDataEvent event = new NotifyInquiryDataEvent();
            event.setInquiry(model.getInquiry());
            EventBus.getDefault().post(event);
        }
        // Blocking the save item stops a second request while the screen is closing.
        mSaveView.setClickable(false);
        finishActivityHandler();
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        // The error text is taken from the response and shown; the screen stays open so the form
        // can be corrected and saved again.
        showErrorWarn(JsonUtils.getJsonError(this,responseObj));
    }

    @Override
    public void loadFinish() {
        WaitDialogUtils.closeDialog(mWaitDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The EditText fields can take focus only while the screen is resumed; onPause turns focus
        // off again.
        initEditText(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        initEditText(false);
    }

    private void initEditText(boolean focusable){
        try {
            // getDeclaredFields covers only the fields declared in the runtime class, and the
            // check matches the field type EditText exactly, which here means the six input
            // fields. Any exception is logged and stops the loop.
            Field[] fields = getClass().getDeclaredFields();
            for(Field field:fields){
                if(field.getType()== EditText.class){
                    field.setAccessible(true);
                    EditText editText = (EditText) field.get(this);
                    editText.setFocusable(focusable);
                    editText.setFocusableInTouchMode(focusable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("编辑需求设置EditText焦点异常");
        }
    }
}
