// Stands in for XScrollView of the XRefreshView library (com.andview.refreshview): the scroll view
// placed inside an XRefreshView. Here it is a plain ScrollView.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
