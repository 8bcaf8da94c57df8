/*
 * Holds the settings of one title bar entry: its text, text size and color, an optional icon with
 * a tint, padding, margins and a click handler. Every field starts at the Java zero value except
 * textColor. textColor starts at -1 so that an unset color can be told apart from a real resource
 * id.
 */
package com.dorrorix.lib.entity;

import android.view.View;

/**
 * 标题栏上的一项
 */
public class TitleBarItem {
    private String itemName;
    /**
     * sp; 0 keeps the default size
     */
    private int textSize;
    /**
     * color res id; -1 keeps the default color
     */
    private int textColor = -1;
    /**
     * drawable res id; 0 means no icon
     */
    private int iconId;
    /**
     * color res id of the icon tint; 0 means none
     */
    private int colorFilter;
    /**
     * Padding on each side of the entry. Both values stay 0 until they are set.
     */
    private int paddingLeft;
    private int paddingRight;
    /**
     * Margins have getters here but no setters, so they read 0.
     */
    private int leftMargin;
    private int rightMargin;
    /**
     * Stays null until setOnClickListener is called. getOnClickListener returns the same instance.
     */
    private View.OnClickListener onClickListener;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getColorFilter() {
        return colorFilter;
    }

    public void setColorFilter(int colorFilter) {
        this.colorFilter = colorFilter;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
