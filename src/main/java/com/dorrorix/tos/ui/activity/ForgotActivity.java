/*
 * Password-recovery screen: the user types an email, and the next button, dim and disabled while
 * the field is empty, sends it to LoginApi.forgot once checkInput confirms that it is non-empty
 * and valid. Success reveals the message view, failure shows the server error as a toast, and
 * loadFinish closes the wait dialog opened before the request.
 */
package com.dorrorix.tos.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.ClearEditText;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.ValidUtils;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.LoginApi;
import com.dorrorix.tos.utils.JsonUtils;

@BoundContentView(R.layout.activity_forgot)
public class ForgotActivity extends BaseActivity implements BaseApi.ApiHandle {

    @BindView(R.id.email)
    ClearEditText mEtEmail;

    @BindView(R.id.message)
    TextView mTvMessage;

    @BindView(R.id.next)
    Button mBtnNext;

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The button starts dimmed to 0.6 alpha and disabled; the watcher below toggles it as text
        // appears or disappears.
        mBtnNext.setAlpha(0.6f);
        mBtnNext.setEnabled(false);

        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any single character enables the button; the format check waits until the click.
                if (mEtEmail.getText().length() > 0) {
                    mBtnNext.setAlpha(1.0f);
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setAlpha(0.6f);
                    mBtnNext.setEnabled(false);
                }
            }
        });

    }

    /**
     * Shows a toast for the first rule that fails, checking emptiness and then email format, and
     * returns true only when both pass.
     */
    private boolean checkInput() {
        boolean isInputRight = false;
        if (TextUtils.isEmpty(mEtEmail.getText().toString())) {
            ToastUtil.show(ForgotActivity.this, getString(R.string.emailIsNotEmpty));
        } else if (!ValidUtils.isEmail(mEtEmail.getText().toString())) {
            ToastUtil.show(ForgotActivity.this, getString(R.string.emailIsNotValid));
        } else {
            isInputRight = true;
        }
        return isInputRight;
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        if (checkInput()) {
            mDialog = WaitDialogUtils.showWaitDialog(ForgotActivity.this);
            // The activity serves as both context and result handler, so success, failure and
            // loadFinish below receive the answer.
            LoginApi.getInstance().forgot(ForgotActivity.this, ForgotActivity.this, mEtEmail.getText().toString());
        }
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // The email field and button stay as they are; only the message view is revealed.
        mTvMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        ToastUtil.show(ForgotActivity.this, JsonUtils.getJsonError(ForgotActivity.this, responseObj));
    }

    @Override
    public void loadFinish() {
        WaitDialogUtils.closeDialog(mDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
