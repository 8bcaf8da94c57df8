/*
 * Handles phone verification: asking the server to text a code to a number, and binding a number
 * together with its SMS code. Both methods post a small JSON body through the BaseApi client and
 * report failures and completion to the caller's ApiHandle. bindPhone also parses its reply into
 * an AccountModel, the same model LoginApi returns for email sign-in.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;

import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.entity.model.AccountModel;
import com.dorrorix.tos.network.AsyncHttpClient;

import org.json.JSONObject;

/**
 * 验证码相关
 *
 */

public class VerificationCodeApi extends BaseApi{

    /**
     * Filled lazily by getInstance and null until the first call.
     */
    private static VerificationCodeApi instance = null;

    private VerificationCodeApi() {

    }

    public static VerificationCodeApi getInstance() {
        if (instance == null) {
            instance = new VerificationCodeApi();
        }
        return instance;
    }


    /**
     * 发送短信验证码
     */
    public void getVerificationCode(Context context, final ApiHandle handler,
                                    String phoneNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The number is sent as given; this method neither formats nor checks it.
            jsonObject.put("phone", phoneNumber);
            getHttpClient(context).postRequest("auth/send-sms-code/", jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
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
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("邮箱登录请求异常：" + e);
        }
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(Context context, final ApiHandle handler,
                          String phoneNumber, String smsCode) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("phone", phoneNumber);
            jsonObject.put("smsCode", smsCode);
            // Posted to an auth path with no user id, and answered with account data as in the
            // email login.
            getHttpClient(context).postRequest("auth/phone/", jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    // Parsing into AccountModel here means the phone path and LoginApi.login give
                    // the handler the same model type.
                    AccountModel data = AccountModel.getData(responseObj, AccountModel.class);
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
        } catch (Exception e) {
            // Only logged, so the handler hears nothing if building or sending the request fails.
            e.printStackTrace();
            LogUtils.e("绑定手机号异常：" + e);
        }
    }
}
