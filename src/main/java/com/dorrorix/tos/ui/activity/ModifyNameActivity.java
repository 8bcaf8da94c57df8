/*
 * Edits the account's display name. The field starts with the stored name, and the save item in
 * the title bar sends the text through editProfile with an empty second argument, using this
 * activity as the callback. An empty field only shows a warning. Success shows a toast and
 * finishes the activity, failure shows the server's error text, and loadFinish closes the wait
 * dialog opened on save.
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
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.UserApi;
import com.dorrorix.tos.utils.JsonUtils;

/**
 * 修改名字
 */
@BoundContentView(R.layout.activity_modify_name)
public class ModifyNameActivity extends BaseActivity implements BaseApi.ApiHandle {

    @BindView(R.id.editName)
    EditText mEtName;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.modify_name));

        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextSize(18);
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length text is rejected, so a name made only of spaces is still
                // sent.
                if(TextUtils.isEmpty(mEtName.getText().toString())) {
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.name)));
                } else {
                    mDialog = WaitDialogUtils.showWaitDialog(ModifyNameActivity.this);
                    // The name goes first and the image argument is empty, the mirror of
                    // ModifyAvatarActivity's call.
                    UserApi.getInstance().editProfile(ModifyNameActivity.this, ModifyNameActivity.this, mEtName.getText().toString(), "");
                }
            }
        });
        addTitleRightItem(saveItem);
    }

    private void initView() {
        Account account = AccountManager.getInstance(this).getAccount();
        // Prefills the field so that saving without edits sends the current name.
        mEtName.setText(account.getName());
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        ToastUtil.show(this, getString(R.string.edit_success));
        finishActivity();
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        showErrorWarn(JsonUtils.getJsonError(this, responseObj));
    }

    @Override
    public void loadFinish() {
        WaitDialogUtils.closeDialog(mDialog);
    }
}
