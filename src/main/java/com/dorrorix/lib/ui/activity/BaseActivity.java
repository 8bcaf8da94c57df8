/*
 * Base activity that builds its screen from the BoundContentView annotation on the subclass: a
 * vertical LinearLayout holding an optional TitleBar with a shadow line, an error warning strip
 * and the bound layout. onCreate registers the activity with AppManager, builds that view, then
 * calls the subclass's initData, so initData can already look up views and set titles. All the
 * title helpers work on the titleBar field, which is only created when useTitle is true. Closing
 * goes through AppManager.finishActivity, and onDestroy removes the activity from AppManager.
 */
package com.dorrorix.lib.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorix.lib.AppManager;
import com.dorrorix.lib.R;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.common.TitleBar;
import com.dorrorix.lib.utils.AppUtils;
import com.dorrorix.lib.utils.DensityUtil;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Null when the subclass's annotation sets useTitle to false; every title helper below
     * dereferences it, so they may only be used on screens that have a title bar.
     */
    protected TitleBar titleBar;
    /**
     * 加载数据的对话框
     */
    protected Dialog mDialog;
    /**
     * 发送数据的对话框
     */
    protected Dialog mDialog2;
    /**
     * 如果需要另外的对话框，就用这个
     */
    protected Dialog mDialog3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Removing the saved fragment-state entries before super.onCreate leaves the superclass
        // nothing to restore, so fragments from a previous instance's bundle are not brought back.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        initContentView();
        AppManager.getInstance().addActivity(this);
        initData();
    }

    private void initContentView() {
        // The annotation must be on the concrete subclass; a missing annotation, or a layout value
        // left at the default of -1, stops creation with a RuntimeException.
        BoundContentView boundView = this.getClass().getAnnotation(BoundContentView.class);
        if (boundView == null) {
            throw new RuntimeException("Aty获取视图异常");
        }
        int layoutId = boundView.value();
        if (layoutId == -1) {
            throw new RuntimeException("Aty没有绑定试图");
        }

        //内容部分（直接绑定的部分）
        View layoutView = LayoutInflater.from(this).inflate(layoutId, null);
        layoutView.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackground));

        LinearLayout linContent = new LinearLayout(this);//最外层的线性部局

        linContent.setOrientation(LinearLayout.VERTICAL);
        linContent.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackground));
        boolean isUseTitle = boundView.useTitle();
        if (isUseTitle) {
            //设置标题栏
            titleBar = new TitleBar(this);
            //带阴影的线
            View shadowLineView = new View(this);
            shadowLineView.setBackground(ContextCompat.getDrawable(this, R.drawable.shadow_to_bottom_line));

            // Child order is the title bar at the defaultTitleBarHeight dimension, then a 5dp
            // shadow line, then the wrap-content warning strip, then the bound layout filling the
            // rest.
            linContent.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.defaultTitleBarHeight)));
            linContent.addView(shadowLineView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 5)));
            //填充错误警告试图
            View errView = LayoutInflater.from(this).inflate(R.layout.layout_err_warn, null);
            linContent.addView(errView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //填充真正使用的试图试图
            linContent.addView(layoutView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            setContentView(linContent);
            //默认的试图加返回键
            showBack();
        } else {
            //填充错误警告试图
            View errView = LayoutInflater.from(this).inflate(R.layout.layout_err_warn, null);
            // Without a title bar, the warning strip sits at the top, directly above the bound
            // layout.
            linContent.addView(errView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //填充真正使用的试图试图
            linContent.addView(layoutView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            setContentView(linContent);
        }

    }

    /**
     * 显示一个错误的警告条
     *
     * @param error
     */
    protected void showErrorWarn(String error) {
        // Looks up tv_title_err_warning in the content view, makes it visible and shows the text;
        // clearErrorWarn hides the same view with GONE, so it then takes no space.
        TextView tv = (TextView) findViewById(R.id.tv_title_err_warning);
        tv.setVisibility(View.VISIBLE);
        tv.setText(error);
    }

    /**
     * 清除错误警告条
     */
    protected void clearErrorWarn() {

        TextView tv = (TextView) findViewById(R.id.tv_title_err_warning);
        tv.setVisibility(View.GONE);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Each call adds another center item without clearing the center group, so a second call
        // shows two titles side by side; TitleBar applies the 18 as an sp size.
        TitleBarItem item = new TitleBarItem();
        item.setItemName(title);
        item.setTextSize(18);
        addTitleCenterItem(item);
    }

    protected abstract void initData();

    protected void addTitleLeftItem(TitleBarItem item) {
        titleBar.addLeftItem(item);
    }

    protected void addTitleCenterItem(TitleBarItem item) {
        titleBar.addCenterItem(item);
    }

    protected void addTitleRightItem(TitleBarItem item) {
        titleBar.addRightItem(item);
    }

    protected void showBack() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        };
        showBack(clickListener);
    }

    protected void showBack(View.OnClickListener clickListener) {
        // Clearing the left group first makes each showBack call replace the back item rather than
        // add a second one; hideBack uses the same call to remove it.
        titleBar.clearLeft();
        TitleBarItem itemBack = new TitleBarItem();
        itemBack.setIconId(R.drawable.back);
        // Converts 20dp to pixels and uses it as equal padding on both sides of the icon, which
        // widens the area that takes the tap.
        int padding = AppUtils.dip2px(this, 20);
        itemBack.setPaddingLeft(padding);
        itemBack.setPaddingRight(padding);
        itemBack.setOnClickListener(clickListener);
        addTitleLeftItem(itemBack);
    }

    protected void showBack(final OnBackListener backListener) {
        titleBar.clearLeft();
        TitleBarItem itemBack = new TitleBarItem();
        itemBack.setIconId(R.drawable.back);
        int padding = AppUtils.dip2px(this, 20);
        itemBack.setPaddingLeft(padding);
        itemBack.setPaddingRight(padding);
        itemBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener decides the outcome: onBack returning true closes the activity with
                // finish and false keeps it open, while with no listener a tap always closes it.
                if (backListener != null) {
                    if (backListener.onBack()) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        addTitleLeftItem(itemBack);
    }

    protected void hideBack() {
        titleBar.clearLeft();

    }

    /**
     * 设置背景
     *
     * @param colorId
     */
    protected void setTitleBarBacground(int colorId) {
        titleBar.setBackgroundResource(colorId);
    }

    public void finishActivity() {
        AppManager.getInstance().finishActivity(this);
    }

    public void finishActivityHandler() {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; the activity is closed through AppManager after
        // 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppManager.getInstance().finishActivity(BaseActivity.this);
            }
        }, 1000L);
    }

    /**
     * 结束Activity从集合中移除activity
     */
    @Override
    protected void onDestroy() {
        // Removed from AppManager before the superclass tears down, matching the registration done
        // in onCreate.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key closes the activity through AppManager, and the event is still passed
            // to the superclass afterwards.
            case KeyEvent.KEYCODE_BACK:
                finishActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键拦截器
     */
    public interface OnBackListener {
        /**
         * Return true to let the back item close the activity, or false to keep it open.
         */
        public boolean onBack();
    }
}
