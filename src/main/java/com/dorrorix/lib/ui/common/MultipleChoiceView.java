/*
 * RecyclerView that lays out selectable labels in a grid whose span count equals the view width in
 * pixels, so each label takes about as many spans as its text needs and short labels share a row.
 * bind creates the layout manager and adapter on first use, then refills the single list the
 * adapter was given. getSelectedItems and getData read that same list, and onSizeChanged keeps the
 * span count in step with the width.
 */
package com.dorrorix.lib.ui.common;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.dorrorix.lib.R;
import com.dorrorix.lib.entity.MultipleChoiceItem;
import com.dorrorix.lib.utils.DensityUtil;
import com.dorrorix.lib.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceView extends RecyclerView {
    /**
     * Never replaced, only cleared and refilled, so the reference passed to the adapter in init
     * stays the one that holds the data.
     */
    private List<MultipleChoiceItem> itemList = new ArrayList<>();
    private MultipleChoiceAdapter adapter;
    GridLayoutManager gridLayoutManager;

    public MultipleChoiceView(Context context) {
        super(context);
    }

    public MultipleChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleChoiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 针对自定义标签计算标签的宽度并进行补充
     * @param tagName
     * @return
     */
    private int getCustomTagEstimateWidth(String tagName) {
        // The estimate is the padding dimension on both sides, a 5dp gap on both sides and the
        // measured text width; e.g. 12 px padding, 10 px for each converted gap and 16 px of text
        // give 24 + 20 + 16 = 60 spans.
        return getResources().getDimensionPixelSize(R.dimen.multipleChoiceItemPaddingLeftAndRight) * 2 + DensityUtil.dip2px(getContext(),5) * 2 + getCharacterWidth(tagName);
    }

    /**
     * 获得某个字符叉的的精确值
     *
     * @param text 字符串
     * @return 字符串总宽度
     */
    public int getCharacterWidth(String text) {
        if (TextUtils.isEmpty(text))
            return 0;
        int totalWidth = 0;
        // A throwaway EditText supplies a Paint set to the multipleChoiceItemTextSize dimension in
        // pixels.
        EditText et = new EditText(getContext());
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.multipleChoiceItemTextSize));
        Paint paint = et.getPaint();
        int totalLength = text.length();
        float[] widths = new float[totalLength];
        paint.getTextWidths(text, widths);
        // Each character's width is rounded up before summing, so two characters of 7.2 px count
        // as 8 + 8 = 16 rather than 14.
        for (int j = 0; j < widths.length; j++) {
            totalWidth += (int) Math.ceil(widths[j]);
        }

        return totalWidth;
    }

    public List<MultipleChoiceItem> getData() {
        // Returns the live list, not a copy.
        return this.itemList;
    }

    public void fresh() {
        // The adapter exists only after bind has run init, so bind must be called first.
        adapter.notifyDataSetChanged();
    }

    private void init() {
        //防止嵌套在其他滚动布局中时其他布局滚动不流畅
        setNestedScrollingEnabled(false);
        // One span per pixel, so an item's span size is its estimated pixel width. Before layout
        // the width is 0, so one span stands in until onSizeChanged sets the real count.
        int maxColumns = Math.max(getWidth(), 1);
        gridLayoutManager = new GridLayoutManager(getContext(), maxColumns);
        setLayoutManager(gridLayoutManager);
        adapter = new MultipleChoiceAdapter(getContext(), itemList);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A label whose estimate exceeds the view width takes a whole row.
                String labelName = itemList.get(position).getLabelName();
                int estimateWith = getCustomTagEstimateWidth(labelName);
                // For example, at a width of 720 px, twelve 60-span labels share one row, and a
                // label estimated at 900 is cut to 720.
                return Math.min(estimateWith, gridLayoutManager.getSpanCount());
            }
        });
        this.setAdapter(adapter);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped until bind has created the layout manager; init then reads the current width
        // itself.
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(Math.max(w, 1));
        }
    }

    public void bind(List<MultipleChoiceItem> itemList) {
        if (gridLayoutManager == null) {
            init();
        }
        // Copies the caller's items into the held list, so later changes to the caller's list are
        // not seen; an argument that ListUtils.isEmpty reports as empty leaves the view with no
        // items.
        this.itemList.clear();
        if (!ListUtils.isEmpty(itemList)) {
            this.itemList.addAll(itemList);
        }
        adapter.notifyDataSetChanged();
    }

    public List<MultipleChoiceItem> getSelectedItems() {
        List<MultipleChoiceItem> selectedItemList = new ArrayList<>();
        // Filters on each item's isSelected flag in list order; the returned list is new but holds
        // the same item objects.
        for (MultipleChoiceItem item : itemList) {
            if (item.isSelected()) {
                selectedItemList.add(item);
            }
        }
        return selectedItemList;
    }

}
