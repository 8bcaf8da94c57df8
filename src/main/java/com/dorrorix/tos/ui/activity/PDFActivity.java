/*
 * Displays a PDF given by URI and offers sharing once it has loaded. initData requires a non-empty
 * URI, puts a loading overlay over the layout and hands the URI to the PDF library's FileUtils.
 * That callback configures the PDFView, with this activity as page-change, load and draw listener.
 * loadComplete then removes the overlay and adds a share item built from the current inquiry's
 * trip. Exceptions raised while getting the file or building the configuration are logged, not
 * rethrown.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidong.pdf.PDFView;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;
import com.lidong.pdf.util.FileUtils;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Trip;
import com.dorrorix.tos.utils.ImageUtils;
import com.dorrorix.tos.utils.ShareUtils;

import java.io.File;
import java.lang.reflect.Constructor;

@BoundContentView(R.layout.activity_pdf)
public class PDFActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    /**
     * Key for the PDF location: next always puts it, and initData throws when it is null or empty.
     */
    public static final String PARAM_URI = "param_uri";
    public static final String PARAM_EXTRA_NAME="extra_name";//分享标题中附加显示的名称

    private PDFView mPdfView;
    private TitleBarItem mShareItem;
    private RelativeLayout mRelPDF;
    /**
     * The overlay added by showWaitDialog; removeWaitDialog removes only the view held here.
     */
    private View mWaitDialogView;

    public static void next(Context context, String uri,String extraName) {

        Bundle b = new Bundle();
        b.putString(PARAM_URI, uri);
        b.putString(PARAM_EXTRA_NAME, extraName);
        ActivityUtils.next(context, PDFActivity.class, b);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.PDFdisplay));
        mRelPDF = (RelativeLayout) findViewById(R.id.rel_pdf);
        mPdfView = (PDFView) findViewById(R.id.pdfView);
        String uri = getIntent().getStringExtra(PARAM_URI);
        if (TextUtils.isEmpty(uri)) {
            throw new RuntimeException("PDF的uri不能为空");
        }
        LogUtils.e("URI：" + uri);
        showWaitDialog();
        // The name is the text after the last slash, e.g. ".../files/a.pdf" gives "a.pdf"; with no
        // slash lastIndexOf returns -1, so the whole URI is used.
        String pdfName = uri.substring(uri.lastIndexOf("/") + 1);
        try {
            FileUtils.fileFromLocalStorage(uri, pdfName, new FileUtils.FileListener() {
                @Override
                public void setFile(File file) {
                    try {
                        // Configurator 的构造方法不可见，通过反射创建
                        Constructor<PDFView.Configurator> c = PDFView.Configurator.class.getDeclaredConstructor(PDFView.class, Uri.class);
                        c.setAccessible(true);
                        // The local file is passed as a file Uri; load() starts rendering and
                        // later reports back through loadComplete on this activity.
                        c.newInstance(mPdfView, Uri.fromFile(file))
                                .defaultPage(1)
                                .onPageChange(PDFActivity.this)
                                .onLoad(PDFActivity.this)
                                .onDraw(PDFActivity.this)
                                .showMinimap(false)
                                .swipeVertical(true)
                                .enableSwipe(true)
                                .load();

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(PDFActivity.class.getSimpleName() + "反射异常：" + e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(PDFActivity.class.getSimpleName() + "反射异常：" + e);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {
        removeWaitDialog();
        showShareButton();
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }

    private void showShareButton() {
        // The null check keeps the share item from being added twice if loading completes more
        // than once.
        if (mShareItem == null) {
            mShareItem = new TitleBarItem();
            mShareItem.setItemName(getString(R.string.share));
            mShareItem.setTextColor(R.color.dorrorix_green);
            mShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trip data comes from InquiryDetailActivity's inquiry; only the URI and the
                    // extra name come from this intent.
                    Trip trip=InquiryDetailActivity.getInquiry().getTrip();
                    String extraName=getIntent().getStringExtra(PARAM_EXTRA_NAME);
                    // With trip name "Rome" and extra name "PDF" the title is "Rome (PDF) ",
                    // trailing space included; an empty extra name leaves just "Rome".
                    String title=trip.getName()+(TextUtils.isEmpty(extraName)?"":" ("+extraName+") ");
                    String url=getIntent().getStringExtra(PARAM_URI);
                    String content="";
                    if(trip.getAuthor()!=null){
                        content=trip.getAuthor().getName();
                    }
                    String imgUrl="";
                    if(!TextUtils.isEmpty(trip.getCover())){
                        // The cover URL goes through ImageUtils.replaceSize with 100 by 100;
                        // without a cover imgUrl stays "".
                        imgUrl=ImageUtils.replaceSize(trip.getCover(), 100, 100) ;
                    }
                    ShareUtils.share(v.getContext(),title,content,url,imgUrl);
                }
            });
            addTitleRightItem(mShareItem);
        }
    }

    private void showWaitDialog() {
        mWaitDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_waiting, null);
        // An ARGB colour of translucent black, so the PDF area is dimmed behind the spinner.
        mWaitDialogView.setBackgroundColor(0x60000000);
        RelativeLayout layout = (RelativeLayout) mWaitDialogView.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) mWaitDialogView.findViewById(R.id.img);
        TextView tipTextView = (TextView) mWaitDialogView.findViewById(R.id.tipTextView);

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);

        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        tipTextView.setText(getString(R.string.loadingWarn));

        // Match-parent in the RelativeLayout makes the overlay cover the whole PDF area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mRelPDF.addView(mWaitDialogView, lp);
    }

    private void removeWaitDialog() {
        // Guards against a call before showWaitDialog has run.
        if (mWaitDialogView != null && mRelPDF != null) {
            mRelPDF.removeView(mWaitDialogView);
        }
    }
}
