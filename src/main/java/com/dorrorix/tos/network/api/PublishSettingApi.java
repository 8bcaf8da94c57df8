/*
 * Fetches the list of trip publish settings for one type by inserting the type into the request
 * path. The caller's ApiHandle gets a parsed PublishConfigListModel on success, the raw failure
 * body otherwise, and a loadFinish call at the end.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;

import com.dorrorix.tos.entity.model.PublishConfigListModel;
import com.dorrorix.tos.network.AsyncHttpClient;

/**
 * 发布设置
 *
 */

public class PublishSettingApi extends BaseApi {

    private static final PublishSettingApi ourInstance = new PublishSettingApi();

    public static PublishSettingApi getInstance() {
        return ourInstance;
    }

    private PublishSettingApi() {
    }

    /**
     * 根据类型获取发布设置列表
     */
    public void getTripPublishSettingList(Context context, final ApiHandle handler, String type) {
        // The type is inserted without escaping: "public" gives
        // "tos/trip/publish/settings/public/", and a null type yields the path segment "null".
        String action = String.format("tos/trip/publish/settings/%s/", type);
        getHttpClient(context).getRequest(action, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                PublishConfigListModel data = PublishConfigListModel.getData(responseObj, PublishConfigListModel.class);
                handler.success(statusCode, data);
            }

            @Override
            public void failure(int statusCode, String responseObj) {
                handler.failure(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
