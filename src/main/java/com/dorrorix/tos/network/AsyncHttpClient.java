/*
 * Wraps the loopj async client so each request carries the stored token, goes to a resolved base
 * URL and is logged, then funnels raw responses into a three-callback ResponseHandler. Each
 * request method calls setAuthorization and getAbsoluteUrl first, then gives the library an inner
 * handler whose onSuccess goes to success, onFailure to failture and onFinish to the caller's
 * finish. success unwraps the JSON envelope's result field, while failture passes the raw body
 * through. The Context field serves token lookup, toasts, string resources and the body-carrying
 * calls.
 */
package com.dorrorix.tos.network;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.model.ResponseModel;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

    /**
     * Kept for the client's whole lifetime; read by setAuthorization, by the toasts in success and
     * passed to post, put and delete.
     */
    private Context context;

    public AsyncHttpClient(Context context) {
        this.context = context;
    }

    public RequestHandle getRequest(String url_, RequestParams params, final ResponseHandler responseHandler) {
        // Must run before get so the Authorization header is already on the client when this
        // request is sent.
        setAuthorization();
        final String absoluteUrl = getAbsoluteUrl(url_);
        LogUtils.e("访问method：get");
        LogUtils.e("访问连接：" + absoluteUrl);
        if (params != null) {
            LogUtils.e("访问参数：" + params.toString());
        }
        return get(absoluteUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                success(statusCode, headers, responseBody, responseHandler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failture(statusCode, responseBody, absoluteUrl, responseHandler);
            }

            @Override
            public void onFinish() {
                // Runs once the request ends, after either outcome, so the caller's finish fires
                // even when success only showed a toast and called no other callback.
                responseHandler.finish();
                super.onFinish();
            }
        });
    }

    public RequestHandle postRequest(String url_, String jsonString, final ResponseHandler responseHandler) {
        setAuthorization();
        final String absoluteUrl = getAbsoluteUrl(url_);
        LogUtils.e("访问method：post");
        LogUtils.e("访问连接：" + absoluteUrl);
        LogUtils.e("访问参数：" + jsonString);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setContentType("application/json");
        return post(context, absoluteUrl, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                success(statusCode, headers, responseBody, responseHandler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failture(statusCode, responseBody, absoluteUrl, responseHandler);
            }

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }
        });
    }

    public RequestHandle putRequest(String url_, String jsonString, final ResponseHandler responseHandler) {
        setAuthorization();
        final String absoluteUrl = getAbsoluteUrl(url_);
        LogUtils.e("访问method：put");
        LogUtils.e("访问连接：" + absoluteUrl);
        LogUtils.e("访问参数：" + jsonString);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setContentType("application/json");
        return put(context, absoluteUrl, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                success(statusCode, headers, responseBody, responseHandler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failture(statusCode, responseBody, absoluteUrl, responseHandler);
            }

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }
        });
    }

    public RequestHandle deleteRequest(String url_, String jsonString, final ResponseHandler responseHandler) {
        setAuthorization();
        final String absoluteUrl = getAbsoluteUrl(url_);
        LogUtils.e("访问method：delete");
        LogUtils.e("访问连接：" + absoluteUrl);
        LogUtils.e("访问参数：" + jsonString);
        StringEntity entity = null;
        // A null or empty jsonString leaves entity null, so the DELETE goes out with no body and
        // no application/json type set on an entity.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                entity = new StringEntity(jsonString, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            entity.setContentType("application/json");
        }
        return delete(context, absoluteUrl, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                success(statusCode, headers, responseBody, responseHandler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failture(statusCode, responseBody, absoluteUrl, responseHandler);
            }

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }
        });
    }

    /**
     * Chooses between the caller's success and failure from the server envelope, not the HTTP
     * status, so a 2xx reply with success false is reported as failure. ResponseModel reads the
     * flag while JSONObject separately pulls result as text; Android's getString turns a nested
     * object or array into its JSON text, which the Api classes parse again into models.
     */
    private void success(int statusCode, Header[] headers, byte[] responseBody, ResponseHandler responseHandler){

        String response = byteToString(responseBody);
        LogUtils.e("请求成功：" + response);
        ResponseModel model = ResponseModel.getData(response, ResponseModel.class);

        // 解析各种数据
        JSONTokener jsonParser = new JSONTokener(response);
        JSONObject jsonObject;
        try
        {
            // A body that is no JSON object (an array, an HTML page) throws JSONException here.
            jsonObject = new JSONObject(jsonParser);
            if(model.getSuccess()){
                responseHandler.success(statusCode, jsonObject.getString("result"));
            } else {
                String string = jsonObject.getString("result");
                // A failed envelope with an empty result shows the waiting toast and calls neither
                // success nor failure. Example: success false with result empty gives the toast;
                // success false with result trip closed gives failure(statusCode, trip closed).
                if(TextUtils.isEmpty(string)){
                    ToastUtil.show(context, context.getString(R.string.waiting));
                } else{
                    responseHandler.failure(statusCode, jsonObject.getString("result"));
                }
            }
        }
        catch (JSONException e)
        {
            // Also reached when result is absent, because getString throws for a missing key; the
            // caller then receives only finish.
            ToastUtil.show(context, context.getString(R.string.waiting));
        }
    }

    /**
     * Error path: the status code and the raw body text, null when no body came back, go straight
     * to the caller with no envelope parsing and no toast.
     */
    private void failture(int statusCode, byte[] responseBody, String absoluteUrl, ResponseHandler responseHandler){
        String response = byteToString(responseBody);
        LogUtils.e("访问失败（状态码：" + statusCode + "  内容：" + response + "  失败链接：" + absoluteUrl + ")");
        responseHandler.failure(statusCode, response);
    }

    /**
     * 将字节数组转化成字符串
     */
    public String byteToString(byte[] array) {
        // Decodes with the platform default charset, although request bodies are sent as UTF-8; a
        // null array yields null, not an empty string.
        String string = null;
        if (array != null) {
            try {
                string = new String(array);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return string;
    }

    private void setAuthorization(){
        // 判断是否包含token
        String token = AccountManager.getInstance(context).getToken();
        // The header is added only when a token exists, so calls made without one go out with no
        // Authorization header; it takes the form Token followed by a space and the token, e.g.
        // abc123 becomes Token abc123, and the log masks the value.
        if (!TextUtils.isEmpty(token)) {
            addHeader("Authorization", "Token " + AccountManager.getInstance(context).getToken());
            LogUtils.e("添加头文件Authorization：" + "Token ***");
        }
    }

    private String getAbsoluteUrl(String relativeUrl) {
        String absoluteUrl;
        // A non-empty tos.baseUrl system property replaces both built-in hosts and is joined by
        // plain concatenation, so it needs a trailing slash: base B/ plus tos/trip/7/phone-share/
        // gives B/tos/trip/7/phone-share/.
        String baseUrl = System.getProperty("tos.baseUrl");
        if (!TextUtils.isEmpty(baseUrl)) {
            absoluteUrl = baseUrl + relativeUrl;
        } else if(relativeUrl.contains("get-trip-pdf")){
            absoluteUrl = "https://docs.service.example/" + relativeUrl;
        } else{
            absoluteUrl = "https://api.service.example/" + relativeUrl;
        }
        return absoluteUrl;
    }

    /**
     * Callers get at most one of success or failure per request, then finish; success receives the
     * envelope's result text, failure either that text or the raw error body.
     */
    public static abstract class ResponseHandler{
        public abstract void success(int resultCode, String responseObj);
        public abstract void failure(int resultCode, String responseObj);
        public abstract void finish();
    }
}
