/*
 * Signs a user in with email and password and admits only accounts whose membership allows this
 * app. The login button stays dimmed and disabled until both fields have text, and checkInput()
 * checks presence and email format before LoginApi is called. A successful login stores the
 * account, then MembershipApi decides: a SOLO version or status 2 clears the stored account with a
 * message, anything else goes on to saveAccount(). saveAccount() starts an organization lookup
 * whose reply stores the account group, registers the push alias and opens MainActivity without
 * waiting for that lookup.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.ClearEditText;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.ValidUtils;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.model.AccountModel;
import com.dorrorix.tos.entity.model.MembershipModel;
import com.dorrorix.tos.entity.model.OrganizationInfoModel;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.LoginApi;
import com.dorrorix.tos.network.api.MembershipApi;
import com.dorrorix.tos.network.api.OrganizationApi;
import com.dorrorix.tos.utils.JsonUtils;

@BoundContentView(value = R.layout.activity_login, useTitle = false)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.username)
    ClearEditText etUsername;
    @BindView(R.id.password)
    ClearEditText etPassword;
    @BindView(R.id.login)
    Button mBtnLogin;

    /**
     * Set by the login reply and read by saveAccount(), which therefore must run only after a
     * successful login.
     */
    private AccountModel accountModel;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Starting state matches empty fields: 0.6 alpha and disabled, the same pair the watchers
        // restore when either field empties.
        mBtnLogin.setAlpha(0.6f);
        mBtnLogin.setEnabled(false);

        //监听输入框
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher tests both fields, since an edit in one field can enable the button
                // only when the other also has text.
                if (etUsername.getText().length() > 0 && etPassword.getText().length() > 0) {
                    mBtnLogin.setAlpha(1f);
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setAlpha(0.6f);
                    mBtnLogin.setEnabled(false);
                }
            }
        });
        //监听输入框
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etUsername.getText().length() > 0 && etPassword.getText().length() > 0) {
                    mBtnLogin.setAlpha(1f);
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setAlpha(0.6f);
                    mBtnLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * Checks run in order and only the first failure shows a toast: an empty email wins over an
     * empty password, and "abc" with password "x" gets the invalid-email message.
     */
    private boolean checkInput() {
        boolean result = false;
        if (TextUtils.isEmpty(etUsername.getText().toString())) {
            ToastUtil.show(this, getString(R.string.emailIsNotEmpty));
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtil.show(this, getString(R.string.passowrdIsNotEmpty));
        } else if (!ValidUtils.isEmail(etUsername.getText().toString())) {
            ToastUtil.show(this, getString(R.string.emailIsNotValid));
        } else {
            //验证通过，可以提交
            result = true;
        }
        return result;
    }

    @OnClick({R.id.login, R.id.forgot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                //登录
                if (checkInput()) {
                    // mDialog stays open until loadFinish() of the login request closes it; the
                    // membership request below uses its own mDialog2.
                    mDialog = WaitDialogUtils.showWaitDialog(this);
                    LoginApi.getInstance().login(LoginActivity.this, new BaseApi.ApiHandle() {
                        @Override
                        public void success(int statusCode, Object responseObj) {
                            accountModel = (AccountModel) responseObj;
                            // The account is stored before membership is known and cleared again
                            // below when membership refuses it.
                            AccountManager.getInstance(LoginActivity.this).saveAccount(accountModel);

                            mDialog2 = WaitDialogUtils.showWaitDialog(LoginActivity.this);
                            MembershipApi.getInstance().getMembershipInfo(LoginActivity.this, new BaseApi.ApiHandle() {
                                @Override
                                public void success(int statusCode, Object responseObj) {
                                    MembershipModel membershipModel = (MembershipModel) responseObj;
                                    // The version test ignores case, so "solo" and "Solo" are
                                    // refused the same as "SOLO".
                                    if (membershipModel.getVersion().toUpperCase().equalsIgnoreCase("SOLO")) {
                                        AccountManager.getInstance(LoginActivity.this).clearAccount();
                                        ToastUtil.show(LoginActivity.this, getString(R.string.solo_login_deny));
                                    } else {
                                        // Membership status 2 also refuses the login and clears
                                        // the stored account.
                                        if (membershipModel.getStatus() == 2) {
                                            AccountManager.getInstance(LoginActivity.this).clearAccount();
                                            ToastUtil.show(LoginActivity.this, getString(R.string.account_expire_contact_sale));
                                        } else {
                                            saveAccount();
                                        }
                                    }
                                }

                                @Override
                                public void failure(int statusCode, Object responseObj) {
                                    // On membership failure the account stored above is kept and
                                    // the user stays on this screen.
                                    ToastUtil.show(LoginActivity.this, JsonUtils.getJsonError(LoginActivity.this, responseObj));
                                }

                                @Override
                                public void loadFinish() {
                                    WaitDialogUtils.closeDialog(mDialog2);
                                }
                            });
                        }

                        @Override
                        public void failure(int statusCode, Object responseObj) {
                            ToastUtil.show(LoginActivity.this, JsonUtils.getJsonError(LoginActivity.this, responseObj));
                        }

                        @Override
                        public void loadFinish() {
                            WaitDialogUtils.closeDialog(mDialog);
                        }
                    }, etUsername.getText().toString(), etPassword.getText().toString(), "tos");
                }
                break;
            case R.id.forgot:
                //忘记密码
                ActivityUtils.next(this, ForgotActivity.class);
                break;
        }
    }

    /**
     * The organization request is asynchronous; the steps below run at once, so the group is
     * stored only when its reply arrives, possibly after this activity has finished.
     */
    private void saveAccount() {
        OrganizationApi.getInstance().getInfo(LoginActivity.this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                OrganizationInfoModel organizationInfoModel = (OrganizationInfoModel) responseObj;
                AccountManager.getInstance(LoginActivity.this).saveAccountGroup(organizationInfoModel.getGroup());
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                ToastUtil.show(LoginActivity.this, JsonUtils.getJsonError(LoginActivity.this, responseObj));
            }

            @Override
            public void loadFinish() {

            }
        });
        //不管异步请求怎么样在这里都要保存
        AccountManager.getInstance(LoginActivity.this).saveAccount(accountModel);
        // The push alias is the account id, and JPUSH_SEQUENCE is the sequence number passed to
        // JPush.
        JPushInterface.setAlias(LoginActivity.this, Constants.JPUSH_SEQUENCE, accountModel.getAccount().getId());
        // Finishing this activity keeps the login screen out of the back stack once MainActivity
        // opens.
        finish();
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }
}
