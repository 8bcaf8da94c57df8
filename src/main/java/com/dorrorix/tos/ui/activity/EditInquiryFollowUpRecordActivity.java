/*
 * Screen for adding or editing one follow-up record of an inquiry, chosen by the PARAM_INTEN
 * extra: INTENT_ADD_FOLLOW_UP_RECORD means add, and any other value means edit. initData fills the
 * header from the signed-in account and, when a FollowupRecord extra is present, seeds the action,
 * date and memo from it. The user changes the action and date in pickers and the memo in
 * MemoActivity, whose result returns through onActivityResult into mMemo. The title bar's save
 * item sends an add or edit request to InquiryApi, and the delete button, made visible in edit
 * mode, removes the record by its id; each request opens a wait dialog that loadFinish closes.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dorrorix.lib.utils.DateUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.entity.primitive.FollowupRecord;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.ui.common.InquiryFollowupActionView;
import com.dorrorix.tos.utils.ChooseUtils;
import com.dorrorix.tos.utils.DateChooseUtils;
import com.dorrorix.tos.utils.ImageUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@BoundContentView(R.layout.activity_edit_follow_up_record)
public class EditInquiryFollowUpRecordActivity extends BaseActivity {

    /**
     * Extra key whose value picks the mode; isIntentToAdd compares it with
     * INTENT_ADD_FOLLOW_UP_RECORD.
     */
    public static final String PARAM_INTEN = "param_intent";
    /**
     * Extras read in initData: the inquiry id sent with every request, and the Serializable
     * FollowupRecord being edited, whose id the edit and delete requests use.
     */
    public static final String PARAM_INQUIRY_ID = "param_inquiry_id";
    public static final String PARAM_FOLLOWUP_RECORD = "param_followup_record";
    /**
     * Mode values for PARAM_INTEN; only the add value is ever checked, so
     * INTENT_EDIT_FOLLOW_UP_RECORD and a missing extra both lead to edit mode.
     */
    public static final String INTENT_ADD_FOLLOW_UP_RECORD = "intent_add_follow_up_record";
    public static final String INTENT_EDIT_FOLLOW_UP_RECORD = "intent_edit_follow_up_record";

    @BindView(R.id.avatar)
    ImageView mIvAvatar;// 头像
    @BindView(R.id.name)
    TextView mTvName;// 姓名
    /**
     * The displayed action name is the selected state itself: save maps this text back to an
     * action value through getFollowupAction.
     */
    @BindView(R.id.action)
    TextView mTvAction;// 状态
    /**
     * Date that is shown and sent on save, in DateUtils.getDashTime format; it starts as the
     * current time and is replaced by the record's date or by the picker's choice.
     */
    @BindView(R.id.date)
    TextView mTvDate;// 状态时间
    @BindView(R.id.btn_delete_followUpRecord)
    Button mBtnDelete;// 删除按钮

    /**
     * Released in onDestroy; unbinding a second time throws, see the binding's unbind.
     */
    private Unbinder mUbinder;

    private Account mAccount;
    private String mInquiryId;// 询盘id
    private FollowupRecord mFollowupRecord;
    /**
     * Memo kept only in this field, not in a view; filled from the record, replaced by
     * MemoActivity's result, and required to be non-empty before save.
     */
    private String mMemo;

    /**
     * Request code that ties the MemoActivity launch to its result in onActivityResult.
     */
    public static final int REQ_CODE = 1001;

    @Override
    protected void initData() {
        // Binding has to come before the steps below, which touch mBtnDelete and the text views;
        // before binding those fields are still null.
        mUbinder = ButterKnife.bind(this);
        mInquiryId = getIntent().getStringExtra(PARAM_INQUIRY_ID);
        mFollowupRecord = (FollowupRecord) getIntent().getSerializableExtra(PARAM_FOLLOWUP_RECORD);
        initTitleBar();

        // In edit mode the delete button is made visible; in add mode its visibility is left as
        // the layout sets it.
        if (!isIntentToAdd()) {
            mBtnDelete.setVisibility(View.VISIBLE);
        }

        mAccount = AccountManager.getInstance(this).getAccount();
        ImageUtils.loadCircleImage(mIvAvatar, mAccount.getAvatar());
        mTvName.setText(mAccount.getName());
        // The default date is now; it is overwritten below only if the record carries a non-empty
        // date.
        mTvDate.setText(DateUtils.getDashTime(new Date()));

        if (mFollowupRecord != null) {
            // The stored action value is turned into its display name for the view.
            mTvAction.setText(InquiryFollowupActionView.getFollowupName(this, mFollowupRecord.getAction()));
            if (!TextUtils.isEmpty(mFollowupRecord.getDate())) {
                mTvDate.setText(mFollowupRecord.getDate());
            }
            // An empty memo on the record leaves mMemo unset, so save will ask for one.
            if (!TextUtils.isEmpty(mFollowupRecord.getMemo())) {
                mMemo = mFollowupRecord.getMemo();
            }
        }

    }


    /**
     * Sets the title for the mode and adds a right-hand save item whose click checks mMemo and
     * then sends either an add or an edit request.
     */
    private void initTitleBar() {
        if (isIntentToAdd()) {
            setTitle(getString(R.string.addFollowUpRecord));
        } else {
            setTitle(getString(R.string.editFollowUpRecord));
        }
        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only the memo is validated here; an empty one shows the please_input warning for
                // the memo field and sends nothing.
                if (TextUtils.isEmpty(mMemo)) {
                    showErrorWarn(String.format(getString(R.string.please_input), getString(R.string.memo)));
                } else {
                    // The wait dialog is stored in mDialog so that loadFinish can close it.
                    mDialog = WaitDialogUtils.showWaitDialog(EditInquiryFollowUpRecordActivity.this);
                    if (isIntentToAdd()) {
                        // The add request sends the inquiry id, the date text, the action value
                        // mapped from the shown name, and the memo.
                        InquiryApi.Instance().addNewInquiryFollowups(EditInquiryFollowUpRecordActivity.this, new BaseApi.ApiHandle() {
                            @Override
                            public void success(int statusCode, Object responseObj) {
                                // Making the save item's view unclickable on success keeps a
                                // second tap from sending the same record again while the screen
                                // finishes.
                                view.setClickable(false);
                                ToastUtil.show(EditInquiryFollowUpRecordActivity.this, getString(R.string.add_success));
                                finishActivityHandler();
                            }

                            @Override
                            public void failure(int statusCode, Object responseObj) {
                                showErrorWarn(JsonUtils.getJsonError(EditInquiryFollowUpRecordActivity.this, responseObj));
                            }

                            @Override
                            public void loadFinish() {
                                WaitDialogUtils.closeDialog(mDialog);
                            }
                        }, mInquiryId, mTvDate.getText().toString(),
                                InquiryFollowupActionView.getFollowupAction(EditInquiryFollowUpRecordActivity.this, mTvAction.getText().toString()), mMemo);

                    } else {

                        // Edit differs from add only by also sending the record's id, so it
                        // depends on the FollowupRecord extra.
                        InquiryApi.Instance().editInquiryFollowups(EditInquiryFollowUpRecordActivity.this, new BaseApi.ApiHandle() {
                            @Override
                            public void success(int statusCode, Object responseObj) {
                                view.setClickable(false);
                                ToastUtil.show(EditInquiryFollowUpRecordActivity.this, getString(R.string.edit_success));
                                finishActivityHandler();
                            }

                            @Override
                            public void failure(int statusCode, Object responseObj) {
                                showErrorWarn(JsonUtils.getJsonError(EditInquiryFollowUpRecordActivity.this, responseObj));
                            }

                            @Override
                            public void loadFinish() {
                                WaitDialogUtils.closeDialog(mDialog);
                            }
                        }, mInquiryId, mFollowupRecord.getId(), mTvDate.getText().toString(),
                                InquiryFollowupActionView.getFollowupAction(EditInquiryFollowUpRecordActivity.this, mTvAction.getText().toString()), mMemo);
                    }

                }
            }
        });
        addTitleRightItem(saveItem);
    }

    /**
     * Reads the extra on every call instead of caching it; a missing extra gives false, which
     * means edit mode.
     */
    private boolean isIntentToAdd() {
        String intentStr = getIntent().getStringExtra(PARAM_INTEN);
        return TextUtils.equals(INTENT_ADD_FOLLOW_UP_RECORD, intentStr);
    }

    /**
     * Offers five fixed action names and passes the current text along as the current choice; the
     * chosen position indexes back into the same list.
     */
    @OnClick(R.id.lin_followUpState)
    public void clickFollowUpState(View v) {
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.initialConsultation));
        list.add(getString(R.string.demandCommunication));
        list.add(getString(R.string.strokeDetermination));
        list.add(getString(R.string.offer));
        list.add(getString(R.string.deal));

        ChooseUtils.singleChoice(this, list, mTvAction.getText().toString(), getString(R.string.followUpState), new ChooseUtils.OnResultListener() {
            @Override
            public void selectedPosition(int position) {
                mTvAction.setText(list.get(position));
            }
        });

    }

    /**
     * Opens a date picker that starts from the shown date and writes the picked date back in the
     * same getDashTime format that save sends.
     */
    @OnClick(R.id.lin_followUpDate)
    public void clickFollowUpDate(View v) {
        DateChooseUtils.dateChoose(this, new DateChooseUtils.OnDateChooseListener() {
            @Override
            public void choosed(Date date) {
                mTvDate.setText(DateUtils.getDashTime(date));
            }
        }, mTvDate.getText().toString());
    }

    /**
     * Hands the current memo and this class's name to MemoActivity under the keys memo and
     * from_activity_name, and waits for the edited memo under REQ_CODE.
     */
    @OnClick(R.id.rel_followUpNotes)
    public void clickrelFollowUpNotes(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("memo", mMemo);
        bundle.putString("from_activity_name", EditInquiryFollowUpRecordActivity.this.getClass().getName());
        ActivityUtils.nextForResult(EditInquiryFollowUpRecordActivity.this, MemoActivity.class, bundle, REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE: {
                // Only a RESULT_OK answer to REQ_CODE replaces mMemo, so a cancelled MemoActivity
                // keeps the old memo; the key memo is the same one used when launching it.
                if (resultCode == Activity.RESULT_OK) {
                    mMemo = data.getStringExtra("memo");
                }
                break;
            }
        }

    }

    /**
     * 删除跟进记录
     */
    @OnClick(R.id.btn_delete_followUpRecord)
    public void onRemoveClicked() {
        // Deletion asks for confirmation first; only the dialog's ensure button sends the request.
        final WarnDiloag dialog = new WarnDiloag(EditInquiryFollowUpRecordActivity.this);
        dialog.show();
        dialog.setMessage(this.getString(R.string.is_remove));
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                mDialog = WaitDialogUtils.showWaitDialog(EditInquiryFollowUpRecordActivity.this);
                // Delete sends the inquiry id and the record id, so it also depends on the
                // FollowupRecord extra.
                InquiryApi.Instance().deleteInquiryFollowupsUrl(EditInquiryFollowUpRecordActivity.this, new BaseApi.ApiHandle() {
                    @Override
                    public void success(int statusCode, Object responseObj) {
                        // v is the dialog's ensure button, not the delete button; it is made
                        // unclickable before the screen finishes.
                        v.setClickable(false);
                        ToastUtil.show(EditInquiryFollowUpRecordActivity.this, getString(R.string.remove_success));
                        finishActivityHandler();
                    }

                    @Override
                    public void failure(int statusCode, Object responseObj) {
                        showErrorWarn(JsonUtils.getJsonError(EditInquiryFollowUpRecordActivity.this, responseObj));
                    }

                    @Override
                    public void loadFinish() {
                        WaitDialogUtils.closeDialog(mDialog);
                    }
                }, mInquiryId, mFollowupRecord.getId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initData.
        mUbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a memo entered in MemoActivity
        // clears the warning that an empty-memo save showed.
        if (!TextUtils.isEmpty(mMemo)) {
            clearErrorWarn();
        }
    }
}
