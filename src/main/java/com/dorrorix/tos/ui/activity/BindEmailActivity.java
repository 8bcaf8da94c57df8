/*
 * Lets the user bind an email to the account. The field is prefilled with the stored account
 * email, and the Save item in the title bar validates the input and then runs two chained
 * requests. UserApi.emailLookup checks whether the email is taken, and only if it is free does
 * updateEmail send the email and password. On success a toast is shown and the screen closes. Each
 * request shows its own wait dialog and closes it in its loadFinish, and a failure in either
 * request shows the error that JsonUtils reads from the response.
 */
package com.dorrorix.tos.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.ValidUtils;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.model.ExistModel;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.UserApi;
import com.dorrorix.tos.utils.JsonUtils;

@BoundContentView(R.layout.activity_bind_email)
public class BindEmailActivity extends BaseActivity {
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.etPassword)
    EditText mEtPassword;

    @Override
    protected void initData() {
        // Views must be bound before initView writes the stored email into mEtEmail.
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.bind_email));
        TitleBarItem addItem = new TitleBarItem();
        addItem.setItemName(getString(R.string.save));
        addItem.setTextSize(18);
        addItem.setTextColor(R.color.dorrorix_green);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查参数
                String email = mEtEmail.getText().toString().trim();
                // Checks stop at the first failure, in this order: empty email, empty password,
                // invalid email format. A value of only spaces is empty after trimming.
                if (TextUtils.isEmpty(email)) {
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.email)));
                    return;
                }
                // updateEmail sends this trimmed password.
                String password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.password)));
                    return;
                }

                if (!ValidUtils.isEmail(email)) {
                    showErrorWarn(getString(R.string.emailIsNotValid));
                    return;
                }

                // Old warnings are cleared only once all checks pass, just before the requests
                // start.
                clearErrorWarn();

                mDialog = WaitDialogUtils.showWaitDialog(BindEmailActivity.this);
                // 先验证邮箱是否被占用
                UserApi.getInstance().emailLookup(BindEmailActivity.this, new BaseApi.ApiHandle() {
                    @Override
                    public void success(int statusCode, Object responseObj) {
                        ExistModel existModel = (ExistModel) responseObj;
                        // A taken email shows the existed warning and stops here; no update is
                        // sent.
                        if (existModel.isExisted()) {
                            showErrorWarn(String.format(getString(R.string.existed), getString(R.string.email)));
                        } else {

                            // Stored in mDialog2, not mDialog, so the lookup's loadFinish, which
                            // closes mDialog, cannot close the update's dialog.
                            mDialog2 = WaitDialogUtils.showWaitDialog(BindEmailActivity.this);
                            // 更新邮箱
                            UserApi.getInstance().updateEmail(BindEmailActivity.this, new BaseApi.ApiHandle() {
                                @Override
                                public void success(int statusCode, Object responseObj) {
                                    ToastUtil.show(BindEmailActivity.this, getString(R.string.edit_success));
                                    // The screen closes only after the update request succeeds.
                                    finishActivity();
                                }

                                @Override
                                public void failure(int statusCode, Object responseObj) {
                                    // The screen stays open with the error text, so the user can
                                    // change the input and save again.
                                    showErrorWarn(JsonUtils.getJsonError(BindEmailActivity.this, responseObj));
                                }

                                @Override
                                public void loadFinish() {
                                    WaitDialogUtils.closeDialog(mDialog2);
                                }
                            }, email, password);
                        }
                    }

                    @Override
                    public void failure(int statusCode, Object responseObj) {
                        showErrorWarn(JsonUtils.getJsonError(BindEmailActivity.this, responseObj));
                    }

                    @Override
                    public void loadFinish() {
                        WaitDialogUtils.closeDialog(mDialog);
                    }
                }, email);
            }
        });
        addTitleRightItem(addItem);
    }

    private void initView() {
        // Prefills the field with the email of the account that AccountManager holds.
        Account account = AccountManager.getInstance(this).getAccount();
        mEtEmail.setText(account.getEmail());
    }
}
