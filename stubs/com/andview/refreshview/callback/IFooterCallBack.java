// Stands in for IFooterCallBack of the XRefreshView library (com.andview.refreshview): the
// interface a custom load-more footer implements so that XRefreshView can drive it.
package com.andview.refreshview.callback;

public interface IFooterCallBack {
    void onStateRefreshing();            // a load-more is running
    void onStateFinish(boolean hideFooter); // the load-more ended
    void onStateComplete();              // no more data
}
