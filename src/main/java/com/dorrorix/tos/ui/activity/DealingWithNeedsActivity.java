/*
 * Lets the user change an inquiry's status, assignee and memo, then saves them in one
 * dealWithInquiry request and broadcasts the new status and assignee as a NotifyInquiryDataEvent.
 * Starting values come from the intent, and the status picker, SearchAssignorActivity and
 * MemoActivity each update their own field in place. The status lives as a label in mTvStatus and
 * as its value text in mInquiryStatus, and the assignee as mAssigned with its id copied to
 * mAssignId. Each change keeps its pair in step, so the request sends what the screen shows.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.model.InquiryActionLogModel;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.entity.primitive.User;
import com.dorrorix.tos.eventbus.event.NotifyInquiryDataEvent;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.InquiryApi;
import com.dorrorix.tos.ui.common.InquiryStatusView;
import com.dorrorix.tos.utils.ChooseUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@BoundContentView(R.layout.activity_deal_with_needs)
public class DealingWithNeedsActivity extends BaseActivity {

    public static final String INTENT_INQUIRY_ID = "inquiry_id";
    public static final String INTENT_STATUS = "status";
    public static final String INTENT_ASSIGNED = "assigned";
    public static final String INTENT_TRIP = "trip";
    @BindView(R.id.assigned)
    TextView mTvAssigned;
    @BindView(R.id.status)
    TextView mTvStatus;
    /**
     * onActivityResult uses these codes to tell the memo result from the assignee result.
     */
    public static final int REQ_CODE_MEMO = 1001;
    public static final int REQ_CODE_SEARCH_ASSIGN = 1002;
    private Unbinder mUnbinder;

    private String mInquiryId;
    private int mStatus;
    private User mAssigned;
    private String mAssignId;
    private String mTrip;
    private String mMemo;
    private String mInquiryStatus;

    @Override
    protected void initData() {
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();

        mInquiryId = getIntent().getStringExtra(INTENT_INQUIRY_ID);
        // If the status extra is absent, the status falls back to 0.
        mStatus = getIntent().getIntExtra(INTENT_STATUS, 0);
        mAssigned = (User) getIntent().getSerializableExtra(INTENT_ASSIGNED);
        mTrip = getIntent().getStringExtra(INTENT_TRIP);
        mTvStatus.setText(InquiryStatusView.getInquiryDealingWordByValue(this, mStatus));
        // Kept as text because dealWithInquiry takes the status as a string; the picker later
        // replaces it with the mapped value of the chosen label.
        mInquiryStatus = String.valueOf(mStatus);
        // The caller must pass an assignee, since its name and id are read at once.
        mTvAssigned.setText(mAssigned.getName());
        mAssignId = mAssigned.getId();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.dealingWithNeeds));
        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                mDialog = WaitDialogUtils.showWaitDialog(DealingWithNeedsActivity.this);
                InquiryApi.Instance().dealWithInquiry(DealingWithNeedsActivity.this, new BaseApi.ApiHandle() {
                    @Override
                    public void success(int statusCode, Object responseObj) {
                        // Disables the save item after a success, so it cannot send the request
                        // again before the screen closes.
                        view.setClickable(false);
                        ToastUtil.show(DealingWithNeedsActivity.this, getString(R.string.edit_success));

                        InquiryActionLogModel model = (InquiryActionLogModel) responseObj;

                        NotifyInquiryDataEvent event = new NotifyInquiryDataEvent();
                        Inquiry inquiryDealingWithNeeds = new Inquiry();
                        // The event carries only the new status and assignee, not the memo or
                        // trip.
                        inquiryDealingWithNeeds.setStatus(Integer.parseInt(mInquiryStatus));
                        inquiryDealingWithNeeds.setAssigned(mAssigned);
                        event.setInquiryDealingWithNeeds(inquiryDealingWithNeeds);
                        EventBus.getDefault().post(event);

                        finishActivityHandler();
                    }

                    @Override
                    public void failure(int statusCode, Object responseObj) {
                        showErrorWarn(JsonUtils.getJsonError(DealingWithNeedsActivity.this, responseObj));
                    }

                    @Override
                    public void loadFinish() {
                        WaitDialogUtils.closeDialog(mDialog);
                    }
                }, mInquiryId, mInquiryStatus, mAssignId, mTrip, mMemo);
            }
        });
        addTitleRightItem(saveItem);
    }

    @OnClick(R.id.status)
    public void clickStatusDealWithNeeds(View v) {
        // Six labels in this order; the current label is passed in as the preselection.
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.pending));
        list.add(getString(R.string.making));
        list.add(getString(R.string.adjusted));
        list.add(getString(R.string.confirmed));
        list.add(getString(R.string.complete));
        list.add(getString(R.string.close));
        ChooseUtils.singleChoice(this, list, mTvStatus.getText().toString(), getString(R.string.inquiry_status),
                new ChooseUtils.OnResultListener() {
            @Override
            public void selectedPosition(int position) {
                String statusName = list.get(position);
                mTvStatus.setText(statusName);
                // Turns the label back into its status value for the request.
                mInquiryStatus = InquiryStatusView.getInquiryValueByWord(DealingWithNeedsActivity.this,
                        statusName);
            }
        });
    }

    @OnClick(R.id.assigned)
    public void clickAssignor(View v) {
        ActivityUtils.nextForResult(this, SearchAssignorActivity.class, REQ_CODE_SEARCH_ASSIGN);
    }

    @OnClick(R.id.memo)
    public void clickMemo(View v) {
        Bundle bundle = new Bundle();
        // The current memo and this class's name go to MemoActivity as extras.
        bundle.putString("memo", mMemo);
        bundle.putString("from_activity_name",
                this.getClass().getName());
        ActivityUtils.nextForResult(this, MemoActivity.class, bundle, REQ_CODE_MEMO);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change anything; the request code picks which extra is read.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_MEMO) {
                mMemo = data.getStringExtra("memo");
            } else if (requestCode == REQ_CODE_SEARCH_ASSIGN) {
                // A new assignee updates the object, its label and mAssignId together.
                mAssigned = (User) data.getSerializableExtra("assigned");
                mTvAssigned.setText(mAssigned.getName());
                mAssignId = mAssigned.getId();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class has torn down.
        mUnbinder.unbind();
    }
}
