/*
 * Shows a web page named in the launch intent, with a loading overlay while it loads and a share
 * button once it has loaded. Callers start it through next, which packs a title, a URL and an
 * extra name into the bundle. initData binds the views, sets up the WebView clients and loads the
 * URL. The chrome client's progress callback drives both the overlay and the share item: progress
 * below 100 adds the overlay if none is shown, and progress of 100 removes it and adds the share
 * item once. When clicked, the share item reads the intent again and takes the trip from
 * InquiryDetailActivity.getInquiry().
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Trip;
import com.dorrorix.tos.utils.ImageUtils;
import com.dorrorix.tos.utils.ShareUtils;

@BoundContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity {

    /**
     * Intent extra keys: next writes them, and both initData and the share click handler read them
     * back.
     */
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_EXTRA_NAME = "param_extra_name";

    @BindView(R.id.rel_web)
    RelativeLayout mRelWeb;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Created on the first completed load and then kept, so later loads find it set and add no
     * second title bar item.
     */
    private TitleBarItem mShareItem;

    private Unbinder unbinder;
    /**
     * Set while the loading overlay is attached to mRelWeb; the progress callback tests it so
     * overlays are not stacked.
     */
    private View mWaitDialogView;

    /**
     * title and extraName may be null, but initData throws if url is null or empty.
     */
    public static void next(Context context, String title, String url, String extraName) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        bundle.putString(PARAM_URL, url);
        bundle.putString(PARAM_EXTRA_NAME, extraName);
        ActivityUtils.next(context, WebActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // Binding has to come first, because every later step uses mWebView or mRelWeb.
        unbinder = ButterKnife.bind(this);

        setTitle(getIntent().getStringExtra(PARAM_TITLE));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values arrive many times per load; the null check on
                // mWaitDialogView lets only the first of them inflate an overlay.
                if (newProgress == 100) {
                    showShareButton();
                    removeWaitDialog();
                } else if (mWaitDialogView == null){
                    showWaitDialog();
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true tells WebView that the
                // app has handled the URL itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        WebSettings wSet = mWebView.getSettings();
        // Enables JavaScript, and wide view port lets pages honour their viewport meta tag.
        wSet.setJavaScriptEnabled(true);
        wSet.setUseWideViewPort(true);

        String url = getIntent().getStringExtra(PARAM_URL);
        // A null or empty URL stops startup with an exception instead of loading a blank page.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("WebView的URL不能为空");
        }

        mWebView.loadUrl(url);
    }

    private void showShareButton() {
        // The guard means repeated 100% callbacks, such as after following a link, still add only
        // one share item.
        if (mShareItem == null) {
            // 分享
            mShareItem = new TitleBarItem();
            mShareItem.setItemName(getString(R.string.share));
            mShareItem.setTextColor(R.color.dorrorix_green);
            mShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trip comes from the inquiry held by InquiryDetailActivity and is read at
                    // click time.
                    Trip trip = InquiryDetailActivity.getInquiry().getTrip();

                    String extraName = WebActivity.this.getIntent().getStringExtra(PARAM_EXTRA_NAME);

                    // For example, trip name "Kyoto" and extra name "Day 2" give "Kyoto (Day 2) "
                    // with a trailing space, while an empty extra name leaves just "Kyoto".
                    String title = trip.getName() + (TextUtils.isEmpty(extraName) ? "" : " (" + extraName + ") ");

                    // The shared link is the URL the activity was started with, not any page the
                    // WebView has navigated to since.
                    String url = WebActivity.this.getIntent().getStringExtra(PARAM_URL);
                    String content = "";
                    // Content is the author's name, or stays empty when the trip has no author;
                    // imgUrl likewise stays empty when there is no cover.
                    if (trip.getAuthor() != null) {
                        content = trip.getAuthor().getName();
                    }
                    String imgUrl = "";
                    if (!TextUtils.isEmpty(trip.getCover())) {
                        // The cover URL is passed through ImageUtils.replaceSize with 100 and 100,
                        // and the result is the image URL handed to the share.
                        imgUrl = ImageUtils.replaceSize(trip.getCover(), 100, 100);
                    }

                    ShareUtils.share(v.getContext(), title, content, url, imgUrl);
                }
            });

            addTitleRightItem(mShareItem);
        }

    }

    private void showWaitDialog() {
        // 展示等待窗
        mWaitDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_waiting, null);
        // Gives the overlay a semi-transparent black backdrop (ARGB with alpha 0x60) over the
        // page.
        mWaitDialogView.setBackgroundColor(0x60000000);

        RelativeLayout layout = (RelativeLayout) mWaitDialogView.findViewById(R.id.dialog_view);

        ImageView spaceshipImage = (ImageView) mWaitDialogView.findViewById(R.id.img);
        TextView tipTextView = (TextView) mWaitDialogView.findViewById(R.id.tipTextView);

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        //设置显示信息
        tipTextView.setText(getString(R.string.loadingWarn));

        // Fills the whole of mRelWeb, so it covers the WebView until removeWaitDialog takes it
        // out.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRelWeb.addView(mWaitDialogView, lp);
    }

    private void removeWaitDialog() {
        // mRelWeb is null after unbind, so a progress callback that arrives after onDestroy skips
        // the removal.
        if (mWaitDialogView != null && mRelWeb != null) {
            mRelWeb.removeView(mWaitDialogView);
            // A later page load shows the overlay again.
            mWaitDialogView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mRelWeb and mWebView through the binding.
        unbinder.unbind();
    }

}
