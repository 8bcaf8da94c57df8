/*
 * Shows one customer's profile together with their latest contact records and inquiries, and keeps
 * all three sections current by fetching them again. sendRequest reads the customer id from the
 * launching intent and starts three separate requests: the profile, the follow-up contact records
 * and a filtered inquiry list. Each success callback hands its model to the matching render
 * method, and each failure shows a toast with the error text JsonUtils extracts from the response.
 * The render methods look views up inside mLlLayout, so initView must have run first, and only the
 * profile request's completion stops the pull-down spinner. A pull-down refresh and every onResume
 * call sendRequest again, so the list renderers clear their containers before adding rows.
 */
package com.dorrorix.tos.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.AppUtils;
import com.dorrorix.lib.utils.DateUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.model.ContactRecordListModel;
import com.dorrorix.tos.entity.model.CustomerModel;
import com.dorrorix.tos.entity.model.InquiryListModel;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.entity.primitive.ContactRecord;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.entity.primitive.Destination;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.CustomerApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.utils.ImageUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户详情
 */
@BoundContentView(R.layout.activity_customer_detail)
public class CustomerDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the customer id. sendRequest reads the same key written as a literal,
     * and the screens opened from this one receive the id under that key too.
     */
    public static final String PARA_CUSTOMER_ID = "customer_id";

    private String SPACE = "     ";

    private XRefreshView mXRefreshView;
    private XScrollView mXscrollView;
    private LinearLayout mLlLayout;

    /**
     * Latest profile from the server. It is null until the first profile request succeeds and is
     * replaced on each refetch; the edit, call and email listeners read it when clicked, so they
     * use the newest values.
     */
    private Customer mCustomer;
    /**
     * Read again from the intent at the start of every sendRequest, and used as the key for all
     * three requests and for every child screen opened from the sections.
     */
    private String mCustomerId;

    /**
     * Current user and admin flag, loaded once in initView; together they decide which contact
     * records can be opened for editing.
     */
    private Account mAccount;
    private boolean mIsAdmin;

    @Override
    protected void initData() {
        // Order matters: initView loads the account and finds the refresh and content views that
        // the request callbacks use, so it has to run before sendRequest.
        initTitleBar();
        initView();
        sendRequest();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.customer_detail));
        TitleBarItem item = new TitleBarItem();
        item.setItemName(getString(R.string.save));
        item.setTextSize(18);
        item.setTextColor(R.color.dorrorix_green);
    }

    private void sendRequest(){
        // If the extra is missing, this is null, and that null is passed unchanged to all three
        // requests.
        mCustomerId = getIntent().getStringExtra("customer_id");
        // Nothing here waits for one request before starting the next. Each render method touches
        // only its own section of the layout, so none depends on another having finished.
        CustomerApi.getInstance().getCustomerInfo(this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                CustomerModel model = (CustomerModel) responseObj;
                mCustomer = model.getCustomer();
                initCustomerInfo();
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                // Only a toast is shown, and whatever the sections displayed before stays on
                // screen.
                ToastUtil.show(CustomerDetailActivity.this, JsonUtils.getJsonError(CustomerDetailActivity.this, responseObj));
            }

            @Override
            public void loadFinish() {
                // This is the only callback that stops the refresh spinner, so a pull-down ends
                // when the profile call reports loadFinish, regardless of the other two requests.
                mXRefreshView.stopRefresh();
            }
        }, mCustomerId);
        // initCustomerContacts shows at most three of the records this returns and uses the full
        // count to decide on the "see more" link.
        CustomerApi.getInstance().getCustomerFollowups(this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                ContactRecordListModel model = (ContactRecordListModel) responseObj;
                initCustomerContacts(model);
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                ToastUtil.show(CustomerDetailActivity.this, JsonUtils.getJsonError(CustomerDetailActivity.this, responseObj));
            }

            @Override
            public void loadFinish() {}
        }, mCustomerId, "", "", 0);
        // Filter for the inquiry list: this customer, with the status and assignment values sent
        // exactly as written here. The list screen opened from "see more" receives only the
        // customer id.
        Map<String, String> map = new HashMap<>();
        map.put("customer", mCustomerId);
        map.put("status", "9");
        map.put("assigned", "all");
        InquiryApi.Instance().getInquiryList(this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                InquiryListModel model = (InquiryListModel) responseObj;
                initCustomerInquiries(model);
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                ToastUtil.show(CustomerDetailActivity.this, JsonUtils.getJsonError(CustomerDetailActivity.this, responseObj));
            }

            @Override
            public void loadFinish() {}
        }, map);
    }

    private void initView(){
        mAccount = AccountManager.getInstance(this).getAccount();
        mIsAdmin = AccountManager.getInstance(this).isAdmin();
        mXRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        mXscrollView = (XScrollView) findViewById(R.id.xScrollview);
        mLlLayout = (LinearLayout) findViewById(R.id.layout);

        // Only pull-down refresh is enabled and load-more is off; only onRefresh is overridden
        // below.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setAutoLoadMore(false);

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh(boolean isPullDown) {
                // Fetches all three sections again; the profile request's loadFinish stops the
                // spinner.
                sendRequest();
            }
        });
    }

    /**
     * Fills the profile part of the layout from mCustomer, which must be non-null. That holds
     * because this method is called only from the profile request's success callback.
     */
    private void initCustomerInfo(){
        // The listener is reassigned on every refetch. It hands the whole customer object to the
        // edit screen with type "update" and reads mCustomer at click time.
        Button btnEdit = (Button)mLlLayout.findViewById(R.id.edit);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type","update");
                bundle.putSerializable("customer", mCustomer);
                ActivityUtils.next(CustomerDetailActivity.this, EditCustomerActivity.class, bundle);
            }
        });
        TextView txName = (TextView)mLlLayout.findViewById(R.id.name);
        txName.setText(mCustomer.getName());
        ImageView ivOrg = (ImageView)mLlLayout.findViewById(R.id.org);
        // The organisation icon is shown only for customers flagged as organisations and is
        // removed from the layout otherwise.
        if (mCustomer.isOrg()) {
            ivOrg.setVisibility(View.VISIBLE);
        } else ivOrg.setVisibility(View.GONE);

        TextView txGender = (TextView)mLlLayout.findViewById(R.id.gender);
        // Male and female map to their strings. Any other value, SEX_UNKNOWN included, leaves the
        // gender text as it was.
        if(mCustomer.getSex()==Constants.SEX_MALE){
            txGender.setText(getString(R.string.male));
        }else if(mCustomer.getSex()==Constants.SEX_FEMALE){
            txGender.setText(getString(R.string.female));
        }else if(mCustomer.getSex()==Constants.SEX_UNKNOWN){

        }

        TextView txAge = (TextView)mLlLayout.findViewById(R.id.age);
        // Age comes from the birth year alone. If DateUtils throws, the stack trace is printed and
        // the age text keeps its previous content.
        if (!TextUtils.isEmpty(mCustomer.getBirthyear())) {
            try {
                int age = DateUtils.getAgeByBirthYear(mCustomer.getBirthyear());
                txAge.setText(age + getString(R.string.years_old));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView tvBirthday = (TextView)mLlLayout.findViewById(R.id.etBirthday);
        if (TextUtils.isEmpty(mCustomer.getBirthday())) {
            tvBirthday.setText(getString(R.string.nothing));
        } else {
            // A 10-character value, such as one in yyyy-MM-dd form, loses its first five
            // characters (the year and its dash), leaving MM-dd. Any other length shows the
            // "nothing" text.
            if(mCustomer.getBirthday().length()==10){
                tvBirthday.setText(mCustomer.getBirthday().substring(5));
            }else{
                tvBirthday.setText(getString(R.string.nothing));
            }
        }

        TextView tvPhone = (TextView)mLlLayout.findViewById(R.id.etPhone);
        // The call listener is set only when a number is present; it dials the number mCustomer
        // holds at click time.
        if(TextUtils.isEmpty(mCustomer.getPhone())){
            tvPhone.setText(getString(R.string.nothing));
        }else{
            tvPhone.setText(mCustomer.getPhone());
            ImageView ivCall = (ImageView)mLlLayout.findViewById(R.id.call);
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.call(CustomerDetailActivity.this, mCustomer.getPhone());
                }
            });
        }

        TextView tvEmail = (TextView)mLlLayout.findViewById(R.id.etEmail);
        // Same pattern as the phone: the email action is wired only when an address exists.
        if(TextUtils.isEmpty(mCustomer.getEmail())){
            tvEmail.setText(getString(R.string.nothing));
        }else{
            tvEmail.setText(mCustomer.getEmail());
            ImageView ivSendEmail = (ImageView)mLlLayout.findViewById(R.id.sendEmail);
            ivSendEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.sendEmail(CustomerDetailActivity.this, mCustomer.getEmail());
                }
            });
        }

        TextView tvIdCard = (TextView) mLlLayout.findViewById(R.id.etIdCard);
        // Like the other optional fields, an empty or null value shows the shared "nothing" text.
        if (TextUtils.isEmpty(mCustomer.getIdCard())) {
            tvIdCard.setText(getString(R.string.nothing));
        } else {
            tvIdCard.setText(mCustomer.getIdCard());
        }

        TextView tvPassport = (TextView)mLlLayout.findViewById(R.id.etPassport);
        if (TextUtils.isEmpty(mCustomer.getPassport())) {
            tvPassport.setText(getString(R.string.nothing));
        } else {
            tvPassport.setText(mCustomer.getPassport());
        }
    }

    /**
     * Renders up to three contact records and wires the add button. A null or empty list leaves
     * no rows and hides "see more".
     */
    private void initCustomerContacts(ContactRecordListModel model){
        List<ContactRecord> contactRecordList = model.getContactRecords();

        LinearLayout llCustomerDetailContactLayout = (LinearLayout) mLlLayout.findViewById(R.id.customer_detail_contact_layout);
        TextView tvSeeMoreContact = (TextView) llCustomerDetailContactLayout.findViewById(R.id.see_more);
        LinearLayout llContactListLayout = (LinearLayout) llCustomerDetailContactLayout.findViewById(R.id.contact_list_layout);
        // sendRequest runs again on every resume and every pull-down refresh, so old rows must
        // be cleared first, also when none are left, or they would pile up.
        llContactListLayout.removeAllViews();
        if (contactRecordList != null && contactRecordList.size() > 0) {
            // "See more" appears only when more than three records come back. With exactly three,
            // all of them are shown and the link stays hidden.
            if (contactRecordList.size() > 3) {
                tvSeeMoreContact.setVisibility(View.VISIBLE);
                tvSeeMoreContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("customer_id", mCustomerId);
                        ActivityUtils.next(CustomerDetailActivity.this, CustomerContactRecordListActivity.class, bundle);
                    }
                });
            } else {
                tvSeeMoreContact.setVisibility(View.GONE);
            }
            // i counts rows added, and the check after each row stops the loop at three. With five
            // records, rows for the first three are built and the other two are left for the list
            // screen.
            int i = 0;
            for (final ContactRecord contactRecord : contactRecordList) {
                RelativeLayout rlContactItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_customer_detail_contact_item, null, false);
                llContactListLayout.addView(rlContactItem);
                ImageView ivAvatar = (ImageView) rlContactItem.findViewById(R.id.avatar);
                // The avatar, the name and the permission check below all read the record's
                // operator.
                ImageUtils.loadCircleImage(ivAvatar, contactRecord.getOperator().getAvatar());

                TextView tvName = (TextView) rlContactItem.findViewById(R.id.name);
                tvName.setText(contactRecord.getOperator().getName());
                TextView tvDate = (TextView) rlContactItem.findViewById(R.id.date);
                tvDate.setText(contactRecord.getDate());
                TextView tvMemo = (TextView) rlContactItem.findViewById(R.id.memo);
                // An empty memo hides its view. Otherwise the memo text is shown.
                if (TextUtils.isEmpty(contactRecord.getMemo())) {
                    tvMemo.setVisibility(View.GONE);
                } else {
                    tvMemo.setText(contactRecord.getMemo());
                }

                // Only the user who wrote the record (ids compared ignoring case) or an admin gets
                // the arrow and the tap that opens the record for editing. Other rows stay
                // display-only.
                if (contactRecord.getOperator().getId().equalsIgnoreCase(mAccount.getId()) || mIsAdmin) {
                    ImageView ivArrow = (ImageView) rlContactItem.findViewById(R.id.arrow);
                    ivArrow.setVisibility(View.VISIBLE);

                    rlContactItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "update");
                            bundle.putString("customer_id", mCustomerId);
                            // The editor receives the record itself plus the customer id, in
                            // "update" mode.
                            bundle.putSerializable("customer_contact_record", contactRecord);
                            ActivityUtils.next(CustomerDetailActivity.this, EditContactRecordActivity.class, bundle);
                        }
                    });
                }
                i++;
                if (i >= 3)
                    break;
            }
        } else {
            tvSeeMoreContact.setVisibility(View.GONE);
        }

        // The add button is wired on every render, even when there are no records. It opens the
        // same editor in "add" mode with only the customer id.
        Button btnAddContact = (Button) llCustomerDetailContactLayout.findViewById(R.id.addContact);
        btnAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("customer_id", mCustomerId);
                ActivityUtils.next(CustomerDetailActivity.this, EditContactRecordActivity.class, bundle);
            }
        });
    }

    /**
     * Renders up to three inquiries. A null or empty list leaves no rows, hides "see more" and keeps
     * the section visible.
     */
    private void initCustomerInquiries(InquiryListModel model){
        List<Inquiry> inquirieList = model.getInquiries();
        LinearLayout llCustomerDetailInquiryLayout = (LinearLayout)mLlLayout.findViewById(R.id.customer_detail_inquiry_layout);
        final TextView tvSeeMoreInquiry = (TextView)llCustomerDetailInquiryLayout.findViewById(R.id.see_more);
        LinearLayout llInquiryListLayout = (LinearLayout)llCustomerDetailInquiryLayout.findViewById(R.id.inquiry_list_layout);
        llInquiryListLayout.removeAllViews();

        if(inquirieList!=null&&inquirieList.size()>0){
            llCustomerDetailInquiryLayout.setVisibility(View.VISIBLE);
            if (inquirieList.size() > 3) {
                tvSeeMoreInquiry.setVisibility(View.VISIBLE);
                tvSeeMoreInquiry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("customer_id", mCustomerId);
                        ActivityUtils.next(CustomerDetailActivity.this, CustomerInquiryListActivity.class, bundle);
                    }
                });
            } else {
                tvSeeMoreInquiry.setVisibility(View.GONE);
            }

            int i = 0;
            for (final Inquiry inquiry : inquirieList) {
                RelativeLayout rlInquiryItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_customer_detail_inquiry_item, null, false);
                llInquiryListLayout.addView(rlInquiryItem);
                TextView tvDuration = (TextView) rlInquiryItem.findViewById(R.id.duration);
                // A date appears only when the trip, its info and its departure are all present.
                // Otherwise the "no specific date" text is shown.
                if (inquiry.getTrip()!=null&&inquiry.getTrip().getInfo()!=null&&inquiry.getTrip().getInfo().getDepart()!=null) {
                    String depart = inquiry.getTrip().getInfo().getDepart();
                    // Duration 0 shows the departure alone. Otherwise the end is departure plus
                    // duration minus one, because the departure day counts as day one: a 3-day
                    // trip starting on day D ends on D+2. It is shown as "departure - end", with
                    // the end formatted by getDashTime.
                    if (inquiry.getTrip().getDuration()==0) {
                        tvDuration.setText(depart);
                    } else {
                        try {
                            Calendar calendar = DateUtils.parseCalendar(depart);
                            calendar.add(Calendar.DATE, inquiry.getTrip().getDuration() - 1);
                            tvDuration.setText(depart+" - "+DateUtils.getDashTime(calendar.getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // an unreadable departure is shown as it came, with no range
                            tvDuration.setText(depart);
                        }
                    }
                } else {
                    tvDuration.setText(R.string.no_specific_date);
                }
                TextView tvDestinations = (TextView)rlInquiryItem.findViewById(R.id.destinations);
                String destinations = "";
                // Names are joined with ", " and the trailing separator is trimmed, so A and B
                // give "A, B, " and then "A, B". No destinations give an empty string, which the
                // endsWith check leaves alone.
                for (Destination destination: inquiry.getDestinations()) {
                    destinations = destinations+destination.getName_cn()+", ";
                }
                if (destinations.endsWith(", ")) {
                    destinations = destinations.substring(0, destinations.length()-2);
                }
                tvDestinations.setText(destinations);

                rlInquiryItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the tapped inquiry by its id, using the tapped view's context.
                        InquiryDetailActivity.next(v.getContext(), inquiry.getId());
                    }
                });
                i++;
                if (i >= 3) {
                    break;
                }
            }
        }else{
            llCustomerDetailInquiryLayout.setVisibility(View.VISIBLE);
            tvSeeMoreInquiry.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so returning from any screen opened here reloads all
        // three sections from the server.
        sendRequest();
    }
}
