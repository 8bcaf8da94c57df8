/*
 * Screen for adding, editing or deleting one contact record of a customer. The launch Intent
 * carries the customer id, the mode (add or update) and, for an existing record, the ContactRecord
 * itself. initView fills the avatar, name and date from that record, or from the signed-in account
 * with today's date when there is no record. The date is picked in place, while the memo is edited
 * in MemoActivity and returns through onActivityResult into mMemo. Save sends the date text and
 * memo through CustomerApi as an add or an edit, depending on the mode. Remove sends a delete
 * after the user confirms, and each request shows a wait dialog that loadFinish closes.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.entity.primitive.ContactRecord;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.CustomerApi;
import com.dorrorix.tos.utils.DateChooseUtils;
import com.dorrorix.tos.utils.ImageUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.Date;

@BoundContentView(R.layout.activity_edit_contact_record)
public class EditContactRecordActivity extends BaseActivity {
    /**
     * Intent extra keys read by initView. PARA_TYPE holds one of the two mode values below, and
     * the code compares it ignoring case.
     */
    public static final String PARA_CUSTOMER_ID = "customer_id";
    public static final String PARA_CUSTOMER_CONTACT_RECORD = "customer_contact_record";
    public static final String PARA_TYPE = "type";
    public static final String PARA_TYPE_ADD = "add";
    public static final String PARA_TYPE_UPDATE = "update";


    /**
     * Request code for MemoActivity. onActivityResult accepts a memo only when this code returns
     * with RESULT_OK.
     */
    public static final int REQ_CODE = 1001;

    @BindView(R.id.avatar)
    ImageView mIvAvatar;

    @BindView(R.id.name)
    TextView mTvName;

    @BindView(R.id.date)
    TextView mTvDate;

    @BindView(R.id.remove)
    Button mBtnRemove;

    @BindView(R.id.contact_date_cell)
    LinearLayout mContactDateCell;

    @BindView(R.id.contact_memo_cell)
    RelativeLayout mContactMemoCell;


    private String mCustomerId;
    /**
     * Null when adding, in which case initView shows the account instead. The update and delete
     * calls read this record's id.
     */
    private ContactRecord mContactRecord;
    private Account mAccount;
    /**
     * Mode read from the intent. It sets the title, whether the remove button shows, and which API
     * call Save makes.
     */
    private String mType;
    /**
     * The memo text lives only in this field. It is passed to MemoActivity and sent on Save.
     */
    private String mMemo;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        TitleBarItem addItem = new TitleBarItem();
        addItem.setItemName(getString(R.string.save));
        addItem.setTextSize(18);
        addItem.setTextColor(R.color.dorrorix_green);

        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // An empty memo blocks Save with an error warning and sends nothing. onResume
                    // clears that warning once a memo has been entered.
                    if((TextUtils.isEmpty(mMemo))){
                        showErrorWarn(String.format(getString(R.string.please_input),
                                            getString(R.string.memo_summary)));
                        return;
                    }

                    // mDialog is shared with remove, and loadFinish closes it after either success
                    // or failure.
                    mDialog = WaitDialogUtils.showWaitDialog(EditContactRecordActivity.this);
                    // Add sends the customer id, the date shown in mTvDate and the memo. Update
                    // also sends the record's id.
                    if(mType.equalsIgnoreCase(PARA_TYPE_ADD)) {
                        CustomerApi.getInstance().addNewCustomerContactRecord(EditContactRecordActivity.this, new BaseApi.ApiHandle() {
                            @Override
                            public void success(int code, Object data) {
                                // Makes the Save item unclickable so it cannot send a second
                                // request before the screen closes.
                                v.setClickable(false);
                                ToastUtil.show(EditContactRecordActivity.this, getString(R.string.add_success));
                                finishActivityHandler();
                            }

                            @Override
                            public void failure(int errorCode, Object errorObj) {
                                // Add failures show as a toast, while edit failures below use the
                                // error warning instead.
                                ToastUtil.show(EditContactRecordActivity.this,
                                        JsonUtils.getJsonError(EditContactRecordActivity.this, errorObj));
                            }

                            @Override
                            public void loadFinish() {
                                WaitDialogUtils.closeDialog(mDialog);
                            }
                        }, mCustomerId, mTvDate.getText().toString(), mMemo);
                    }

                    else if(mType.equalsIgnoreCase(PARA_TYPE_UPDATE)) {
                        CustomerApi.getInstance().editCustomerContactRecord(EditContactRecordActivity.this,
                                new BaseApi.ApiHandle() {
                            @Override
                            public void success(int code, Object data) {
                                v.setClickable(false);
                                ToastUtil.show(EditContactRecordActivity.this, getString(R.string.edit_success));
                                finishActivityHandler();
                            }

                            @Override
                            public void failure(int errorCode, Object errorObj) {
                                showErrorWarn(JsonUtils.getJsonError(EditContactRecordActivity.this, errorObj));
                            }

                            @Override
                            public void loadFinish() {
                                WaitDialogUtils.closeDialog(mDialog);
                            }
                        }, mCustomerId, mContactRecord.getId(), mTvDate.getText().toString(), mMemo);
                    }
            }
        });
        addTitleRightItem(addItem);
    }

    private void initView() {
        mCustomerId = getIntent().getStringExtra(PARA_CUSTOMER_ID);
        mContactRecord = (ContactRecord) getIntent().getSerializableExtra(PARA_CUSTOMER_CONTACT_RECORD);
        mAccount = AccountManager.getInstance(this).getAccount();

        // An existing record fills the header from its operator and date, and seeds mMemo. Any
        // empty value keeps what the layout already shows.
        if(mContactRecord != null) {
            if(mContactRecord.getOperator() != null) {
                ImageUtils.loadCircleImage(mIvAvatar, mContactRecord.getOperator().getAvatar());
                mTvName.setText(mContactRecord.getOperator().getName());
            }
            if(!TextUtils.isEmpty(mContactRecord.getDate())) {
                mTvDate.setText(mContactRecord.getDate());
            }
            if(!TextUtils.isEmpty(mContactRecord.getMemo())) {
                mMemo = mContactRecord.getMemo();
            }


            // A record written by another operator, or by none, is read-only: save is removed and
            // both cells are disabled.
            if(mContactRecord.getOperator() == null || !mContactRecord.getOperator().getId().equalsIgnoreCase(mAccount.getId())) {
                titleBar.clerarRight();
                mContactDateCell.setEnabled(false);
                mContactMemoCell.setEnabled(false);
            }
        }


        else {
            // A new record is credited to the signed-in account and dated now, using the same
            // DateUtils.getDashTime formatting that the date chooser writes back.
            ImageUtils.loadCircleImage(mIvAvatar, mAccount.getAvatar());
            mTvName.setText(mAccount.getName());
            mTvDate.setText(DateUtils.getDashTime(new Date()));
        }


        // The remove button shows only in update mode, since delete needs the record's id.
        mType = getIntent().getStringExtra(PARA_TYPE);
        if(mType.equalsIgnoreCase(PARA_TYPE_ADD)) {
            setTitle(getString(R.string.add_contact_record));
            mBtnRemove.setVisibility(View.GONE);
        }
        else if(mType.equalsIgnoreCase(PARA_TYPE_UPDATE)) {
            setTitle(getString(R.string.edit_contact_record));
            mBtnRemove.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.contact_date_cell)
    public void onContactDateCellClicked() {
        // Opens the chooser seeded with the current date text. The chosen date replaces that text,
        // and that text is what Save sends.
        DateChooseUtils.dateChoose(EditContactRecordActivity.this, new DateChooseUtils.OnDateChooseListener() {
            @Override
            public void choosed(Date date) {
                mTvDate.setText(DateUtils.getDashTime(date));
            }
        }, mTvDate.getText().toString());
    }

    @OnClick(R.id.contact_memo_cell)
    public void onContactMemoClicked() {
        Bundle bundle = new Bundle();
        // MemoActivity receives the current memo to edit and this class's name under
        // "from_activity_name".
        bundle.putString("memo", mMemo);
        bundle.putString("from_activity_name", this.getClass().getName());
        ActivityUtils.nextForResult(this, MemoActivity.class, bundle, REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave mMemo unchanged.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            mMemo = data.getStringExtra("memo");
        }


    }


    @OnClick(R.id.remove)
    public void onRemoveClicked() {
        // The delete runs only after the user confirms in this dialog.
        final WarnDiloag dialog = new WarnDiloag(EditContactRecordActivity.this);
        dialog.show();
        dialog.setMessage(getString(R.string.is_remove));
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The confirmation closes first, then the wait dialog covers the delete request.
                dialog.dismiss();

                mDialog = WaitDialogUtils.showWaitDialog(EditContactRecordActivity.this);
                CustomerApi.getInstance().deleteCustomerContactRecord(EditContactRecordActivity.this,
                        new BaseApi.ApiHandle() {
                    @Override
                    public void success(int code, Object data) {
                        // v is the confirm button of the dialog that was already dismissed. It is
                        // made unclickable on success.
                        v.setClickable(false);
                        ToastUtil.show(EditContactRecordActivity.this, getString(R.string.remove_success));
                        finishActivityHandler();
                    }

                    @Override
                    public void failure(int errorCode, Object errorObj) {
                        showErrorWarn(JsonUtils.getJsonError(EditContactRecordActivity.this, errorObj));
                    }

                    @Override
                    public void loadFinish() {
                        WaitDialogUtils.closeDialog(mDialog);
                    }
                }, mCustomerId, mContactRecord.getId());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Android runs onActivityResult before onResume, so a memo just returned from MemoActivity
        // clears the warning left by an earlier Save with an empty memo.
        if(!TextUtils.isEmpty(mMemo)) {
            clearErrorWarn();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

}
