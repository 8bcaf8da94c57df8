/*
 * Sends the two email-account requests: sign-in, and the password-reset mail. Each method builds a
 * JSON body and posts it with the HTTP client from BaseApi, then reports back to the caller's
 * ApiHandle. Success gets a parsed model or nothing, failure gets the raw status and body, and
 * finish is forwarded to loadFinish.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;

import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.entity.model.AccountModel;
import com.dorrorix.tos.network.AsyncHttpClient;

import org.json.JSONObject;

public class LoginApi extends BaseApi {

    /**
     * Created when the class loads, so getInstance needs no null check and every caller shares
     * this one object.
     */
    private static final LoginApi ourInstance = new LoginApi();

    public static LoginApi getInstance() {
        return ourInstance;
    }

    private LoginApi() {
    }

    /**
     * 登录
     */
    public void login(Context context, final ApiHandle handler,
                      String email, String password, String accesses) {
        // Android's JSONObject removes a key whose value is null, so a null accesses argument
        // leaves that field out of the body rather than sending a null entry.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("password", password);
            jsonObject.put("accesses", accesses);
            getHttpClient(context).postRequest("auth/login/", jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    // The response text is turned into an AccountModel before the handler sees it,
                    // so the handler's success receives the model, not the string.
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
            // Anything thrown while the request is built or dispatched ends here and is only
            // logged, so the handler gets neither failure nor loadFinish.
            e.printStackTrace();
            LogUtils.e("邮箱登录请求异常：" + e);
        }
    }

    /**
     * 忘记密码
     */
    public void forgot(Context context, final ApiHandle handler,
                       String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            getHttpClient(context).postRequest("auth/send-reset-email/", jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    // The response body is discarded, so callers get only the status code and a
                    // null result.
                    handler.success(statusCode, null);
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
            LogUtils.e("忘记密码请求异常：" + e);
        }
    }

}
