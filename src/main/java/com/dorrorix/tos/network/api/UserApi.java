/*
 * Wraps the requests for user profiles and account credentials: reading a user, editing name and
 * avatar, checking whether a phone or email is registered, and changing phone, email or password.
 * Reads use GET with path or query values and parse replies into UserModel or ExistModel. The
 * profile, phone and email edits use PUT on a path built from the user id that AccountManager
 * reports, and hand the handler the raw response text. The password change is a POST to an auth
 * path with no user id. Every method relays failures raw and forwards finish to loadFinish.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.entity.model.ExistModel;
import com.dorrorix.tos.entity.model.UserModel;
import com.dorrorix.tos.network.AsyncHttpClient;

import org.json.JSONObject;

public class UserApi extends BaseApi {

    private static final UserApi ourInstance = new UserApi();

    public static UserApi getInstance() {
        return ourInstance;
    }

    private UserApi() {
    }

    /**
     * 获取用户资料
     */
    public void getUser(Context context, final ApiHandle handle, String userId) {
        // The id comes from the caller rather than AccountManager; "7" gives "user/7/".
        String action = String.format("user/%s/", userId);
        getHttpClient(context).getRequest(action, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                // The handler receives the parsed UserModel, not the response text.
                UserModel data = UserModel.getData(responseObj, UserModel.class);
                handle.success(statusCode, data);
            }

            @Override
            public void failure(int statusCode, String responseObj) {
                handle.failure(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }

    /**
     * 修改用户资料
     */
    public void editProfile(Context context, final ApiHandle handle, String name, String avatar) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each field is added only when it is neither null nor empty. Passing just a name
            // leaves avatar out of the body, and with both empty the body is {}.
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if (!TextUtils.isEmpty(avatar)) {
                jsonObject.put("avatar", avatar);
            }
            // The target is the user AccountManager reports, never a parameter; an id "42" gives
            // "user/42/edit-profile/".
            String userId = AccountManager.getInstance(context).getUserId();

            String action = String.format("user/%s/edit-profile/", userId);

            getHttpClient(context).putRequest(action, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    // The handler gets the response string itself, not a parsed model, as in
                    // updatePhone, updateEmail and changePassword.
                    handle.success(statusCode, responseObj);
                }

                @Override
                public void failure(int statusCode, String responseObj) {
                    handle.failure(statusCode, responseObj);
                }

                @Override
                public void finish() {
                    handle.loadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("编辑用户资料请求异常：" + e);
        }
    }

    /**
     * 通过手机号搜索，校验手机号是否注册
     */
    public void phoneLookup(Context context, final ApiHandle handle, String phone) {
        RequestParams params = new RequestParams();
        // The phone goes as a query parameter on a GET, so it is part of the request URL rather
        // than a body.
        params.put("phone", phone);
        getHttpClient(context).getRequest("auth/phone-lookup/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                // The lookup reply is parsed into ExistModel; emailLookup handles its reply the
                // same way.
                ExistModel existModel = ExistModel.getData(responseObj, ExistModel.class);
                handle.success(statusCode, existModel);
            }

            @Override
            public void failure(int statusCode, String responseObj) {
                handle.failure(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }

    /**
     * 修改手机号
     */
    public void updatePhone(Context context, final ApiHandle handle, String phone, String smsCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // phone and smsCode travel together in one body, the same pair that
            // VerificationCodeApi.bindPhone posts.
            jsonObject.put("phone", phone);
            jsonObject.put("smsCode", smsCode);
            String userId = AccountManager.getInstance(context).getUserId();

            String action = String.format("user/%s/update-phone/", userId);

            getHttpClient(context).putRequest(action, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    handle.success(statusCode, responseObj);
                }

                @Override
                public void failure(int statusCode, String responseObj) {
                    handle.failure(statusCode, responseObj);
                }

                @Override
                public void finish() {
                    handle.loadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("修改手机号请求异常：" + e);
        }
    }

    /**
     * 通过邮箱搜索，校验邮箱是否注册
     */
    public void emailLookup(Context context, final ApiHandle handle, String email) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        getHttpClient(context).getRequest("auth/email-lookup/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                ExistModel existModel = ExistModel.getData(responseObj, ExistModel.class);
                handle.success(statusCode, existModel);
            }

            @Override
            public void failure(int statusCode, String responseObj) {
                handle.failure(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }

    /**
     * 修改邮箱
     */
    public void updateEmail(Context context, final ApiHandle handle, String email, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            // The account password is sent with the new email in the PUT body.
            jsonObject.put("password", password);
            String userId = AccountManager.getInstance(context).getUserId();

            String action = String.format("user/%s/update-email/", userId);

            getHttpClient(context).putRequest(action, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    handle.success(statusCode, responseObj);
                }

                @Override
                public void failure(int statusCode, String responseObj) {
                    handle.failure(statusCode, responseObj);
                }

                @Override
                public void finish() {
                    handle.loadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("修改邮箱请求异常：" + e);
        }
    }

    /**
     * 修改密码
     */
    public void changePassword(Context context, final ApiHandle handle, String oriPassword, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both the current and the new password go in the body, and unlike the other edits in
            // this class the path carries no user id.
            jsonObject.put("oriPassword", oriPassword);
            jsonObject.put("password", password);

            getHttpClient(context).postRequest("auth/change-password/", jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    handle.success(statusCode, responseObj);
                }

                @Override
                public void failure(int statusCode, String responseObj) {
                    handle.failure(statusCode, responseObj);
                }

                @Override
                public void finish() {
                    handle.loadFinish();
                }
            });
        } catch (Exception e) {
            // Failure to build or send is only logged here, so no callback reaches the handler.
            e.printStackTrace();
            LogUtils.e("修改密码请求异常：" + e);
        }
    }

}
