/*
 * Settings screen that shows the signed-in account's name, phone and email, opens the screens that
 * change them, and offers sign-out. initView reads the values from the AccountManager cache. Each
 * onResume asks UserApi for the user by account id, saves the reply into AccountManager as an
 * AccountModel and redraws, so changes made on the screens opened from here appear on return.
 * Sign-out removes the push alias, clears the stored account, finishes all activities and opens
 * LoginActivity.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrorix.lib.AppManager;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.model.AccountModel;
import com.dorrorix.tos.entity.model.UserModel;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.UserApi;
import com.dorrorix.tos.utils.JsonUtils;

@BoundContentView(R.layout.activity_edit_setting)
public class EditSettingActivity extends BaseActivity implements BaseApi.ApiHandle {

    @BindView(R.id.editEmail)
    TextView mTvEmail;

    @BindView(R.id.editName)
    TextView mTvName;

    @BindView(R.id.editPassword)
    TextView mTvPassword;

    @BindView(R.id.editPhone)
    TextView mTvPhone;

    /**
     * Cached account; initView loads it and sendRequest uses its id, so it has to be set before
     * the first request.
     */
    private Account account;

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.my_setting));
    }

    /**
     * Empty values are skipped, so each view keeps whatever text it already had, from the layout
     * or from an earlier call.
     */
    private void initView() {
        account = AccountManager.getInstance(EditSettingActivity.this).getAccount();
        if (!TextUtils.isEmpty(account.getName())) {
            mTvName.setText(account.getName());
        }
        if (!TextUtils.isEmpty(account.getPhone())) {
            mTvPhone.setText(account.getPhone());
        }
        if (!TextUtils.isEmpty(account.getEmail())) {
            mTvEmail.setText(account.getEmail());
        }
    }

    /**
     * Each row opens its edit screen; sign_out first asks for confirmation.
     */
    @OnClick({R.id.editName, R.id.editPhone, R.id.editEmail, R.id.editPassword, R.id.sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editName:
                ActivityUtils.next(EditSettingActivity.this, ModifyNameActivity.class);
                break;
            case R.id.editPhone:
                ActivityUtils.next(EditSettingActivity.this, BindPhoneActivity.class);
                break;
            case R.id.editEmail:
                ActivityUtils.next(EditSettingActivity.this, BindEmailActivity.class);
                break;
            case R.id.editPassword:
                ActivityUtils.next(EditSettingActivity.this, ModifyPasswordActivity.class);
                break;
            case R.id.sign_out:
                final WarnDiloag dialog = new WarnDiloag(EditSettingActivity.this);
                dialog.show();
                dialog.setMessage(EditSettingActivity.this.getString(R.string.logout));
                dialog.setEnsureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The alias is removed and the account cleared before all activities are
                        // finished and LoginActivity starts, so none of this account's data stays
                        // stored when the login screen opens.
                        JPushInterface.deleteAlias(EditSettingActivity.this, Constants.JPUSH_SEQUENCE);
                        AccountManager.getInstance(EditSettingActivity.this).clearAccount();
                        AppManager.getInstance().finishAllActivity();
                        startActivity(new Intent(EditSettingActivity.this, LoginActivity.class));
                    }
                });
                break;
        }
    }

    private void sendRequest() {
        UserApi.getInstance().getUser(EditSettingActivity.this, this, account.getId());
    }

    /**
     * Expects a UserModel; wraps its user in an AccountModel, stores it, then re-reads it through
     * initView.
     */
    @Override
    public void success(int statusCode, Object responseObj) {
        UserModel userModel = (UserModel) responseObj;
        AccountModel accountModel = new AccountModel();
        accountModel.setAccount(userModel.getUser());
        AccountManager.getInstance(EditSettingActivity.this).saveAccount(accountModel);

        initView();
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        // A failure only shows a toast; the cached values stay on screen.
        ToastUtil.show(EditSettingActivity.this, JsonUtils.getJsonError(EditSettingActivity.this, responseObj));
    }

    /**
     * Empty because this screen opens no wait dialog for the refresh.
     */
    @Override
    public void loadFinish() {

    }

    /**
     * Refreshing on every resume picks up changes saved while the edit screens opened from here
     * were in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendRequest();
    }
}
