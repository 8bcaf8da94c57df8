/*
 * CardView with fixed styling: 2dp elevation, 3dp maximum elevation, compat padding,
 * corner-overlap prevention and a white background, applied from every constructor through init.
 * The corner radius comes from the XML cardCornerRadius attribute when one is given.
 */
package com.dorrorix.lib.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.cardview.R;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.dorrorix.lib.utils.DensityUtil;

/**
 * {@link CardView}
 */
public class DorrorixCardView extends CardView {
    private Paint mPaint;
    private int mMargin;

    public DorrorixCardView(Context context) {
        super(context);
        init(null, 0);
    }

    public DorrorixCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DorrorixCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Attributes are resolved against the CardView styleable with CardView_Light as the
            // default style; from XML, a radius of 0 or none falls back to 3dp, while the
            // code-only constructor passes null and keeps CardView's own radius.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, R.style.CardView_Light);
            float radius = typedArray.getDimension(R.styleable.CardView_cardCornerRadius, 0f);
            if (radius > 0f) {
                setRadius(radius);
            } else {
                setRadius(DensityUtil.dip2px(getContext(), 3));
            }
            // Recycling returns the TypedArray to the framework for reuse, so it must not be read
            // after this call.
            typedArray.recycle();
        }
        setCardElevation(DensityUtil.dip2px(getContext(), 2));
        setMaxCardElevation(DensityUtil.dip2px(getContext(), 3));
        setPreventCornerOverlap(true);
        setUseCompatPadding(true);
        // Set last and unconditionally, so any cardBackgroundColor given in XML is replaced with
        // white.
        setCardBackgroundColor(ContextCompat.getColor(getContext(), com.dorrorix.lib.R.color.white));
    }


}
