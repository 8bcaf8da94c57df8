/*
 * Shows a form for creating a new customer or editing an existing one, with the mode taken from
 * the PARA_TYPE extra. initData binds views and reads the extras, then initTitleBar wires the back
 * and save actions and initView fills the form. Save runs checkInput first. Add mode then looks up
 * existing customers by phone to warn about duplicates, and saveCustomer builds a Customer from
 * the form with constructCustomer and sends it to the add or edit API. Back uses isChange to ask
 * before discarding edits. When a caller class name is passed, results go back through setResult
 * instead of a toast.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.DateUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.ValidUtils;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.model.CustomerListModel;
import com.dorrorix.tos.entity.model.CustomerModel;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.CustomerApi;
import com.dorrorix.tos.utils.DateChooseUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 增加或编辑顾客
 */

@BoundContentView(R.layout.activity_edit_customer)
public class EditCustomerActivity extends BaseActivity {

    /**
     * The PARA_TYPE value picks the mode, compared case-insensitively against ADD and UPDATE; any
     * other value skips every mode-specific branch below.
     */
    public static final String PARA_TYPE = "type", PARA_TYPE_ADD = "add", PARA_TYPE_UPDATE = "update";
    public static final String PARA_CUSTOMER = "customer";
    /**
     * Extra holding the caller's class name; when present, saved or removed customers are returned
     * through setResult with an Intent built from this name, and update mode shows the remove
     * button.
     */
    public static final String PARA_FROM_ACTIVITY_NAME = "from_activity_name";
    private String mFromActivityName;
    /**
     * Request code used by the launch helpers that take none.
     */
    public static final int REQ_CODE = 1;

    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.male)
    TextView mTvMale;
    @BindView(R.id.male_line)
    View mTvMaleLine;
    @BindView(R.id.female)
    TextView mTvFemale;
    @BindView(R.id.female_line)
    View mTvFemaleLine;
    @BindView(R.id.etBrithday)
    TextView mEtBrithday;
    @BindView(R.id.etAge)
    EditText mEtAge;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.etIDCard)
    EditText mEtIDCard;
    @BindView(R.id.etPassport)
    EditText mEtPassport;

    @BindView(R.id.delete_birthday)
    ImageView mIvDeleteBirthday;
    @BindView(R.id.checkIsOrg)
    CheckBox mCheckIsOrg;
    @BindView(R.id.remove)
    Button mBtnRemove;

    /**
     * Opens the screen in update mode with the customer to prefill, using the class-wide REQ_CODE.
     */
    public static void nextEditCustomer(Context context, Customer customer, String FromPageName) {
        Bundle b = new Bundle();
        b.putString(EditCustomerActivity.PARA_TYPE, EditCustomerActivity.PARA_TYPE_UPDATE);
        b.putSerializable(EditCustomerActivity.PARA_CUSTOMER, customer);
        b.putString(EditCustomerActivity.PARA_FROM_ACTIVITY_NAME, FromPageName);
        ActivityUtils.nextForResult(context, EditCustomerActivity.class, b, REQ_CODE);
    }

    /**
     * Same as the overload above, but the caller's request code is used; the parameter shadows the
     * static REQ_CODE.
     */
    public static void nextEditCustomer(Context context, Customer customer, String FromPageName, int REQ_CODE) {
        Bundle b = new Bundle();
        b.putString(EditCustomerActivity.PARA_TYPE, EditCustomerActivity.PARA_TYPE_UPDATE);
        b.putSerializable(EditCustomerActivity.PARA_CUSTOMER, customer);
        b.putString(EditCustomerActivity.PARA_FROM_ACTIVITY_NAME, FromPageName);
        ActivityUtils.nextForResult(context, EditCustomerActivity.class, b, REQ_CODE);
    }

    /**
     * Opens the screen in add mode; no customer is passed, so mCustomer stays null.
     */
    public static void nextAddCustomer(Context context, String FromPageName) {
        Bundle b = new Bundle();
        b.putString(EditCustomerActivity.PARA_TYPE, EditCustomerActivity.PARA_TYPE_ADD);
        b.putString(EditCustomerActivity.PARA_FROM_ACTIVITY_NAME, FromPageName);
        ActivityUtils.nextForResult(context, EditCustomerActivity.class, b, REQ_CODE);
    }

    /**
     * Holds Constants.SEX_MALE or SEX_FEMALE, set by initView and by the sex taps, and copied into
     * the customer by constructCustomer.
     */
    private int mSex;
    private String mType;//添加还是编辑
    /**
     * Mirrors the organisation checkbox through the listener set in initView.
     */
    private boolean mIsOrg;
    /**
     * Customer passed in the intent: the baseline for isChange and the source of the id for update
     * and remove.
     */
    private Customer mCustomer;

    @Override
    protected void initData() {
        // Binding must come first because initTitleBar and initView both touch the bound views.
        ButterKnife.bind(EditCustomerActivity.this);
        // Read before initTitleBar and initView because both branch on it; if it is missing,
        // initView only shows a toast.
        mType = getIntent().getStringExtra(PARA_TYPE);
        mFromActivityName = getIntent().getStringExtra(PARA_FROM_ACTIVITY_NAME);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Builds a customer from the current form and compares it with the starting state;
                // edited forms get a confirm dialog before finishing, unedited ones finish at
                // once.
                if (isChange(mCustomer, constructCustomer())) {
                    final WarnDiloag diloag = new WarnDiloag(v.getContext());
                    diloag.show();
                    diloag.setMessage(getString(R.string.hasEditedWarn));
                    diloag.setEnsureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            diloag.dismiss();
                            EditCustomerActivity.this.finish();
                        }
                    });
                } else {
                    finishActivity();
                }
            }
        });
        TitleBarItem addItem = new TitleBarItem();
        addItem.setItemName(getString(R.string.save));
        addItem.setTextSize(18);
        addItem.setTextColor(R.color.dorrorix_green);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // checkInput shows its own warning when it fails, so nothing else happens here in
                // that case.
                if (checkInput()) {
                    clearErrorWarn();
                    // Add mode first asks the server for customers matching the entered phone (the
                    // trailing 0 is passed as given) to catch duplicates before saving.
                    if (mType.equalsIgnoreCase(PARA_TYPE_ADD)) {
                        mDialog = WaitDialogUtils.showWaitDialog(EditCustomerActivity.this);
                        CustomerApi.getInstance().getCustomerList(EditCustomerActivity.this, new BaseApi.ApiHandle() {
                            @Override
                            public void success(int statusCode, Object responseObj) {

                                CustomerListModel customerListModel = (CustomerListModel) responseObj;
                                List<Customer> customerList = customerListModel.getCustomers();
                                // A null or empty list means no duplicate, so the save goes ahead
                                // directly.
                                if (customerList != null && customerList.size() > 0) {
                                    boolean isExist = false;//判断是否是重复的顾客

                                    for (Customer customer : customerList) {
                                        // Case-insensitive match on phone; one match is enough to
                                        // stop the scan.
                                        if (customer.getPhone().equalsIgnoreCase(mEtPhone.getText().toString())) {
                                            isExist = true;
                                            break;
                                        }
                                    }

                                    // A duplicate only triggers a warning; confirming it still
                                    // saves the customer.
                                    if (isExist) {
                                        final WarnDiloag dialog = new WarnDiloag(EditCustomerActivity.this);
                                        dialog.show();
                                        dialog.setMessage(getString(R.string.repeatCustomerWarn));
                                        dialog.setEnsureListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                saveCustomer(view);
                                            }
                                        });
                                    } else {
                                        saveCustomer(view);
                                    }


                                } else {
                                    saveCustomer(view);
                                }
                            }

                            @Override
                            public void failure(int statusCode, Object responseObj) {
                                showErrorWarn(JsonUtils.getJsonError(EditCustomerActivity.this, responseObj));
                            }

                            @Override
                            public void loadFinish() {
                                // Closes the lookup's wait dialog; saveCustomer opens its own
                                // dialog in mDialog2, so the two do not overwrite each other.
                                WaitDialogUtils.closeDialog(mDialog);
                            }
                        }, mEtPhone.getText().toString(), 0);

                    } else if (mType.equalsIgnoreCase(PARA_TYPE_UPDATE)) {
                        // Update mode saves without the duplicate check.
                        saveCustomer(view);
                    }
                }
            }
        });
        addTitleRightItem(addItem);

    }

    /**
     * Returns true when the form differs from its starting state, so back can ask before
     * discarding.
     */
    private boolean isChange(Customer oldCustomer, Customer newCustomer) {
        // Add mode ignores both arguments: the form counts as unchanged only when every text field
        // is empty, sex is still the male default set in initView and org is unchecked.
        if (mType.equalsIgnoreCase(PARA_TYPE_ADD)) {
            if (TextUtils.isEmpty(mEtName.getText().toString()) &&
                    TextUtils.isEmpty(mEtAge.getText().toString()) &&
                    TextUtils.isEmpty(mEtBrithday.getText().toString()) &&
                    TextUtils.isEmpty(mEtPhone.getText().toString()) &&
                    TextUtils.isEmpty(mEtEmail.getText().toString()) &&
                    TextUtils.isEmpty(mEtIDCard.getText().toString()) &&
                    TextUtils.isEmpty(mEtPassport.getText().toString()) &&
                    mSex == Constants.SEX_MALE && !mIsOrg) {
                return false;
            } else {
                return true;
            }
        } else if (mType.equalsIgnoreCase(PARA_TYPE_UPDATE)) {
            // Update mode compares name, birth year, phone, email, ID card and passport with
            // equalValue, and the org flag exactly.
            if (equalValue(oldCustomer.getName(), newCustomer.getName()) &&
                    equalValue(oldCustomer.getBirthyear(), newCustomer.getBirthyear()) &&
                    equalValue(oldCustomer.getPhone(), newCustomer.getPhone()) &&
                    equalValue(oldCustomer.getEmail(), newCustomer.getEmail()) &&
                    equalValue(oldCustomer.getIdCard(), newCustomer.getIdCard()) &&
                    equalValue(oldCustomer.getPassport(), newCustomer.getPassport()) &&
                    oldCustomer.isOrg() == newCustomer.isOrg()) {
                // Birthdays count as equal when both are empty, or when both are set and match
                // from the fifth character on, which drops the year: a form value "MM-DD" becomes
                // "2000-MM-DD" in constructCustomer, and substring(4) gives "-MM-DD", the same as
                // a stored birthday with any year. Only then does sex decide the result.
                if (TextUtils.isEmpty(oldCustomer.getBirthday())) {
                    if (TextUtils.isEmpty(newCustomer.getBirthday())) {
                        try {
                            if (oldCustomer.getSex() == newCustomer.getSex()) {
                                return false;
                            }
                        } catch (Exception ex) {

                        }
                    }
                } else {
                    // 只比较月日部分
                    if (!TextUtils.isEmpty(newCustomer.getBirthday())
                            && oldCustomer.getBirthday().substring(4).equalsIgnoreCase(newCustomer.getBirthday().substring(4))) {
                        try {
                            if (oldCustomer.getSex() == newCustomer.getSex()) {
                                return false;
                            }
                        } catch (Exception ex) {

                        }
                    }
                }
            }
            // Reached whenever any of the comparisons above fails.
            return true;
        }
        // Any mode other than add or update counts as unchanged.
        return false;
    }

    /**
     * Treats null and empty as equal and otherwise compares case-insensitively: "abc" vs "ABC" is
     * true, null vs "" is true, "" vs "x" is false.
     */
    private boolean equalValue(String oldValue, String newValue) {
        if (TextUtils.isEmpty(oldValue)) {
            if (TextUtils.isEmpty(newValue)) {
                return true;
            }
        } else if (oldValue.equalsIgnoreCase(newValue)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a Customer from the form; empty text fields are not set at all, while sex and org are
     * always copied.
     */
    private Customer constructCustomer() {
        Customer customer = new Customer();
        customer.setName(mEtName.getText().toString());
        customer.setSex(mSex);
        if (!TextUtils.isEmpty(mEtBrithday.getText().toString())) {
            // The field holds only the part after the year, so a fixed year 2000 is put in front
            // to give a full date string.
            customer.setBirthday("2000-" + mEtBrithday.getText().toString());
        }

        if (!TextUtils.isEmpty(mEtAge.getText().toString())) {
            // Turns the entered age into a birth year: an age of 30 gives the current year minus
            // 30.
            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(mEtAge.getText().toString()));
            customer.setBirthyear(year);
        }

        if (!TextUtils.isEmpty(mEtPhone.getText().toString())) {
            customer.setPhone(mEtPhone.getText().toString());
        }
        if (!TextUtils.isEmpty(mEtEmail.getText().toString())) {
            customer.setEmail(mEtEmail.getText().toString());
        }
        if (!TextUtils.isEmpty(mEtIDCard.getText().toString())) {
            customer.setIdCard(mEtIDCard.getText().toString());
        }
        if (!TextUtils.isEmpty(mEtPassport.getText().toString())) {
            customer.setPassport(mEtPassport.getText().toString());
        }
        customer.setOrg(mIsOrg);

        return customer;
    }

    /**
     * Sends the form to the add or edit API depending on mode, with a wait dialog held in mDialog2
     * until loadFinish.
     */
    private void saveCustomer(final View view) {
        final Customer customer = constructCustomer();

        mDialog2 = WaitDialogUtils.showWaitDialog(EditCustomerActivity.this);
        if (mType.equalsIgnoreCase(PARA_TYPE_ADD)) {
            CustomerApi.getInstance().addNewCustomer(EditCustomerActivity.this, new BaseApi.ApiHandle() {
                @Override
                public void success(int statusCode, Object responseObj) {
                    // With no caller class name, the tapped save item is made unclickable to block
                    // a second submit, a toast is shown and the screen closes. Otherwise the
                    // customer returned by the server goes back to the caller.
                    if (TextUtils.isEmpty(mFromActivityName)) {
                        view.setClickable(false);
                        ToastUtil.show(EditCustomerActivity.this, getString(R.string.add_success));
                        finishActivityHandler();
                    } else {
                        CustomerModel customerModel = (CustomerModel) responseObj;
                        setResultValue(customerModel.getCustomer());
                    }
                }

                @Override
                public void failure(int statusCode, Object responseObj) {
                    showErrorWarn(JsonUtils.getJsonError(EditCustomerActivity.this, responseObj));
                }

                @Override
                public void loadFinish() {
                    WaitDialogUtils.closeDialog(mDialog2);
                }
            }, customer);
        } else if (mType.equalsIgnoreCase(PARA_TYPE_UPDATE)) {
            // The form-built customer has no id, so the original one from the intent is copied
            // over to tell the server which record to edit.
            customer.setId(mCustomer.getId());
            CustomerApi.getInstance().editCustomerInfo(EditCustomerActivity.this, new BaseApi.ApiHandle() {
                @Override
                public void success(int statusCode, Object responseObj) {
                    // Same success handling as add mode, apart from the toast text.
                    if (TextUtils.isEmpty(mFromActivityName)) {
                        view.setClickable(false);
                        ToastUtil.show(EditCustomerActivity.this, getString(R.string.edit_success));
                        finishActivityHandler();
                    } else {
                        CustomerModel customerModel = (CustomerModel) responseObj;
                        setResultValue(customerModel.getCustomer());
                    }
                }

                @Override
                public void failure(int statusCode, Object responseObj) {
                    showErrorWarn(JsonUtils.getJsonError(EditCustomerActivity.this, responseObj));
                }

                @Override
                public void loadFinish() {
                    WaitDialogUtils.closeDialog(mDialog2);
                }
            }, customer);
        }

    }

    /**
     * Wraps the customer under PARA_CUSTOMER in an Intent aimed at the class named by
     * mFromActivityName, sets RESULT_OK and finishes.
     */
    private void setResultValue(Customer customer) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARA_CUSTOMER, customer);
        Intent intent = null;
        try {
            intent = new Intent(EditCustomerActivity.this, Class.forName(mFromActivityName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    /**
     * Runs the checks in this order. The first one that fails shows its warning and returns false,
     * and only when all pass does it return true. Name and phone are required, the phone must be
     * at most 20 characters and pass isMobile20, and age must be at most 150. Email, ID card (at
     * most 20) and passport (at most 12) are checked only when not blank.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.name)));
        } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.mobile)));
        } else if (mEtPhone.getText().toString().trim().length() > 20) {
            showErrorWarn(getString(R.string.mobile_too_long));
        } else if (!ValidUtils.isMobile20(mEtPhone.getText().toString().trim())) {
            showErrorWarn(getString(R.string.input_correct_phone));
        } else if (!TextUtils.isEmpty(mEtAge.getText().toString().trim()) &&Integer.parseInt(mEtAge.getText().toString().trim()) > 150) {
            showErrorWarn(getString(R.string.input_correct_age));
        } else if (!TextUtils.isEmpty(mEtEmail.getText().toString().trim()) &&
                !ValidUtils.isEmail(mEtEmail.getText().toString().trim())) {
            showErrorWarn(getString(R.string.emailIsNotValid2));
        } else if (!TextUtils.isEmpty(mEtIDCard.getText().toString().trim()) &&
                mEtIDCard.getText().toString().trim().length() > 20) {
            showErrorWarn(getString(R.string.idcard_too_long));
        } else if (!TextUtils.isEmpty(mEtIDCard.getText().toString().trim()) &&
                !ValidUtils.isIdCard(mEtIDCard.getText().toString().trim())) {
            showErrorWarn(getString(R.string.input_correct_idcard));
        } else if (!TextUtils.isEmpty(mEtPassport.getText().toString().trim()) &&
                mEtPassport.getText().toString().trim().length() > 12) {
            showErrorWarn(getString(R.string.password_too_long));
        } else if (!TextUtils.isEmpty(mEtPassport.getText().toString().trim()) &&
                !ValidUtils.isPassport(mEtPassport.getText().toString().trim())) {
            showErrorWarn(getString(R.string.input_correct_passport));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sets up the form for the mode in mType and, in update mode, fills it from mCustomer.
     */
    private void initView() {
        // Without a type the form is left blank and no listeners or defaults are set.
        if (TextUtils.isEmpty(mType)) {
            ToastUtil.show(EditCustomerActivity.this, "请添加是增加还是编辑(PARA_TYPE)");
        } else {
            mCustomer = (Customer) getIntent().getSerializableExtra(PARA_CUSTOMER);

            // Keeps mIsOrg in step with the checkbox, which constructCustomer and isChange read.
            mCheckIsOrg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mIsOrg = isChecked;
                }
            });

            // Add mode hides remove, sets the male default that isChange treats as unchanged, and
            // hides the birthday clear icon since there is no birthday yet.
            if (mType.equalsIgnoreCase(PARA_TYPE_ADD)) {
                setTitle(getString(R.string.add_customer));
                mBtnRemove.setVisibility(View.GONE);
                mSex = Constants.SEX_MALE;
                mIvDeleteBirthday.setVisibility(View.GONE);
            } else if (mType.equalsIgnoreCase(PARA_TYPE_UPDATE)) {
                setTitle(getString(R.string.edit_customer));
                // Remove is offered only when a caller class is known, because removal is reported
                // back through setResult.
                if (!TextUtils.isEmpty(mFromActivityName)) {
                    mBtnRemove.setVisibility(View.VISIBLE);
                } else {
                    mBtnRemove.setVisibility(View.GONE);
                }

                mEtName.setText(mCustomer.getName());
                mSex = mCustomer.getSex();
                // Builds a throwaway View carrying the male or female id so onViewClicked applies
                // the same highlight as a tap; other sex values leave both options unhighlighted.
                if (mSex == Constants.SEX_MALE) {
                    View view = new View(this);
                    view.setId(R.id.male);
                    onViewClicked(view);
                } else if (mSex == Constants.SEX_FEMALE) {
                    View view = new View(this);
                    view.setId(R.id.female);
                    onViewClicked(view);
                }
                // The stored birthday is parsed and shown in the same format the date picker
                // writes. The clear icon appears whenever a stored birthday exists, even if
                // parsing throws.
                if (!TextUtils.isEmpty(mCustomer.getBirthday())) {
                    try {
                        mEtBrithday.setText(DateUtils.getBirthDayDashTime(DateUtils.parse(mCustomer.getBirthday())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mIvDeleteBirthday.setVisibility(View.VISIBLE);
                } else {
                    mIvDeleteBirthday.setVisibility(View.GONE);
                }

                // Age is the current year minus the birth year; a negative result leaves the age
                // field blank.
                if (!TextUtils.isEmpty(mCustomer.getBirthyear())) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR) - Integer.parseInt(mCustomer.getBirthyear());
                    if (year >= 0) {
                        mEtAge.setText(String.valueOf(year));
                    }
                }
                if (!TextUtils.isEmpty(mCustomer.getPhone())) {
                    mEtPhone.setText(mCustomer.getPhone());
                }
                if (!TextUtils.isEmpty(mCustomer.getEmail())) {
                    mEtEmail.setText(mCustomer.getEmail());
                }
                if (!TextUtils.isEmpty(mCustomer.getIdCard())) {
                    mEtIDCard.setText(mCustomer.getIdCard());
                }
                if (!TextUtils.isEmpty(mCustomer.getPassport())) {
                    mEtPassport.setText(mCustomer.getPassport());
                }
                // mIsOrg is also assigned directly, because the checkbox listener does not fire
                // when the checked state is already equal.
                mCheckIsOrg.setChecked(mCustomer.isOrg());
                mIsOrg = mCustomer.isOrg();
            }
        }
    }


    /**
     * Highlights the chosen sex in green with its underline, turns the other black without one,
     * and records the choice in mSex.
     */
    @OnClick({R.id.male, R.id.female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.male:
                mTvMale.setTextColor(getResources().getColor(R.color.dorrorix_green));
                mTvMaleLine.setVisibility(View.VISIBLE);
                mTvFemale.setTextColor(getResources().getColor(R.color.black));
                mTvFemaleLine.setVisibility(View.GONE);
                mSex = Constants.SEX_MALE;
                break;
            case R.id.female:
                mTvMale.setTextColor(getResources().getColor(R.color.black));
                mTvMaleLine.setVisibility(View.GONE);
                mTvFemale.setTextColor(getResources().getColor(R.color.dorrorix_green));
                mTvFemaleLine.setVisibility(View.VISIBLE);
                mSex = Constants.SEX_FEMALE;
                break;
        }
    }


    /**
     * The picker opens on the form's month-day with year 2000 in front, otherwise on the
     * customer's stored birthday, otherwise with an empty string.
     */
    @OnClick(R.id.etBrithday)
    public void onBrithdayClicked() {
        String birthday = "";
        if (!TextUtils.isEmpty(mEtBrithday.getText().toString())) {
            birthday = "2000-" + mEtBrithday.getText().toString();
        } else if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getBirthday())) {
            birthday = mCustomer.getBirthday();
        }
        DateChooseUtils.birthdayChoose(EditCustomerActivity.this, new DateChooseUtils.OnDateChooseListener() {
            @Override
            public void choosed(Date date) {
                // Shows the picked date in the same format initView uses and reveals the clear
                // icon.
                mEtBrithday.setText(DateUtils.getBirthDayDashTime(date));
                mIvDeleteBirthday.setVisibility(View.VISIBLE);
            }
        }, birthday);
    }

    /**
     * After confirmation, returns a Customer holding only the original id through setResultValue,
     * which also closes the screen; no API call is made here.
     */
    @OnClick(R.id.remove)
    public void onRemoveClicked() {
        final WarnDiloag dialog = new WarnDiloag(this);
        dialog.show();
        dialog.setMessage(getString(R.string.is_remove));
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mDialog = WaitDialogUtils.showWaitDialog(EditCustomerActivity.this);
                Customer customer = new Customer();
                customer.setId(mCustomer.getId());
                setResultValue(customer);
            }
        });
    }

    /**
     * Bound to the clear icon, separate from the sex-tap overload: empties the birthday so
     * constructCustomer leaves it unset, and hides the icon again.
     */
    @OnClick(R.id.delete_birthday)
    public void onViewClicked() {
        mEtBrithday.setText("");
        mIvDeleteBirthday.setVisibility(View.GONE);
    }
}
