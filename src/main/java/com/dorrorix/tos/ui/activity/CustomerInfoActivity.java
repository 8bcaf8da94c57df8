/*
 * Lets the user pick an existing customer or save a new one, then hands the chosen customer back
 * to the caller in an EventBus event whose class the caller named when it opened the screen.
 * Typing in the name or phone field schedules a delayed search, and its results fill a list panel
 * under the fields. Saving first scans the last results for the same phone and asks for
 * confirmation, then validates the input and sends the new customer to the server. One success
 * callback serves both search and save and tells them apart by response type, and both paths end
 * in goBack, as does a customer returned from EditCustomerActivity.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.lib.utils.ValidUtils;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SearchCustomerAdapter;
import com.dorrorix.tos.entity.model.CustomerListModel;
import com.dorrorix.tos.entity.model.CustomerModel;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.eventbus.event.CustomerEvent;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.CustomerApi;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@BoundContentView(R.layout.activity_add_customer_info)
public class CustomerInfoActivity extends BaseActivity implements TextWatcher, BaseApi.ApiHandle{

    /**
     * Holds the last bound search result, which the save button's duplicate-phone scan reads.
     */
    private SearchCustomerAdapter mSearchCustomerAdapter;
    /**
     * Extra key under which next stores, and goBack reads, the event class name.
     */
    public static final String EVENTBUS_EVENT_NAME = "eventbus_event_name";
    @BindView(R.id.lin_recyclerView_search_customer)
    LinearLayout mLinRecyclerView;
    @BindView(R.id.recyclerView_search_customer)
    RecyclerView mSearchCustomerRecyclerView;
    @BindView(R.id.et_name_search_customer)
    EditText mEtName;
    @BindView(R.id.et_phone_search_customer)
    EditText mEtPhone;
    @BindView(R.id.addVisitor)
    TextView mTvAddVistor;

    private Unbinder mUnbinder;

    /**
     * eventBusEventName must be the fully qualified name of a CustomerEvent subclass with a public
     * no-argument constructor, because goBack creates it by reflection.
     */
    public static void next(Context context, String eventBusEventName) {
        Bundle b = new Bundle();
        b.putString(EVENTBUS_EVENT_NAME, eventBusEventName);
        ActivityUtils.next(context, CustomerInfoActivity.class, b);
    }

    @Override
    protected void initData() {
        // Views must be bound before anything below touches them; the returned Unbinder is kept so
        // onDestroy can release them.
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchCustomerRecyclerView.setLayoutManager(linearLayoutManager);
        mSearchCustomerAdapter = new SearchCustomerAdapter();
        mSearchCustomerRecyclerView.setAdapter(mSearchCustomerAdapter);
        // Both fields share one watcher, so an edit to either one restarts the same delayed
        // search.
        mEtName.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);

        mTvAddVistor.setText(R.string.addVisitorDetail);
    }

    private void initTitleBar() {

        setTitle(getString(R.string.customerInformation));
        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String phone = mEtPhone.getText().toString();

                // Warn before saving when a listed customer already has this phone number
                for (Customer customer : mSearchCustomerAdapter.getCustomerList()) {
                    // TextUtils.equals is null-safe on both sides, and the phone is compared as
                    // typed, untrimmed.
                    if (TextUtils.equals(customer.getPhone(), phone)) {
                        final WarnDiloag warnDiloag = new WarnDiloag(view.getContext());
                        warnDiloag.show();
                        warnDiloag.setMessage(getString(R.string.repeatCustomerWarn));
                        // Only the confirm button saves; dismissing the dialog any other way
                        // leaves the customer unsaved.
                        warnDiloag.setEnsureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveCustomer();
                                warnDiloag.dismiss();
                            }
                        });
                        // Ends the scan and skips the direct save below, so on a match the
                        // customer is saved only through the dialog.
                        return;
                    }
                }

                saveCustomer();
            }
        });
        addTitleRightItem(saveItem);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: empty name, empty phone,
     * more than 20 characters, then the format test. For example, a name of two spaces fails as
     * empty after trimming, and a 21-digit phone reports too long without reaching
     * ValidUtils.isMobile20.
     */
    private void saveCustomer() {
        String name = mEtName.getText().toString().trim();
        String mobile = mEtPhone.getText().toString().trim();

        if(TextUtils.isEmpty(name)){
            showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.name)));
        } else if (TextUtils.isEmpty(mobile)){
            showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.mobile)));
        } else if (mobile.length() > 20) {
            showErrorWarn(getString(R.string.mobile_too_long));
        } else if (!ValidUtils.isMobile20(mobile)) {
            showErrorWarn(getString(R.string.input_correct_phone));
        } else {
            // loadFinish closes mWaitDialog when the request ends; a successful reply reaches
            // success as a CustomerModel and goes on to goBack.
            mWaitDialog = WaitDialogUtils.showWaitDialog(CustomerInfoActivity.this);
            Customer customer = new Customer();
            customer.setName(name);
            customer.setPhone(mobile);
            CustomerApi.getInstance().addNewCustomer(CustomerInfoActivity.this, CustomerInfoActivity.this, customer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still waiting out its delay is dropped, since it reads the fields. Unbinding
        // nulls the bound views. A search response that arrives later sees mLinRecyclerView as
        // null and skips the view update.
        mSearchHandler.removeCallbacks(mSearchRunable);
        mUnbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        search();
    }

    /**
     * Phone takes priority over name: phone "138" with name "Li" searches "138", an empty phone
     * with name "Li" searches "Li", and two empty fields give "", which search treats as a request
     * to hide the results.
     */
    private String getSearchKeyword() {
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();

        String searchStr = "";
        if (!TextUtils.isEmpty(phone)) {
            searchStr += phone;
        } else {
            searchStr += name;
        }
        return searchStr;
    }

    // Debounces the search so a request is only sent after typing pauses
    private void search() {
        // Removing the pending run first makes each edit restart the 500 ms wait; three keystrokes
        // 200 ms apart send one request, 500 ms after the last.
        mSearchHandler.removeCallbacks(mSearchRunable);
        if (TextUtils.isEmpty(getSearchKeyword())) {
            closeSearchResult();
        } else {
            mSearchHandler.postDelayed(mSearchRunable, 500);
        }
    }

    /**
     * Reads the fields when it fires, not when it was posted, so the request carries the latest
     * text.
     */
    Runnable mSearchRunable = new Runnable() {
        @Override
        public void run() {
            String keywords = getSearchKeyword();
            CustomerApi.getInstance().getCustomerList(CustomerInfoActivity.this, CustomerInfoActivity.this, keywords, 0);
        }
    };

    /**
     * Created with the activity, so it posts to the thread that built the activity, where the
     * runnable can read the EditTexts.
     */
    Handler mSearchHandler = new Handler();

    /**
     * Set by saveCustomer; loadFinish closes it after any request, search or save.
     */
    Dialog mWaitDialog;
    @Override
    public void success(int statusCode, Object responseObj) {
        // Search replies arrive as CustomerListModel and the save reply as CustomerModel; any
        // other type is ignored.
        if (responseObj instanceof CustomerListModel) {
            CustomerListModel model = (CustomerListModel) responseObj;
            List<Customer> customerList = model.getCustomers();

            if (mLinRecyclerView != null) {
                // An empty or missing list hides the panel without rebinding the adapter, and so
                // does a late reply once both fields were cleared.
                if (ListUtils.isEmpty(customerList) || TextUtils.isEmpty(getSearchKeyword())) {
                    mLinRecyclerView.setVisibility(View.GONE);
                } else {
                    mLinRecyclerView.setVisibility(View.VISIBLE);
                    mSearchCustomerAdapter.bindData(customerList);
                }
            }


        } else if (responseObj instanceof CustomerModel) {
            CustomerModel model = (CustomerModel) responseObj;
            goBack(model.getCustomer());
        }

    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        // Serves both search and save failures, showing the error text JsonUtils extracts from the
        // response.
        showErrorWarn(JsonUtils.getJsonError(CustomerInfoActivity.this, responseObj));
    }

    @Override
    public void loadFinish() {
        WaitDialogUtils.closeDialog(mWaitDialog);
    }

    private void closeSearchResult() {
        // Reuses the hide branch of success instead of repeating it; search calls this only when
        // the keyword is empty, so that branch runs whatever the new model holds.
        success(0, new CustomerListModel());
    }

    @OnClick(R.id.linAddCustomer)
    public void addCustomer(View v) {
        // Passes this class's name; the created customer comes back through onActivityResult.
        EditCustomerActivity.nextAddCustomer(this, this.getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a confirmed result from EditCustomerActivity counts; a cancel leaves this screen
        // open.
        if (requestCode == EditCustomerActivity.REQ_CODE
                && resultCode == Activity.RESULT_OK) {
            Customer customer = (Customer) intent.getSerializableExtra("customer");
            goBack(customer);
        }
    }

    // Instantiates the event class named by the caller and posts it with the chosen customer
    public void goBack(Customer customer) {
        String eventClassName = getIntent().getStringExtra(EVENTBUS_EVENT_NAME);
        try {
            CustomerEvent event = (CustomerEvent) Class.forName(eventClassName).newInstance();
            event.setCustomer(customer);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishActivity();
    }

}
