/*
 * Shows one travel inquiry in full: it reads the inquiry id from the launch extras, fetches the
 * detail through InquiryApi with this activity as the callback, and fills the header, basic-needs,
 * custom-requirement and traveller views from the returned Inquiry. The loaded Inquiry sits in a
 * static field that the success callback, the event handler, the click handlers and the static
 * getter all share, and onDestroy clears it. Pull-to-refresh repeats the same request, and
 * loadFinish closes the wait dialog and ends the refresh. An EventBus subscription lets later
 * updates replace or patch the inquiry and re-render it without a new request. Action buttons pass
 * the id, and for some screens parts of the inquiry, to the follow-up, action-log,
 * order-processing, edit and road-book screens.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.AppUtils;
import com.dorrorix.lib.utils.BussinessUtils;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.TravellerAdapter;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.model.InquiryModel;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.entity.primitive.Destination;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.entity.primitive.Trip;
import com.dorrorix.tos.entity.primitive.User;
import com.dorrorix.tos.eventbus.event.NotifyInquiryDataEvent;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.ui.common.InquiryStatusView;
import com.dorrorix.tos.utils.CountryCityUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The content layout is set through the annotation, so initData can bind the views listed below;
 * the activity is also the callback for its own detail request.
 */
@BoundContentView(R.layout.activity_inquiry_detail)
public class InquiryDetailActivity extends BaseActivity implements BaseApi.ApiHandle {

    /**
     * Intent extra key for the inquiry id; next() writes it and initData reads it.
     */
    public static final String PARAM_INQUIRY_ID = "param_inquiry_id";

    @BindView(R.id.tv_requisitionNumber)
    TextView mTvRequisitionNumber;

    @BindView(R.id.tv_assigned)
    TextView mTvAssigned;

    @BindView(R.id.tv_assignedTo)
    TextView mTvtAssignedTo;

    @BindView(R.id.tv_contact_name_and_phone)
    TextView mTvContactNameAndPhone;

    @BindView(R.id.img_right_submitRoadBook)
    ImageView mImgimgRightSubmitRoadBook;

    @BindView(R.id.tv_tripName)
    TextView mTvTripName;

    @BindView(R.id.tv_main_destinations)
    TextView mTvMainDes;

    @BindView(R.id.tv_attractionsAndActivities_detail)
    TextView mTvAttractionsAndActivities;

    @BindView(R.id.lin_depart_basic_needs)
    LinearLayout mLinDepart;

    @BindView(R.id.tv_travelType_detail)
    TextView mTvTravelType;

    @BindView(R.id.tv_children_detail)
    TextView mTvChildren;

    @BindView(R.id.tv_budget_detail)
    TextView mTvBudget;

    @BindView(R.id.tv_paly_days_detail)
    TextView mTvPlayDays;

    @BindView(R.id.tv_depart_city_detail)
    TextView mTvDepartCitys;

    @BindView(R.id.tv_departure_date)
    TextView mTvDepartureDate;

    @BindView(R.id.tv_departure_date_layout)
    LinearLayout mllDepartureDateLayout;

    @BindView(R.id.tv_earliest_detail)
    TextView mTvEarliest;

    @BindView(R.id.tv_latest_detail)
    TextView mTvLatest;

    @BindView(R.id.tv_hotelClass_detail)
    TextView mTvHotelClass;

    @BindView(R.id.tv_diningStandards)
    TextView mTvDiningStandards;

    @BindView(R.id.tv_plane_detail)
    TextView mTvPlane;

    @BindView(R.id.tv_user_car_detail)
    TextView mTvUseCar;

    @BindView(R.id.tv_guide_detal)
    TextView mTvGuide;

    @BindView(R.id.tv_team_leader_detail)
    TextView mTvTeamLeader;

    @BindView(R.id.tv_when_contact)
    TextView mTvWhenContact;

    @BindView(R.id.tv_otherDemands_detail)
    TextView mTvOtherDemands;

    @BindView(R.id.refresh_inquiry_detail)
    XRefreshView mRefreshView;

    @BindView(R.id.recyc_custoemrs_detail)
    RecyclerView mRecycCustomer;

    @BindView(R.id.lin_numberOfTrips_basic_needs)
    LinearLayout mLinNumberOfTrips;

    @BindView(R.id.tv_processingOrders)
    TextView mTvProcessingOrders;

    @BindView(R.id.lin_budget_basic_needs)
    LinearLayout mLinBudget;

    @BindView(R.id.lin_playDays_basic_needs)
    LinearLayout mLinPlayDays;

    @BindView(R.id.aid_img_call)
    ImageView mImgCall;

    @BindView(R.id.aid_lin_content)
    LinearLayout mLinContent;

    private String mInquiryId;
    private Unbinder mUnbinder;

    /**
     * Phone of the inquiry contact, set by bindHeadData and read by the call button; while it is
     * null or empty the button does nothing.
     */
    private String mContactPhone;
    /**
     * Static so getInquiry can return it without an instance; null until the first successful
     * load, replaced on each success or on an event that carries an inquiry, and reset to null in
     * onDestroy.
     */
    public  static  Inquiry mInquiry;

    private TravellerAdapter mCustomerAdapter;
    /**
     * Dialog opened by the latest getHttpData call; loadFinish closes whatever this field holds at
     * that moment.
     */
    private Dialog mWaitDialog;
    private TitleBarItem mEditItem;

    /**
     * Starts this screen with the inquiry id packed under PARAM_INQUIRY_ID.
     */
    public static void next(Context context, String inquiryId) {
        Bundle b = new Bundle();
        b.putString(PARAM_INQUIRY_ID, inquiryId);
        ActivityUtils.next(context, InquiryDetailActivity.class, b);
    }

    @Override
    protected void initData() {
        // Views must be bound before the title bar, listeners and adapter below use them; the
        // Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();
        // Registered here and unregistered in onDestroy, so NotifyInquiryDataEvent posts reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);

        mInquiryId = getIntent().getStringExtra(PARAM_INQUIRY_ID);

        mImgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mContactPhone)) {
                    AppUtils.call((Activity) view.getContext(), mContactPhone);
                }
            }
        });

        // Nested scrolling is turned off for the traveller list inside the enclosing refresh view.
        mRecycCustomer.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycCustomer.setLayoutManager(linearLayoutManager);
        mCustomerAdapter = new TravellerAdapter();
        mRecycCustomer.setAdapter(mCustomerAdapter);


        // Only pull-down refresh is used: load-more is disabled, and each pull sends the same
        // detail request as the first load.
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setAutoLoadMore(false);
        mRefreshView.setPinnedTime(1000);
        mRefreshView.setMoveForHorizontal(true);
        mRefreshView.enableReleaseToLoadMore(false);
        mRefreshView.enableRecyclerViewPullUp(true);
        mRefreshView.enablePullUpWhenLoadCompleted(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                getHttpData();
            }
        });

        // First load; after that, the widths of the four rows below are frozen once the first
        // layout pass is done.
        getHttpData();
        fixedSize(mLinDepart);
        fixedSize(mLinPlayDays);
        fixedSize(mLinNumberOfTrips);
        fixedSize(mLinBudget);
    }

    /**
     * Posting delays the work until the view has been laid out, so getWidth returns the measured
     * width rather than 0. Replacing the params with a fixed width and wrap-content height stops
     * the row from changing width when its text is set later.
     */
    private void fixedSize(final View v) {
        v.post(new Runnable() {
            @Override
            public void run() {
                //布局完成后将宽度固定为当前测量宽度
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(lp);
            }
        });
    }

    /**
     * Each call opens a new wait dialog and sends the request; the result comes back through
     * success or failure, and loadFinish runs afterward.
     */
    private void getHttpData() {
        mWaitDialog = WaitDialogUtils.showWaitDialog(InquiryDetailActivity.this);
        InquiryApi.Instance().getInquiryDetail(InquiryDetailActivity.this, this, mInquiryId);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.inquiry_detail));
        mEditItem = new TitleBarItem();
        mEditItem.setItemName(getString(R.string.edit));
        mEditItem.setTextColor(R.color.dorrorix_green);

        // Does nothing until an inquiry has loaded; after that it opens the edit screen in edit
        // mode, with the whole inquiry serialized into the bundle.
        mEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInquiry != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param_intent", "edit_inquiry");
                    bundle.putSerializable("param_inquiry", mInquiry);
                    ActivityUtils.next(view.getContext(), EditInquiryActivity.class, bundle);
                }
            }
        });

        addTitleRightItem(mEditItem);
    }

    /**
     * 无权限时隐藏处理订单选项
     */
    private void hiddenEditItemAndProcessOrderIfNeed() {
        // The order-processing option stays visible when the current user is an admin, the creator
        // or the assignee, compared by user id; a missing creator or assignee counts as no match.
        // INVISIBLE rather than GONE keeps its space in the layout.
        if (!AccountManager.getInstance(this).isAdmin()
                && ((mInquiry.getCreator() == null || !TextUtils.equals(mInquiry.getCreator().getId(), AccountManager.getInstance(this).getUserId())))
                && ((mInquiry.getAssigned() == null || !TextUtils.equals(mInquiry.getAssigned().getId(), AccountManager.getInstance(this).getUserId())))) {
            mTvProcessingOrders.setVisibility(View.INVISIBLE);
        } else {
            mTvProcessingOrders.setVisibility(View.VISIBLE);
            if (mEditItem != null) {
            }
        }
    }

    @Subscribe
    public void onEvent(NotifyInquiryDataEvent event) {
        // An event with a full inquiry replaces the stored one. An event with dealing-with-needs
        // data copies only its status and assignee onto the stored inquiry and leaves the other
        // fields as loaded. Both can apply in one event, with the replacement first.
        if (event.getInquiry() != null) {
            mInquiry = event.getInquiry();
        }

        if (event.getInquiryDealingWithNeeds() != null) {
            Inquiry inquiryDealingWithNeeds = event.getInquiryDealingWithNeeds();
            mInquiry.setStatus(inquiryDealingWithNeeds.getStatus());
            mInquiry.setAssigned(inquiryDealingWithNeeds.getAssigned());
        }
        bindData(mInquiry);
    }

    /**
     * Renders every section from the given inquiry; the traveller list goes to the adapter as it
     * is.
     */
    private void bindData(Inquiry inquiry) {
        bindHeadData(inquiry);
        bindBasicNeed(inquiry);
        bindCustomRequirements(inquiry);
        List<Customer> customerList = inquiry.getTravellers();
        mCustomerAdapter.bindData(customerList);
    }

    private void bindHeadData(Inquiry inquiry) {
        //单号
        com.dorrorix.lib.utils.TextUtils.setText(mTvRequisitionNumber, inquiry.getSerial());

        //分配状态
        InquiryStatusView.setTextView(this, mTvAssigned, inquiry.getStatus());

        //分配给
        User user = inquiry.getAssigned();
        // Set to empty text when there is no assignee, so a re-render after unassignment does not
        // keep the old name.
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            mTvtAssignedTo.setText(user.getName());
        }else {
            mTvtAssignedTo.setText("");
        }

        //联系人/团队名称和电话
        Customer contact = inquiry.getContact();
        // mContactPhone and the contact text are only updated when a contact exists.
        if (contact != null) {
            mContactPhone = contact.getPhone();
            if (contact.isOrg()) {
                // For an organization the name and phone are separated by eight spaces, and four
                // of them are replaced by the company icon. Example: name "ABC" (length 3) puts
                // the spaces at indices 3 to 10; the span covers 4 to 8 exclusive, leaving one
                // space before the icon and three after it.
                String contactNameAndPhone = contact.getName() + "        " + contact.getPhone();
                int nameLength = contact.getName().length();
                ImageSpan imgSpan = new ImageSpan(this, R.drawable.qiye, ImageSpan.ALIGN_BASELINE);
                SpannableString spannableString = new SpannableString(contactNameAndPhone);
                spannableString.setSpan(imgSpan, nameLength + 1, nameLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContactNameAndPhone.setText(spannableString);
            } else {

                // A person contact gets a plain three-space separator and no icon.
                String contactNameAndPhone = contact.getName() + "   " + contact.getPhone();
                mTvContactNameAndPhone.setText(contactNameAndPhone);
            }
        }

        //行程名称
        String tripName = "";
        Trip trip = inquiry.getTrip();
        if (trip != null && !TextUtils.isEmpty(trip.getName())) {
            tripName = trip.getName();
        }
        mTvTripName.setText(tripName);
        // The road-book arrow is shown only when the trip has a name.
        if (TextUtils.isEmpty(tripName)) {
            mImgimgRightSubmitRoadBook.setVisibility(View.GONE);
        } else {
            mImgimgRightSubmitRoadBook.setVisibility(View.VISIBLE);
        }
    }

    private void bindBasicNeed(Inquiry inquiry) {
        List<Destination> destinationList;
        //目的地
        destinationList = inquiry.getDestinations();
        // CountryCityUtils turns the destinations into an HTML snippet, which Html.fromHtml
        // renders.
        mTvMainDes.setText(Html.fromHtml(CountryCityUtils.getCountryCityHtml(destinationList)));
        //景点活动
        com.dorrorix.lib.utils.TextUtils.setText(mTvAttractionsAndActivities, inquiry.getArrangements());

        //旅游类型
        List<Integer> tripCategoryList = inquiry.getCategory();
        String categoryStr = "";
        // Each category value is an index into Constants.TRAVEL_TYPE_STRING_IDS. The labels are
        // joined with ", " and removeLastComma cuts the trailing separator.
        if (!ListUtils.isEmpty(tripCategoryList)) {
            for (int category : tripCategoryList) {
                categoryStr = categoryStr + getString(Constants.TRAVEL_TYPE_STRING_IDS[category]) + ", ";
            }
            categoryStr = removeLastComma(categoryStr);
        }
        mTvTravelType.setText(categoryStr);

        //人数
        Inquiry.People people = inquiry.getPeople();
        String peopleStr = "";
        // Only positive counts are listed. Example: 2 adults and 1 baby give "2 <adult label>, 1
        // <baby label>"; when babies are 0 the string ends in ", ", which is trimmed. The text is
        // empty when all counts are 0.
        if (people != null) {
            if (people.getAdults() > 0) {
                peopleStr = people.getAdults() + " " + getString(R.string.adult) + ", ";
            }
            if (people.getChildren() > 0) {
                peopleStr = peopleStr + people.getChildren() + " " + getString(R.string.children) + ", ";
            }
            if (people.getBabies() > 0) {
                peopleStr = peopleStr + people.getBabies() + " " + getString(R.string.baby);
            }
            if (peopleStr.endsWith(", ")) {
                peopleStr = peopleStr.substring(0, peopleStr.length() - 2);
            }
        }
        mTvChildren.setText(peopleStr);

        //预算
        Inquiry.Budget budget = inquiry.getBudget();
        String budgetStr = "";
        // The per-person figure is used instead of the total when both are positive. Example: avg
        // 500 gives the per-capita label, then the symbol at CURRENCY_SYMBOL[currency], then 500;
        // with avg 0 and total 3000, the total label and 3000 are used instead. The text is empty
        // when both are 0 or there is no budget.
        if (budget != null && (budget.getAvg() > 0 || budget.getTotal() > 0)) {
            budgetStr = Constants.CURRENCY_SYMBOL[budget.getCurrency()];
            if (budget.getAvg() > 0) {
                budgetStr = getString(R.string.perCapita) + budgetStr;
                budgetStr = budgetStr + budget.getAvg();
            } else {
                budgetStr = getString(R.string.allCapita) + budgetStr;
                budgetStr = budgetStr + budget.getTotal();
            }
        }
        mTvBudget.setText(budgetStr);
        //出发 城市
        List<Destination> departCityList = inquiry.getDepartCity();
        String departCityStr = "";
        if (!ListUtils.isEmpty(departCityList)) {
            for (Destination des : departCityList) {
                // Each city's display text comes from BussinessUtils.getName, given its name_cn
                // and name_en values, and is joined like the travel types.
                departCityStr = departCityStr + BussinessUtils.getName(des.getName_cn(), des.getName_en()) + ", ";
            }
            departCityStr = removeLastComma(departCityStr);
        }
        mTvDepartCitys.setText(departCityStr);

        //游玩时间
        Inquiry.Duration duration = inquiry.getDuration();
        String playDayStr = "";
        // Example: 5 days marked flexible gives "5<day label> (<adjustable label>)"; nothing is
        // shown for 0 days or a missing duration.
        if (duration != null && duration.getDays() > 0) {
            playDayStr = duration.getDays() + getString(R.string.day2);
            if (duration.isFlexible()) {
                playDayStr = playDayStr + " (" + getString(R.string.adjustable) + ")";
            }
        }
        mTvPlayDays.setText(playDayStr);

        //出发时间
        Inquiry.Depart depart = inquiry.getDepart();
        if (depart != null) {
            // With both dates set, the earliest–latest range layout is shown. With only one, the
            // single date view shows it, preferring the earliest. With neither, the single view is
            // made visible but its text is left unchanged. A null depart changes none of these
            // views.
            if (!TextUtils.isEmpty(depart.getEarliest()) && !TextUtils.isEmpty(depart.getLatest())) {
                mllDepartureDateLayout.setVisibility(View.VISIBLE);
                mTvDepartureDate.setVisibility(View.GONE);
                String earliestStr = depart.getEarliest();
                mTvEarliest.setText(earliestStr);
                String latestStr = depart.getLatest();
                mTvLatest.setText(latestStr);

            } else {
                mllDepartureDateLayout.setVisibility(View.GONE);
                mTvDepartureDate.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(depart.getEarliest())) {
                    String earliestStr = depart.getEarliest();
                    mTvDepartureDate.setText(earliestStr);
                } else if (!TextUtils.isEmpty(depart.getLatest())) {
                    String latestStr = depart.getLatest();
                    mTvDepartureDate.setText(latestStr);
                }
            }

        }

        //联系时间
        String whenContactStr = inquiry.getContactTime();
        com.dorrorix.lib.utils.TextUtils.setText(mTvWhenContact, whenContactStr);


    }

    /**
     * Each requirement list holds indexes into its own Constants string-id array and is joined the
     * same way as the travel types. When requirements is null none of these views are touched, so
     * their earlier text stays.
     */
    private void bindCustomRequirements(Inquiry inquiry) {
        //自定义要求
        Inquiry.Requirements requirements = inquiry.getRequirements();
        if (requirements != null) {

            //酒店级别
            List<Integer> hotelList = requirements.getHotels();
            String hotelClassStr = "";
            if (!ListUtils.isEmpty(hotelList)) {
                for (int hotelType : hotelList) {
                    hotelClassStr = hotelClassStr + getString(Constants.HOTEL_STR_IDS[hotelType]) + ", ";
                }
                hotelClassStr = removeLastComma(hotelClassStr);
            }
            mTvHotelClass.setText(hotelClassStr);

            //用餐标准
            List<Integer> diningList = requirements.getDining();
            String diningStr = "";
            if (!ListUtils.isEmpty(diningList)) {
                for (int diningType : diningList) {
                    diningStr = diningStr + getString(Constants.DINING_REQUIREMENTS_STR_IDS[diningType]) + ", ";
                }
                diningStr = removeLastComma(diningStr);
            }
            mTvDiningStandards.setText(diningStr);

            //飞机
            List<Integer> planeList = requirements.getPlane();
            String planeStr = "";
            if (!ListUtils.isEmpty(planeList)) {
                for (int planeType : planeList) {
                    planeStr = planeStr + getString(Constants.PLANE_STR_IDS[planeType]) + ", ";
                }
                planeStr = removeLastComma(planeStr);
            }
            mTvPlane.setText(planeStr);

            //用车
            List<Integer> useCarList = requirements.getVehicle();
            String useCarStr = "";
            if (!ListUtils.isEmpty(useCarList)) {
                for (int useCarType : useCarList) {
                    useCarStr = useCarStr + getString(Constants.CAR_STR_IDS[useCarType]) + ", ";
                }
                useCarStr = removeLastComma(useCarStr);
            }
            mTvUseCar.setText(useCarStr);

            //导游
            List<Integer> guideList = requirements.getGuide();
            String guideStr = "";
            if (!ListUtils.isEmpty(guideList)) {
                for (int guideType : guideList) {
                    guideStr = guideStr + getString(Constants.GUIDE_STR_IDS[guideType]) + ", ";
                }
                guideStr = removeLastComma(guideStr);
            }
            mTvGuide.setText(guideStr);

            //领队
            List<Integer> teamLeaderList = requirements.getGroupLeader();
            String teamLeaderStr = "";
            if (!ListUtils.isEmpty(teamLeaderList)) {
                for (int teamLeaderType : teamLeaderList) {
                    teamLeaderStr = teamLeaderStr + getString(Constants.TEAM_LEADER_STR_IDS[teamLeaderType]) + ", ";
                }
                teamLeaderStr = removeLastComma(teamLeaderStr);
            }
            mTvTeamLeader.setText(teamLeaderStr);

            //其余要求
            String memo = requirements.getMemo();
            if (TextUtils.isEmpty(memo)) {
                mTvOtherDemands.setText("");
            } else {
                mTvOtherDemands.setText(memo);
            }
        }
    }

    /**
     * Cuts at the last comma, so "A, B, " becomes "A, B". Callers only pass strings built with at
     * least one ", ". A string with no comma makes lastIndexOf return -1, and substring then
     * throws.
     */
    private String removeLastComma(String str) {
        return str.substring(0, str.lastIndexOf(","));
    }


    /**
     * The follow-up records screen and the action log screen both receive only the inquiry id,
     * under "inquiry_id".
     */
    @OnClick(R.id.btn_followUpRecord)
    public void seeFollowUpRecord(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("inquiry_id", mInquiryId);
        ActivityUtils.next(this, InquiryFollowUpRecordListActivity.class, bundle);
    }

    @OnClick(R.id.btn_actionLog)
    public void showInquiryActionLog(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("inquiry_id", mInquiryId);
        ActivityUtils.next(this, InquiryActionLogActivity.class, bundle);
    }

    @OnClick(R.id.tv_processingOrders)
    public void processingOrders(View view) {
        // Ignored until an inquiry has loaded. The order-processing screen gets the id, the
        // current assignee and the status, plus the trip id only when a trip exists.
        if (mInquiry != null) {
            Bundle bundle = new Bundle();
            bundle.putString("inquiry_id", mInquiryId);  // id
            bundle.putSerializable("assigned", mInquiry.getAssigned());  //分配给
            bundle.putInt("status", mInquiry.getStatus());  //分配给状态
            if (mInquiry.getTrip() != null) {
                bundle.putString("trip", mInquiry.getTrip().getId());
            }
            ActivityUtils.next(this, DealingWithNeedsActivity.class, bundle);
        }
    }

    /**
     * Opens the road book for the inquiry's trip id, once the inquiry has loaded.
     */
    @OnClick(R.id.img_submitRoadBook)
    public void submitRoadBook(View view) {
        if (mInquiry != null && mInquiry.getTrip() != null) {
            Bundle b = new Bundle();
            b.putString("param_trip_id", mInquiry.getTrip().getId());
            ActivityUtils.next(this, SeeDorroRixActivity.class, b);
        }
    }

    /**
     * Returns the inquiry held by the live screen, or null before the first load and after
     * onDestroy.
     */
    public static Inquiry getInquiry() {
        return mInquiry;
    }


    @Override
    protected void onDestroy() {
        // Unbinding, clearing the static inquiry and unregistering happen together, so nothing
        // keeps this screen's views or data after it is gone.
        super.onDestroy();
        mUnbinder.unbind();
        mInquiry = null;
        EventBus.getDefault().unregister(this);
    }

    // -----------网络请求
    @Override
    public void success(int statusCode, Object responseObj) {
        // The response object is cast directly to InquiryModel. The permission check runs after
        // mInquiry is set because it reads that field.
        InquiryModel model = (InquiryModel) responseObj;
        mInquiry = model.getInquiry();
        hiddenEditItemAndProcessOrderIfNeed();
        bindData(model.getInquiry());
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        // JsonUtils extracts the error text shown in the toast from the response object.
        ToastUtil.show(this, JsonUtils.getJsonError(this, responseObj));
    }

    @Override
    public void loadFinish() {
        // Closes the dialog opened by getHttpData and ends the pull-to-refresh animation.
        WaitDialogUtils.closeDialog(mWaitDialog);
        mRefreshView.stopRefresh();
    }


}
