/*
 * Fetches the current membership information with a GET that has no parameters. The caller's
 * ApiHandle gets a parsed MembershipModel on success and the raw status and body on failure, and
 * the finish callback is forwarded to loadFinish.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;

import com.dorrorix.tos.entity.model.MembershipModel;
import com.dorrorix.tos.network.AsyncHttpClient;

/**
 * 会员信息
 *
 */

public class MembershipApi extends BaseApi {

    private static final MembershipApi ourInstance = new MembershipApi();

    public static MembershipApi getInstance() {
        return ourInstance;
    }

    private MembershipApi() {
    }

    /**
     * 获取会员信息
     */
    public void getMembershipInfo(Context context, final ApiHandle handler) {
        // No query parameters are sent. With no try block around the call, an exception thrown by
        // the client propagates to the caller.
        getHttpClient(context).getRequest("tos/membership/info/", null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                MembershipModel data = MembershipModel.getData(responseObj, MembershipModel.class);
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
