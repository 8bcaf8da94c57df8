/*
 * Reacts to XRefreshView's footer callbacks by setting one text view and switching visibility
 * through show(). Refreshing and complete always show the footer, with the loading and
 * no-more-data text. Finish shows the loading text and hides the footer when hideFooter is true.
 */
package com.dorrorix.tos.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.dorrorix.tos.R;

/**
 * Load-more footer of the lists: a loading text while a page loads, "no more data" once the last
 * page is in.
 */
public class NoMoreDataFooterView extends LinearLayout implements IFooterCallBack {

    private TextView mTvText;

    public NoMoreDataFooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_no_more_data_footer, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvText = (TextView) findViewById(R.id.footerText);
    }

    @Override
    public void onStateRefreshing() {
        mTvText.setText(R.string.footerLoading);
        show(true);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        // Resetting to the loading text keeps a footer that shows again after finish from still
        // reading no more data.
        mTvText.setText(R.string.footerLoading);
        show(!hideFooter);
    }

    @Override
    public void onStateComplete() {
        mTvText.setText(R.string.footerNoMoreData);
        show(true);
    }

    private void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
