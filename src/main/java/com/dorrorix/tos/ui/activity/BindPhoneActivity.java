/*
 * Lets the user bind a phone number to the account. After the SMS and phone-state permission
 * request, it prefills the number from the SIM and, on the code button, requests a verification
 * code. It also runs a 60-second countdown on that button and watches the SMS store to fill in the
 * code automatically. The Save title item checks both inputs, asks the server whether the number
 * is already taken, and submits number and code only if it is not. A Timer thread decrements the
 * shared time field and posts to waitHandler, which updates the button on the main thread;
 * receivedCode ends the countdown and re-enables the button through
 * verificationCodeControlHandler.
 */
package com.dorrorix.tos.ui.activity;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.SmsObserver;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.ValidUtils;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.model.ExistModel;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.UserApi;
import com.dorrorix.tos.network.api.VerificationCodeApi;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Acts as its own ApiHandle for the verification-code request, and as the SmsCallback for the
 * observer built in initView.
 */
@BoundContentView(R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseActivity implements
        BaseApi.ApiHandle, SmsObserver.SmsCallback {

    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;

    @BindView(R.id.etVerification)
    EditText mEtVerification;

    @BindView(R.id.getCode)
    Button mBtnGetVerificationCode;

    /**
     * A new Timer is created on each accepted Get Code press; receivedCode cancels it.
     */
    private Timer timer;

    private SmsObserver smsObserver;

    /**
     * Seconds left in the countdown; written on the Timer thread and reset to 60 by receivedCode.
     */
    private int time = 60;

    @Override
    protected void initData() {
        // Fills the three view fields and wires the getCode click; it must run first because
        // initTitleBar's handler and initView read those fields.
        ButterKnife.bind(this);

        initTitleBar();

        // Both permission callbacks call initView, so the screen is set up whether or not access
        // is granted.
        showPermission();
    }

    private void initTitleBar() {
        setTitle(this.getString(R.string.bind_phone));

        TitleBarItem addItem = new TitleBarItem();
        addItem.setItemName(getString(R.string.save));
        addItem.setTextSize(18);
        addItem.setTextColor(R.color.dorrorix_green);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order is: empty number, then empty code, then number format; each
                // failure shows a warning and stops.
                final String phoneNumber = mEtPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.phone_number)));
                    return;
                }

                final String code = mEtVerification.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.verification_code)));
                    return;
                }

                // checkMobile shows its own warning when the format is invalid.
                if (checkMobile(phoneNumber)) {
                    clearErrorWarn();

                    mDialog = WaitDialogUtils.showWaitDialog(BindPhoneActivity.this);
                    // Two chained requests: updatePhone is sent only from this lookup's success,
                    // and only when the number is not already registered.
                    UserApi.getInstance().phoneLookup(BindPhoneActivity.this, new BaseApi.ApiHandle() {
                        @Override
                        public void success(int statusCode, Object responseObj) {
                            ExistModel existModel = (ExistModel) responseObj;
                            if (existModel.isExisted()) {
                                showErrorWarn(String.format(getString(R.string.existed), getString(R.string.phone_number)));
                            } else {
                                // Held in mDialog2, so the outer loadFinish, which closes mDialog,
                                // leaves this dialog for the inner loadFinish to close.
                                mDialog2 = WaitDialogUtils.showWaitDialog(BindPhoneActivity.this);
                                UserApi.getInstance().updatePhone(BindPhoneActivity.this, new BaseApi.ApiHandle() {
                                    @Override
                                    public void success(int statusCode, Object responseObj) {
                                        ToastUtil.show(BindPhoneActivity.this, getString(R.string.edit_success));
                                        finishActivity();
                                    }

                                    @Override
                                    public void failure(int statusCode, Object responseObj) {
                                        showErrorWarn(JsonUtils.getJsonError(BindPhoneActivity.this, responseObj));
                                    }

                                    @Override
                                    public void loadFinish() {
                                        WaitDialogUtils.closeDialog(mDialog2);
                                    }
                                }, phoneNumber, code);
                            }
                        }

                        @Override
                        public void failure(int statusCode, Object responseObj) {
                            showErrorWarn(JsonUtils.getJsonError(BindPhoneActivity.this, responseObj));
                        }

                        @Override
                        public void loadFinish() {
                            WaitDialogUtils.closeDialog(mDialog);
                        }
                    }, phoneNumber);
                }
            }
        });
        addTitleRightItem(addItem);
    }

    private void initView() {
        // Starts empty, so an exception from getCurrentPhoneNumber leaves the field blank instead
        // of aborting setup.
        String phoneNumber = "";
        try {
            phoneNumber = getCurrentPhoneNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mEtPhoneNumber.setText(phoneNumber);
        // Created here, so it exists before onGetCodeClicked registers it; the Handler is built on
        // the main thread.
        smsObserver = new SmsObserver(new Handler(), this, this);
    }

    @OnClick(R.id.getCode)
    public void onGetCodeClicked() {
        synchronized (this) {
            String phoneNumber = mEtPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.phone_number)));
                return;
            }

            if (checkMobile(phoneNumber)) {
                clearErrorWarn();

                // Hides the keyboard so the countdown button and the incoming code stay visible.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtPhoneNumber.getWindowToken(), 0);
                // Stays disabled until receivedCode posts an enable message.
                mBtnGetVerificationCode.setEnabled(false);
                mBtnGetVerificationCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.textGray));
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread. The first run fires at delay 0, so time goes
                        // from 60 to 59 and the button reads retry…59s. Fifty-nine ticks later
                        // time is 0 and receivedCode ends the countdown.
                        time--;
                        waitHandler.sendEmptyMessage(time);

                        if (time == 0) receivedCode();
                    }
                };
                timer.schedule(task, 0, 1000);

                getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
                // The response comes back to this activity's success and failure methods.
                getVerificationCode(phoneNumber);
            }
        }
    }

    @Override
    public void smsCallback(String code) {
        try {
            receivedCode();
            mEtVerification.setText("");
            mEtVerification.setText(code);
        } catch (Exception e) {
        }
    }

    /**
     * Called from both the Timer thread and the SMS callback, so it changes views only through the
     * two handlers.
     */
    private void receivedCode() {
        time = 60;
        if (timer != null) {
            timer.cancel();
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ENABLE, true);
        msg.setData(bundle);
        verificationCodeControlHandler.sendMessage(msg);

        // A zero count restores the button label and unregisters the SMS observer.
        waitHandler.sendEmptyMessage(0);
    }

    /**
     * getLine1Number may be null or empty, and then it is returned as is. When the number contains
     * +86, the first three characters are dropped, for example +8613800000000 becomes 13800000000.
     */
    public String getCurrentPhoneNumber() throws Exception {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = tm.getLine1Number();
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.indexOf("+86") > -1) {
            phoneNumber = phoneNumber.substring(3);
        }
        return phoneNumber;
    }

    /**
     * Trims again before validating; it shows the warning itself, and callers only stop on false.
     */
    private boolean checkMobile(String mobileStr) {
        boolean isCanGetVerificationCode = ValidUtils.isMobile(mobileStr.trim());
        if (!isCanGetVerificationCode) showErrorWarn(getString(R.string.mobile_error_warn));
        return isCanGetVerificationCode;
    }

    private void getVerificationCode(String phoneNumber) {
        VerificationCodeApi.getInstance().getVerificationCode(this, this, phoneNumber);
    }

    /**
     * msg.what carries the seconds left: above zero it shows the grey retry text with that count;
     * zero or less restores the green label and stops SMS observation.
     */
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what > 0) {
                mBtnGetVerificationCode.setText(BindPhoneActivity.this.getString(R.string.retry_get_verification_code) + msg.what + "s");
                mBtnGetVerificationCode.setTextColor(getResources().getColor(R.color.grey));
                mBtnGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.corner_30_grey_shape));
            } else {
                mBtnGetVerificationCode.setText(BindPhoneActivity.this.getString(R.string.get_verification_code));
                mBtnGetVerificationCode.setTextColor(getResources().getColor(R.color.dorrorix_green));
                mBtnGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.corner_30_green_shape));

                getContentResolver().unregisterContentObserver(smsObserver);
            }
        }
    };

    private String ENABLE = "enable";
    /**
     * Reads the ENABLE flag, defaulting to true; the null check covers views already cleared by
     * unbind.
     */
    private Handler verificationCodeControlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            boolean enable = bundle.getBoolean(ENABLE, true);
            if (BindPhoneActivity.this.mBtnGetVerificationCode != null) {
                BindPhoneActivity.this.mBtnGetVerificationCode.setEnabled(enable);
            }
        }
    };

    /**
     * A successful code request needs no action, because the countdown is already running.
     */
    @Override
    public void success(int statusCode, Object responseObj) {
    }

    /**
     * Shows the server error; the countdown keeps running until it reaches zero or an SMS arrives.
     */
    @Override
    public void failure(int statusCode, Object responseObj) {
        showErrorWarn(JsonUtils.getJsonError(BindPhoneActivity.this, responseObj));
    }

    @Override
    public void loadFinish() {

    }

    private void showPermission() {
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_PHONE_STATE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the methods annotated with this request
        // code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onPermissionsGranted() {
        initView();
    }

    @PermissionFail(requestCode = 100)
    public void onPermissionsDenied() {
        initView();
    }
}
