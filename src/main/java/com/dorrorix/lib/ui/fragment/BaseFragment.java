/*
 * Base class for fragments whose layout is named by a BoundContentView annotation on the subclass.
 * onCreateView first captures the host activity. initContentView then wraps the annotated layout
 * in a vertical container with an error-warning strip above it. When the annotation asks for a
 * title, it also adds a title bar and a shadow line above that strip. The error TextView is then
 * looked up in that wrapper, and initData hands the finished view to the subclass. The error
 * helpers work only after onCreateView has run, and the title helpers also need useTitle to be
 * true, because titleBar is otherwise null.
 */
package com.dorrorix.lib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorix.lib.R;
import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.TitleBar;
import com.dorrorix.lib.utils.AppUtils;
import com.dorrorix.lib.utils.DensityUtil;

public abstract class BaseFragment extends Fragment{
    /**
     * Host activity, set at the start of onCreateView; it is the context for inflation and the
     * target the back button finishes.
     */
    protected Activity aty;
    /**
     * Warning text inside the layout_err_warn strip; both layouts include that strip, so it is
     * found whether or not a title is used.
     */
    private TextView tvErrorWarn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set first, because initContentView inflates views and builds the title bar with
        // this context.
        aty = getActivity();
        View fragmentView = initContentView();
        tvErrorWarn = (TextView) fragmentView.findViewById(R.id.tv_title_err_warning);
        initData(fragmentView);
        return fragmentView;
    }

    private View initContentView() {
        // Read from the runtime subclass, so each concrete fragment declares its own layout id and
        // title choice.
        BoundContentView boundView = getClass().getAnnotation(BoundContentView.class);
        if (boundView == null) {
            throw new RuntimeException("fragment获取视图异常");
        }
        int layoutId = boundView.value();
        // A value of -1 means no layout is bound, so the annotation must carry a real layout id.
        if (layoutId == -1) {
            throw new RuntimeException("fragment没有绑定试图");
        }

        // Inflated without a parent; it gets its layout params when it is added to linContent
        // below.
        View layoutView = LayoutInflater.from(aty).inflate(layoutId, null);

        LinearLayout linContent = new LinearLayout(aty);
        linContent.setOrientation(LinearLayout.VERTICAL);
        linContent.setBackgroundColor(ContextCompat.getColor(aty, R.color.appBackground)); // 设置内容背景颜色
        boolean isUseTitle = boundView.useTitle();
        // With a title the stack is: the title bar at the defaultTitleBarHeight dimen, a 5dp
        // shadow line, the error strip sized to its content, and then the fragment layout filling
        // the rest.
        if (isUseTitle) {// 默认标题栏设置
            titleBar = new TitleBar(aty);
            View shadowLineView = new View(aty);
            shadowLineView.setBackground(ContextCompat.getDrawable(aty, R.drawable.shadow_to_bottom_line));
            linContent.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.defaultTitleBarHeight)));
            linContent.addView(shadowLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(aty, 5)));
            // 错误提醒区域
            View errView = LayoutInflater.from(aty).inflate(R.layout.layout_err_warn, null);
            linContent.addView(errView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linContent.addView(layoutView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Installs the default back button, so every titled fragment starts with one that
            // finishes the host activity.
            showBack();
        }
        else { // 错误提醒区域
            // Without a title, only the error strip and the fragment layout are stacked.
            View errView = LayoutInflater.from(aty).inflate(R.layout.layout_err_warn, null);
            linContent.addView(errView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linContent.addView(layoutView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return linContent;
    }

    /**
     * Called once per view creation with the wrapper view, after tvErrorWarn is set, so subclasses
     * may call showErrorWarn from here.
     */
    protected abstract void initData(View fragmentView);

    ///////// 错误提醒 ///////
    protected void showErrorWarn(String error) {
        // Makes the strip visible and replaces its text; clearErrorWarn hides it with GONE, so it
        // then takes no space.
        tvErrorWarn.setVisibility(View.VISIBLE);
        tvErrorWarn.setText(error);
    }

    protected void clearErrorWarn() {
        tvErrorWarn.setVisibility(View.GONE);
    }

    //////////////////////////////
    //      Title Section     ///
    ////////////////////////////
    private TitleBar titleBar;

    /**
     * Adds a center item with text size 20; this needs the title bar to exist.
     */
    public void setTitle(String title) {
        TitleBarItem item = new TitleBarItem();
        item.setItemName(title);
        item.setTextSize(20);
        addTitleCenterItem(item);
    }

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
        showBack(null);
    }

    /**
     * clearLeft runs first, so repeated calls replace the left items instead of adding a second
     * back button. With a listener, the activity finishes only when onBack returns true; without
     * one, a click always finishes it.
     */
    protected void showBack(final BaseActivity.OnBackListener backListener) {
        titleBar.clearLeft();
        TitleBarItem itemBack = new TitleBarItem();
        itemBack.setIconId(R.drawable.back);
        // 20dp converted to pixels and applied on both the left and the right of the back icon.
        int padding = AppUtils.dip2px(aty, 20);
        itemBack.setPaddingLeft(padding);
        itemBack.setPaddingRight(padding);
        itemBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    if (backListener.onBack())
                        aty.finish();
                }
                else {
                    aty.finish();
                }
            }
        });
        addTitleLeftItem(itemBack);
    }

    protected void hideBack() {
        // Removes every left item, not only the back button.
        titleBar.clearLeft();
    }

    protected void setTitleBarBacground(int colorId) {
        titleBar.setBackgroundResource(colorId);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface OnBackListener {
        boolean onBack();
    }

}
