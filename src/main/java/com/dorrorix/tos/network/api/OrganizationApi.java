/*
 * Reads organization data with two independent GET requests, neither taking parameters: one for
 * the member list and one for general info. Each parses its response into its own model before
 * calling the ApiHandle's success, passes failures through with the raw body, and forwards finish
 * to loadFinish. The class holds no state besides its instance, so the two calls can be made in
 * any order.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;

import com.dorrorix.tos.entity.model.MemberListModel;
import com.dorrorix.tos.entity.model.OrganizationInfoModel;
import com.dorrorix.tos.network.AsyncHttpClient;

/**
 * 组织机构
 *
 */

public class OrganizationApi extends BaseApi {

    private static final OrganizationApi ourInstance = new OrganizationApi();

    public static OrganizationApi getInstance() {
        return ourInstance;
    }

    private OrganizationApi() {
    }

    /**
     * 获取成员列表
     */
    public void getMembers(Context context, final ApiHandle handler) {
        // The path has no placeholder, so no argument here chooses which organization's members
        // come back.
        getHttpClient(context).getRequest("organization/members/", null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                // The handler receives this model rather than the response text; getInfo does the
                // same with OrganizationInfoModel.
                MemberListModel memberListModel = MemberListModel.getData(responseObj, MemberListModel.class);
                handler.success(statusCode, memberListModel);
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

    /**
     * 获取组织机构信息
     */
    public void getInfo(Context context, final ApiHandle handler) {
        getHttpClient(context).getRequest("organization/info/", null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                OrganizationInfoModel organizationInfoModel = OrganizationInfoModel.getData(responseObj, OrganizationInfoModel.class);
                handler.success(statusCode, organizationInfoModel);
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
