/*
 * Title bar made of three horizontal LinearLayouts inside a RelativeLayout: one aligned left, one
 * centered and one aligned right. Each addLeftItem, addCenterItem or addRightItem call turns a
 * TitleBarItem into an ImageView or a TextView, applies its padding, margins and click listener,
 * and appends it to that group. Each of these calls returns the bar, so calls can be chained.
 * clearLeft and clerarRight empty a side group, and no method clears the center group.
 */
package com.dorrorix.lib.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorix.lib.R;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.utils.AppUtils;

public class TitleBar extends RelativeLayout {
    /**
     * All three are created in initData from every constructor, so none is null once the bar
     * exists; the center group is centered in the whole bar regardless of how wide the side groups
     * are.
     */
    private LinearLayout linLeft, linCenter, linRight;

    public TitleBar(Context context) {
        super(context);
        initData();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.defaultTitleBarBackground));
        linLeft = new LinearLayout(getContext());
        linLeft.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lpLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(linLeft, lpLeft);
        linCenter = new LinearLayout(getContext());
        linCenter.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lpCenter = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(linCenter, lpCenter);
        linRight = new LinearLayout(getContext());
        linRight.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lpRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(linRight, lpRight);
    }

    private void initSpacing(View v, TitleBarItem item, LinearLayout.LayoutParams lp) {
        //设置距离
        int paddingLeft = item.getPaddingLeft();
        int paddingRight = item.getPaddingRight();
        // Whichever branch runs, horizontal padding ends up as the item's left and right values,
        // and top and bottom padding are always zero.
        if (paddingLeft > 0 && paddingRight == 0) {
            v.setPadding(paddingLeft, 0, 0, 0);
        } else if (paddingLeft == 0 && paddingRight > 0) {
            v.setPadding(0, 0, paddingRight, 0);
        } else {
            v.setPadding(paddingLeft, 0, paddingRight, 0);
        }
        int leftMargin = item.getLeftMargin();
        int rightMargin = item.getRightMargin();
        // Margins replace the defaults only when positive, so an item with 0 keeps the
        // defaultTitleBarItemMargin set by addLeftItem or addRightItem, and a center item keeps no
        // margin.
        if (leftMargin > 0) {
            lp.leftMargin = leftMargin;
        }
        if (rightMargin > 0) {
            lp.rightMargin = rightMargin;
        }
    }

    public TitleBar addLeftItem(TitleBarItem item) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Left items get a default left margin and right items a default right margin, which push
        // them in from the bar's edges.
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.defaultTitleBarItemMargin);
        View v = getItemView(item);
        initSpacing(v, item, lp);
        // Items without a listener stay non-clickable, so tapping them does nothing.
        if (item.getOnClickListener() != null) {
            v.setClickable(true);
            v.setOnClickListener(item.getOnClickListener());
        }
        // Appended after existing children, so left items run left to right in the order they were
        // added.
        linLeft.addView(v, lp);
        return this;
    }

    public TitleBar addCenterItem(TitleBarItem item) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View v = getItemView(item);
        initSpacing(v, item, lp);
        if (item.getOnClickListener() != null) {
            v.setClickable(true);
            v.setOnClickListener(item.getOnClickListener());
        }
        linCenter.addView(v, lp);
        return this;
    }

    public TitleBar addRightItem(TitleBarItem item) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.defaultTitleBarItemMargin);
        View v = getItemView(item);
        initSpacing(v, item, lp);
        if (item.getOnClickListener() != null) {
            v.setClickable(true);
            v.setOnClickListener(item.getOnClickListener());
        }
        // Right items also go to the end of the right group, so the first one added sits furthest
        // from the right edge.
        linRight.addView(v, lp);
        return this;
    }

    private View getItemView(TitleBarItem item) {
        // An icon with no name gives an ImageView; every other case, including an icon with a
        // name, gives a TextView with any icon drawn to the left of the text.
        return item.getIconId() != 0 && TextUtils.isEmpty(item.getItemName()) ? getImageItem(item) : getTextItem(item);
    }

    private View getImageItem(TitleBarItem item) {
        int iconId = item.getIconId();
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setImageResource(iconId);
        // A positive color filter is read as a color resource id and tints the icon.
        if (item.getColorFilter() > 0) {
            icon.setColorFilter(ContextCompat.getColor(getContext(), item.getColorFilter()));
        }
        return icon;

    }

    private View getTextItem(TitleBarItem item) {
        int iconId = item.getIconId();
        int textSize = item.getTextSize();
        String name = item.getItemName();
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // A textColor above -1 is taken as a color resource id; -1 or lower uses
        // defaultTitleBarTextColor.
        if (item.getTextColor() > -1) {
            tv.setTextColor(ContextCompat.getColor(getContext(), item.getTextColor()));
        } else {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultTitleBarTextColor));
        }
        // Size starts at the defaultTitleBarTextSize dimension in pixels and is replaced below by
        // the item's size in sp when that is positive, e.g. the 18 set by BaseActivity.setTitle.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.defaultTitleBarTextSize));

        if (!TextUtils.isEmpty(name)) {
            tv.setText(name);
        }
        if (textSize > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // The icon is bounded to a 20dp square with 5dp between it and the text;
        // setCompoundDrawables needs these bounds set, or it draws nothing.
        if (iconId != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), iconId);
            int size = AppUtils.dip2px(getContext(), 20);
            drawable.setBounds(0, 0, size, size);
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setCompoundDrawablePadding(AppUtils.dip2px(getContext(), 5));
        }
        return tv;
    }

    /**
     * BaseActivity's showBack and hideBack call this to drop any existing back item.
     */
    public void clearLeft() {
        linLeft.removeAllViews();
    }

    public void clerarRight() {
        linRight.removeAllViews();
    }

}
