/*
 * Lays out selected destinations as tags of varying width in a grid whose span count is the view's
 * width in pixels. The layout manager and adapter are created by the first add or bind call. Both
 * use the one itemList instance, which bind refills in place rather than replacing. Each tag's
 * span size is an estimated pixel width: fixed padding plus the measured width of its text.
 */
package com.dorrorix.tos.ui.common;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.dorrorix.lib.utils.BussinessUtils;
import com.dorrorix.lib.utils.DensityUtil;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.Destination;

import java.util.ArrayList;
import java.util.List;

public class SelectedDestinationView extends RecyclerView {
    private SelectedDestinationAdapter adapter;
    /**
     * Never reassigned; the adapter holds this same reference, so getData and the adapter both see
     * removals made with the cancel icon.
     */
    private List<Destination> itemList = new ArrayList<>();
    GridLayoutManager gridLayoutManager;

    public SelectedDestinationView(Context context) {
        super(context);
    }

    public SelectedDestinationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedDestinationView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds 10dp, twice itemPadding, the text width, 1dp and 50dp. For example, if dip2px gives 20,
     * 2 and 100 px, itemPadding is 12 px and the text is 80 px, the result is 20 + 24 + 80 + 2 +
     * 100 = 226 px.
     */
    private int getCustomTagEstimateWidth(String tagName) {
        return DensityUtil.dip2px(getContext(), 10)
                + getResources().getDimensionPixelSize(R.dimen.itemPadding) * 2
                + getCharacterWidth(tagName)
                + DensityUtil.dip2px(getContext(), 1)
                + DensityUtil.dip2px(getContext(), 50);
    }

    /**
     * Sums the width of each character, rounded up, using a new EditText only to get a Paint set
     * to itemTextSize in pixels; widths 7.2 and 7.9 give 8 + 8 = 16, and null or empty text gives
     * 0.
     */
    public int getCharacterWidth(String text) {
        int w = 0;
        if (!TextUtils.isEmpty(text)) {
            EditText et = new EditText(getContext());
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.itemTextSize));
            Paint paint = et.getPaint();
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                w += (int) Math.ceil(widths[j]);
            }
        }
        return w;
    }

    private void init() {
        // Nested scrolling is turned off, so this list takes no part in a parent's nested
        // scrolling.
        setNestedScrollingEnabled(false);

        // The span count equals the view's width in pixels. Before layout the width is 0, so one
        // span stands in until onSizeChanged sets the real count.
        int maxColumns = Math.max(getWidth(), 1);
        gridLayoutManager = new GridLayoutManager(getContext(), maxColumns);
        setLayoutManager(gridLayoutManager);
        adapter = new SelectedDestinationAdapter(getContext(), itemList);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {


                Destination destination = itemList.get(position);

                String labelName = BussinessUtils.getName(destination.getName_cn(), destination.getName_en());

                // With a span count of 1080, a 226 px estimate takes 226 spans, so four such tags
                // fit on a row, and a 1200 px estimate is capped at 1080. Before layout the count
                // is 1, so every tag takes a full row.
                int estimateWith = getCustomTagEstimateWidth(labelName);

                // Returned as the span size, so each tag takes its estimated width in pixels, or a
                // whole row when it is wider.
                return Math.min(estimateWith, gridLayoutManager.getSpanCount());
            }
        });
        setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout manager is null until init runs, so a size change before the first add or
        // bind is ignored; init then reads getWidth itself.
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(Math.max(w, 1));
        }
    }

    public void add(Destination destination) {
        // Sets everything up on first use; bind makes the same check.
        if (gridLayoutManager == null) {
            init();
        }
        itemList.add(destination);
        // A full refresh rather than an insert notice, so the span lookup runs again for every
        // tag.
        adapter.notifyDataSetChanged();
        LogUtils.e("更新：" + destination);
    }

    public void bind(List<Destination> itemList) {
        if (gridLayoutManager == null) {
            init();
        }
        // Cleared and refilled in place so that the adapter's reference stays valid; a null or
        // empty argument leaves the view empty.
        this.itemList.clear();
        if (!ListUtils.isEmpty(itemList)) {
            this.itemList.addAll(itemList);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so it reflects removals made with the cancel
     * icons.
     */
    public List<Destination> getData() {
        return this.itemList;
    }
}
