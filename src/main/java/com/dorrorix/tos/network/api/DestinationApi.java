/*
 * Offers one search call: findDestination turns a one-based page number into a zero-based row
 * offset of 24 rows per page. It adds the search text and an optional type filter as query
 * parameters and sends a GET. The reply is parsed into a DestinationListModel for the caller's
 * ApiHandle.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorrorix.tos.entity.model.DestinationListModel;
import com.dorrorix.tos.network.AsyncHttpClient;

/**
 * Description: 目的地相关服务
 */
public class DestinationApi extends BaseApi {
    /**
     * Built when the class loads; getInstance only returns it.
     */
    private static final DestinationApi ourInstance = new DestinationApi();

    public static DestinationApi getInstance() {
        return ourInstance;
    }

    private DestinationApi() {
    }

    /**
     * 查找目的地
     * 请求格式： GET /tos/destination/find/?q={qstr}&type={type}&start={start}
     */
    public void findDestination(Context context, final ApiHandle handler, String type, String q, int start) {
        RequestParams params = new RequestParams();
        params.put("q", q);
        // type is left out of the query when null or empty, so an empty string means no type
        // filter in the request.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // 接口的 start 是从0开始的索引，而传入的是从1开始的页数，每页24条
        start = (start - 1) * 24;
        // start now holds the row offset: page 1 gives 0 and page 3 gives (3 - 1) * 24 = 48, while
        // page 0 would give -24, so pages must start at 1.
        params.put("start", start);
        getHttpClient(context).getRequest("tos/destination/find/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                // The reply is parsed into a DestinationListModel before it reaches the handler;
                // failure passes the raw text through.
                DestinationListModel data = DestinationListModel.getData(responseObj, DestinationListModel.class);
                handler.success(code, data);
            }

            @Override
            public void failure(int code, String responseObj) {
                handler.failure(code, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
