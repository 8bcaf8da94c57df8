/*
 * Lets the user pick a PDF publish configuration for the current inquiry's trip and then opens the
 * generated PDF. initData binds the views and lists the configurations in a single-choice
 * RecyclerView. It then requests the PDF publish settings, with this activity as the callback. The
 * button copies the two checkbox choices into the selected configuration's settings and requests a
 * share code for the trip with them. It then requests the PDF for that code and version and opens
 * PDFActivity with the returned URL, each request showing a loading overlay that its callbacks
 * remove.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.SingleChoiceAdapter;
import com.dorrorix.tos.entity.model.PdfModel;
import com.dorrorix.tos.entity.model.PublishConfigListModel;
import com.dorrorix.tos.entity.model.ShareCodeModel;
import com.dorrorix.tos.entity.primitive.PublishConfig;
import com.dorrorix.tos.entity.primitive.PublishSettings;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.PublishSettingApi;
import com.dorrorix.tos.network.api.TripApi;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.List;

@BoundContentView(R.layout.activity_pdf_display)
public class PDFDisplayActivity extends BaseActivity implements BaseApi.ApiHandle {
    /**
     * Type string sent with the publish-settings request so only PDF configurations are asked for.
     */
    public static final String TYPE_PDF = "pdf";

    @BindView(R.id.tv_trip_name)
    TextView mTvTripName;
    @BindView(R.id.recyc_public_config_pdf)
    RecyclerView mRecyclerViewPDF;
    @BindView(R.id.ck_PDFLargeImageDisplay)
    CheckBox mCheckBoxPDFLargeImageDisplay;
    @BindView(R.id.ck_showTravelQuotes)
    CheckBox mCheckBoxckShowTravelQuotes;
    @BindView(R.id.rel_pdf_display)
    RelativeLayout mRelRoot;

    private SingleChoiceAdapter mSingleChoiceAdapter;
    private List<PublishConfig> mPublishConfigList;
    private View mWaitDialogView;

    private Unbinder mUnbinder;
    /**
     * Index of the entry pre-selected after loading: 1 is the second configuration, so the list
     * needs at least two entries.
     */
    private final int mDefaultPublishConfigPosition = 1;
    @Override
    protected void initData() {
        // The Unbinder is kept for onDestroy; binding must come first because the bound fields are
        // read just below.
        mUnbinder = ButterKnife.bind(this);

        initTitleBar();

        mTvTripName.setText(InquiryDetailActivity.getInquiry().getTrip().getName());

        //The RecyclerView inside ScrollView cause display abnormally
        //ScrollView onTouchEvent Down event initiated from the top
        mRecyclerViewPDF.setNestedScrollingEnabled(false);
        mSingleChoiceAdapter = new SingleChoiceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPDF.setLayoutManager(linearLayoutManager);
        mRecyclerViewPDF.setAdapter(mSingleChoiceAdapter);

        showWaitDialog();
        // This activity is the callback, so its own success, failure and loadFinish below handle
        // this request.
        PublishSettingApi.getInstance().getTripPublishSettingList(this, this, TYPE_PDF);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.PDFdisplay));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, so they must not be used after destruction.
        mUnbinder.unbind();
    }


    private void bindPublishConfig() {
        // Marks the default entry before the adapter gets the list; with fewer than two configs,
        // get throws IndexOutOfBoundsException.
        mPublishConfigList.get(mDefaultPublishConfigPosition).setSelected(true);
        mSingleChoiceAdapter.bindData(mRecyclerViewPDF, mPublishConfigList);
    }

    @OnClick(R.id.btnSeePDF)
    public void seePDF() {
        getShareCode();
    }

    private void getShareCode() {
        showWaitDialog();
        // The checkbox states are written into the selected configuration's own settings object,
        // so they are sent as part of ps.
        PublishSettings ps = mSingleChoiceAdapter.getSelectedConfig().getSettings();
        ps.getViewConfig().setShowQuote(mCheckBoxckShowTravelQuotes.isChecked());//显示旅行语录
        ps.getViewConfig().getAgenda().setPdfLargePicture(mCheckBoxPDFLargeImageDisplay.isChecked());//PDF大图展示
        TripApi.getInstance().getShareCode(this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                // The overlay is removed before getPdf shows a new one, because removeWaitDialog
                // only removes the latest overlay.
                removeWaitDialog();
                ShareCodeModel model = (ShareCodeModel) responseObj;
                // Chains the second request: the share code and version from this response
                // identify the PDF to fetch.
                getPdf(model.getCode(), model.getVersion());
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                removeWaitDialog();
                ToastUtil.show(PDFDisplayActivity.this, JsonUtils.getJsonError(PDFDisplayActivity.this, responseObj));
            }

            @Override
            public void loadFinish() {

            }
        }, InquiryDetailActivity.getInquiry().getTrip().getId(), ps);
    }

    /**
     *  获取PDF
     * @param shareCode
     * @param version
     */
    private void getPdf(String shareCode, int version) {
        showWaitDialog();
        TripApi.getInstance().getPdf(this, new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                removeWaitDialog();
                PdfModel model = (PdfModel) responseObj;
                // The localized pdf string becomes the extra name that PDFActivity appends to its
                // share title.
                PDFActivity.next(PDFDisplayActivity.this, model.getUrl(), getString(R.string.pdf));
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                removeWaitDialog();
                ToastUtil.show(PDFDisplayActivity.this, JsonUtils.getJsonError(PDFDisplayActivity.this, responseObj));
            }

            @Override
            public void loadFinish() {

            }
        }, InquiryDetailActivity.getInquiry().getTrip().getId(), version, shareCode, null);
    }

    private void showWaitDialog() {
        // Each call inflates a new overlay and overwrites mWaitDialogView, so calls must alternate
        // with removeWaitDialog, or an earlier overlay stays on screen.
        mWaitDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_waiting, null);
        mWaitDialogView.setBackgroundColor(0x60000000);
        RelativeLayout layout = (RelativeLayout) mWaitDialogView.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) mWaitDialogView.findViewById(R.id.img);
        TextView tipTextView = (TextView) mWaitDialogView.findViewById(R.id.tipTextView);

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);

        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        tipTextView.setText(getString(R.string.loadingWarn));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mRelRoot.addView(mWaitDialogView, lp);
    }

    private void removeWaitDialog() {
        if (mWaitDialogView != null && mRelRoot != null) {
            mRelRoot.removeView(mWaitDialogView);
        }
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // Only a PublishConfigListModel is handled; any other success payload is ignored.
        if (responseObj instanceof PublishConfigListModel) {
            PublishConfigListModel model = (PublishConfigListModel) responseObj;
            mPublishConfigList = model.getConfigList();
            bindPublishConfig();
        }
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        ToastUtil.show(this, JsonUtils.getJsonError(this, responseObj));
    }

    @Override
    public void loadFinish() {
        // Closes the overlay shown in initData whether the settings request succeeded or failed.
        removeWaitDialog();
    }
}
