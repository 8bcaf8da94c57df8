/*
 * Lets the user pick a publish configuration and open the shared WeChat trip page. initData binds
 * the views, sets up a single-choice list and requests the list of configurations. The activity
 * serves as its own ApiHandle, so success tells the two responses apart by model type: a config
 * list fills the list with the second entry preselected, and a share code opens the page in
 * WebActivity. The button takes the selected configuration's settings, sets the quote flag from
 * the check box, and requests a share code for the current inquiry's trip.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SingleChoiceAdapter;
import com.dorrorix.tos.entity.model.PublishConfigListModel;
import com.dorrorix.tos.entity.model.ShareCodeModel;
import com.dorrorix.tos.entity.primitive.PublishConfig;
import com.dorrorix.tos.entity.primitive.PublishSettings;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.PublishSettingApi;
import com.dorrorix.tos.network.api.TripApi;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.List;

@BoundContentView(R.layout.activity_we_chat_roadbook)
public class WeChatRoadbookAcitivity extends BaseActivity implements BaseApi.ApiHandle {

	@BindView(R.id.tv_trip_name) TextView mTvTripName;
	@BindView(R.id.recyc_public_config_we_chat) RecyclerView mRecyclerViewPublichConfig;
	@BindView(R.id.ck_showTravelQuotes) CheckBox mCheckBoxShowTravelQuotes;

	private SingleChoiceAdapter mSingleChoiceAdapter;
	private List<PublishConfig> mPublishConfigList;

	private Unbinder mUnbinder;

	private Dialog mWaitDialg;

	//默认选中的 PublishConfig 位置 (mPublishConfigList.get(1))
	private final int mDefaultPublishConfigPosition = 1;

	@Override protected void initData() {
		mUnbinder = ButterKnife.bind(this);

		initTitleBar();

		mTvTripName.setText(InquiryDetailActivity.getInquiry().getTrip().getName());

		// Nested scrolling is turned off so the list scrolls together with its parent instead of
		// on its own.
		mRecyclerViewPublichConfig.setNestedScrollingEnabled(false);
		mSingleChoiceAdapter = new SingleChoiceAdapter();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerViewPublichConfig.setLayoutManager(linearLayoutManager);
		mRecyclerViewPublichConfig.setAdapter(mSingleChoiceAdapter);

		// Closed in loadFinish once the config list request completes.
		mWaitDialg = WaitDialogUtils.showWaitDialog(this);

		// The activity is passed as both the context and the handler, so the result comes back to
		// success or failure below.
		PublishSettingApi.getInstance().getTripPublishSettingList(this, this, "web");
	}

	private void initTitleBar() {
		setTitle(getString(R.string.weChatRoadbook));
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
	}

	@OnClick(R.id.btn_see_we_chat_trip)
	public void seeWeChatTrip() {
		// The selected config's settings object is changed in place: the quote flag is set on it
		// just before it is sent with the request.
		PublishConfig pc = mSingleChoiceAdapter.getSelectedConfig();

		PublishSettings ps = pc.getSettings();

		ps.getViewConfig().setShowQuote(mCheckBoxShowTravelQuotes.isChecked());

		TripApi.getInstance().getShareCode(this, this, InquiryDetailActivity.getInquiry().getTrip().getId(), ps);
	}

	private void bindPublishConfig() {
		// Marks index 1 as selected before binding, so the list needs at least two entries; with
		// three configs, for example, the middle one starts selected.
		mPublishConfigList.get(mDefaultPublishConfigPosition).setSelected(true);
		mSingleChoiceAdapter.bindData(mRecyclerViewPublichConfig, mPublishConfigList);
	}

	@Override public void success(int requestCode, Object responseObj) {

		// Both requests report to this one handler, so responses are told apart by type; any other
		// type is ignored.
		if (responseObj instanceof PublishConfigListModel) {
			PublishConfigListModel model = (PublishConfigListModel) responseObj;

			mPublishConfigList = model.getConfigList();

			bindPublishConfig();
		} else if (responseObj instanceof ShareCodeModel) {

			ShareCodeModel model = (ShareCodeModel) responseObj;

			String shareCode = model.getCode();
			// Builds the share path, unlike the itinerary path SeeDorroRixActivity builds from its
			// share code.
			String weChatTripUrl = "https://trips.example/trip/share/" + shareCode;

			WebActivity.next(this, getString(R.string.weChatRoadbook), weChatTripUrl, "");
		}
	}

	@Override public void failure(int requestCode, Object responseObj) {
		ToastUtil.show(this, JsonUtils.getJsonError(this, responseObj));
	}

	@Override public void loadFinish() {
		WaitDialogUtils.closeDialog(mWaitDialg);
	}
}
