/*
 * Shows a trip's name and sends the user either to three other screens or to one of three
 * shareable itinerary formats. Each itinerary button first requests a share code for the trip with
 * the itinerary publish setting. For WeChat, the code becomes a web page URL; for PDF and Word,
 * the code and its version go to a second request that returns a document link. The trip id comes
 * from the launch Bundle and must not be empty. The trip name is read from InquiryDetailActivity's
 * current inquiry, so that inquiry must be set before this screen opens.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.model.DocxModel;
import com.dorrorix.tos.entity.model.PdfModel;
import com.dorrorix.tos.entity.model.ShareCodeModel;
import com.dorrorix.tos.entity.primitive.PublishSettings;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.TripApi;
import com.dorrorix.tos.utils.JsonUtils;

@BoundContentView(value = R.layout.activity_see_dorrorix, useTitle = false)
public class SeeDorroRixActivity extends BaseActivity {

  /**
   * Type keys passed to getShareCode; each one picks which follow-up step runs once the share code
   * arrives.
   */
  public static final String TYPE_WECHAT = "wechat";
  public static final String TYPE_PDF = "pdf";
  public static final String TYPE_DOCX = "docx";

  /**
   * Bundle key for the trip id, also reused when passing the id on to MobileApplicationActivity.
   */
  public static final String PARAM_TRIP_ID = "param_trip_id";

  @BindView(R.id.tv_trip_name) TextView mTvTripName;

  private String mTripId;

  private Unbinder mUnbinder;

  /**
   * 进入【查看路书】页面
   *
   * @param context Context
   * @param tripId  行程 id
   */
  public static void next(Context context, String tripId) {
    Bundle bundle = new Bundle();
    bundle.putString(PARAM_TRIP_ID, tripId);
    ActivityUtils.next(context, SeeDorroRixActivity.class, bundle);
  }

  @Override protected void initData() {
    // Binding must come first, because mTvTripName stays null until it runs; onDestroy undoes it.
    mUnbinder = ButterKnife.bind(this);

    mTripId = getIntent().getStringExtra(PARAM_TRIP_ID);

    // A missing or empty id throws here, so no later request runs without a trip.
    if (TextUtils.isEmpty(mTripId)) {
      throw new RuntimeException(getClass().getSimpleName() + "页面需要tripId");
    }

    // The name shown comes from the shared inquiry, not from the id passed in the Intent.
    mTvTripName.setText(InquiryDetailActivity.getInquiry().getTrip().getName());
  }

  @OnClick(R.id.img_back_see_dorrorix)
  public void back(View view) {
    finish();
  }

  @OnClick(R.id.tv_weChatRoadbook)
  public void clickWeChatRoadbook() {
    ActivityUtils.next(this, WeChatRoadbookAcitivity.class);
  }

  @OnClick(R.id.tv_pdf_display)
  public void clickPDFDisplay() {
    ActivityUtils.next(this, PDFDisplayActivity.class);
  }

  @OnClick(R.id.tv_mobile_application)
  public void clickMobileApplication() {
    // This is the only destination that receives the trip id; the WeChat roadbook and PDF display
    // screens open with no extras.
    Bundle bundle = new Bundle();
    bundle.putString(PARAM_TRIP_ID, mTripId);

    ActivityUtils.next(this, MobileApplicationActivity.class, bundle);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unbinding clears the bound field and every click listener that the binding attached.
    mUnbinder.unbind();
  }

  @OnClick(R.id.tv_itinerary_wechat)
  public void onItineraryWechatClicked() {
    getShareCode(TYPE_WECHAT);
  }

  @OnClick(R.id.tv_itinerary_pdf)
  public void onItineraryPdfClicked() {
    getShareCode(TYPE_PDF);
  }

  @OnClick(R.id.tv_itinerary_docx)
  public void onItineraryDocxClicked() {
    getShareCode(TYPE_DOCX);
  }

  /**
   * 获取分享码，接口调用成功后在 {@link BaseApi.ApiHandle#success(int, Object)} 中跳转
   */
  private void getShareCode(final String type) {
    // This dialog is closed in the handler's loadFinish.
    mDialog = WaitDialogUtils.showWaitDialog(this);

    TripApi.getInstance().getShareCode(
        this,
        new BaseApi.ApiHandle() {
          @Override
          public void success(int requestCode, Object responseObj) {
            ShareCodeModel model = (ShareCodeModel) responseObj;

            // Type is compared without regard to case. For example, TYPE_PDF sends the code and
            // its version to getItineraryPdf, and a value that matches none of the three keys
            // leaves the code unused.
            if (type.equalsIgnoreCase(TYPE_WECHAT)) {
              getItineraryWechat(model.getCode());
            } else if (type.equalsIgnoreCase(TYPE_PDF)) {
              getItineraryPdf(model.getCode(), model.getVersion());
            } else if (type.equalsIgnoreCase(TYPE_DOCX)) {
              getItineraryDocx(model.getCode(), model.getVersion());
            }
          }

          @Override
          public void failure(int requestCode, Object responseObj) {
            ToastUtil.show(SeeDorroRixActivity.this, JsonUtils.getJsonError(SeeDorroRixActivity.this, responseObj));
          }

          @Override public void loadFinish() {
            WaitDialogUtils.closeDialog(mDialog);
          }
        }, mTripId, PublishSettings.getItinerarySetting());
  }

  private void getItineraryWechat(String shareCode) {
    // WeChat needs no second request: the share code is added to the end of the itinerary path and
    // the page opens in WebActivity.
    String weChatTripUrl = "https://trips.example/trip/itinerary/" + shareCode;

    WebActivity.next(SeeDorroRixActivity.this, getString(R.string.weChatItinerary), weChatTripUrl, getString(R.string.travelItinerary));
  }

  private void getItineraryPdf(String shareCode, int version) {
    // A second dialog field keeps this request's dialog apart from the share-code dialog in
    // mDialog, which its own loadFinish closes.
    mDialog2 = WaitDialogUtils.showWaitDialog(this);

    // getPdf takes the version before the share code, while getWord takes them in the opposite
    // order; the last argument fixes the document kind to itinerary.
    TripApi.getInstance().getPdf(
        SeeDorroRixActivity.this,
        new BaseApi.ApiHandle() {

          @Override
          public void success(int requestCode, Object responseObj) {
            PdfModel model = (PdfModel) responseObj;

            PDFActivity.next(SeeDorroRixActivity.this, model.getUrl(), getString(R.string.travelItineraryPDF));
          }

          @Override
          public void failure(int requestCode, Object responseObj) {
            ToastUtil.show(SeeDorroRixActivity.this, JsonUtils.getJsonError(SeeDorroRixActivity.this, responseObj));
          }

          @Override public void loadFinish() {
            WaitDialogUtils.closeDialog(mDialog2);
          }
        }, mTripId, version, shareCode, "itinerary");
  }

  private void getItineraryDocx(String shareCode, int version) {
    mDialog2 = WaitDialogUtils.showWaitDialog(this);

    TripApi.getInstance().getWord(
        SeeDorroRixActivity.this,
        new BaseApi.ApiHandle() {
          @Override
          public void success(int requestCode, Object responseObj) {
            DocxModel model = (DocxModel) responseObj;

            // When the response has no docx, no viewer opens and a waiting message is shown
            // instead.
            if (null != model.getDocx()) {

              // The file URL is added without encoding as the src query parameter of an online
              // document viewer page, which WebActivity then loads.
              String url = "https://view.officeapps.live.com/op/view.aspx?src=" + model.getDocx().getFileUrl();

              WebActivity.next(SeeDorroRixActivity.this, getString(R.string.wordItinerary), url, getString(R.string.travelItineraryWord));
            } else {
              ToastUtil.show(SeeDorroRixActivity.this, getString(R.string.waiting));
            }
          }

          @Override
          public void failure(int requestCode, Object responseObj) {
            ToastUtil.show(SeeDorroRixActivity.this, JsonUtils.getJsonError(SeeDorroRixActivity.this, responseObj));
          }

          @Override public void loadFinish() {
            WaitDialogUtils.closeDialog(mDialog2);
          }
        }, mTripId, shareCode, version);
  }
}
