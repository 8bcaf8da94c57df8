/*
 * Lets the user change their password from the title bar's save item. It reads the old, new and
 * repeated password fields, stops at the first failed check with a warning, and otherwise calls
 * the user API while a wait dialog shows. ButterKnife fills the three EditText fields in initData
 * before the title bar is built. The API callbacks then toast and close the screen on success,
 * show the server's error on failure, and close the dialog once loading ends.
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
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.UserApi;
import com.dorrorix.tos.utils.JsonUtils;

@BoundContentView(R.layout.activity_modify_password)
public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.etOldPassowrd)
    EditText mEtOldPassowrd;
    @BindView(R.id.etNewPassword)
    EditText mEtNewPassword;
    @BindView(R.id.etRetryPassword)
    EditText mEtRetryPassword;

    @Override
    protected void initData() {
        // Binding must run first, because the click handler built next reads all three EditText
        // fields.
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar(){
        //初始化标题栏字体
        setTitle(getString(R.string.modify_password));
        TitleBarItem addItem =new TitleBarItem();
        addItem.setItemName(getString(R.string.save));
        addItem.setTextSize(18);
        addItem.setTextColor(R.color.dorrorix_green);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = mEtOldPassowrd.getText().toString();
                String password = mEtNewPassword.getText().toString();
                String repwd = mEtRetryPassword.getText().toString();
                // Checks run in a fixed order and only the first failing one is shown, e.g. an
                // empty old and an empty new password warn only about the old one.
                if (TextUtils.isEmpty(old)) {
                    // The please_input format string gets the field's name filled into its
                    // placeholder.
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.old_password)));
                } else if (TextUtils.isEmpty(password)) {
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.new_password)));
                } else if (TextUtils.isEmpty(repwd)) {
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.retry_password)));
                } else if (!password.equals(repwd) ){
                    showErrorWarn(getString(R.string.password_inconsistent));
                } else {
                    clearErrorWarn();
                    mDialog = WaitDialogUtils.showWaitDialog(ModifyPasswordActivity.this);
                    BaseApi.ApiHandle apiHandle=new BaseApi.ApiHandle() {
                        @Override
                        public void success(int statusCode, Object responseObj) {
                            ToastUtil.show(ModifyPasswordActivity.this, getString(R.string.edit_success));
                            finishActivity();
                        }

                        @Override
                        public void failure(int statusCode, Object responseObj) {
                            showErrorWarn(JsonUtils.getJsonError(ModifyPasswordActivity.this, responseObj));
                        }

                        @Override
                        public void loadFinish() {
                            // Runs after success or failure, so the dialog opened above is closed
                            // on both paths.
                            WaitDialogUtils.closeDialog(mDialog);
                        }

                    };
                    // Only the old and new passwords are sent; the repeated one served only for
                    // the local match check.
                    UserApi.getInstance().changePassword(ModifyPasswordActivity.this, apiHandle, old, password);
                }
            }
        });
        addTitleRightItem(addItem);
    }
}
