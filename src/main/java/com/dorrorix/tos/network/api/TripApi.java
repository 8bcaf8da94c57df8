/*
 * Covers trip sharing: getting a share code for a trip under chosen publish settings, loading a
 * trip back from a share code, and requesting a trip as a docx or PDF. Each method formats a path
 * from its arguments and sends one request through the BaseApi client. On success it parses the
 * body into its own model before calling the ApiHandle; failures pass through raw and finish maps
 * to loadFinish. Both document calls take a trip id, version and share code, and raise the client
 * timeout before sending.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.entity.model.DocxModel;
import com.dorrorix.tos.entity.model.PdfModel;
import com.dorrorix.tos.entity.model.ShareCodeModel;
import com.dorrorix.tos.entity.model.TripModel;
import com.dorrorix.tos.entity.primitive.PublishSettings;
import com.dorrorix.tos.network.AsyncHttpClient;

import org.json.JSONObject;

/**
 * trip相关
 *
 */

public class TripApi extends BaseApi {

    private static final TripApi ourInstance = new TripApi();

    public static TripApi getInstance() {
        return ourInstance;
    }

    private TripApi() {
    }

    /**
     * 分享trip时，获取分享码
     */
    public void getShareCode(Context context, final ApiHandle handler, String tripId, PublishSettings publishSettings) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A trip id "t1" gives "tos/trip/t1/share-code/".
            String action = String.format("tos/trip/%s/share-code/", tripId);

            Gson gson = new Gson();
            // Gson turns the settings into JSON text; a null publishSettings becomes the text
            // "null".
            String s = gson.toJson(publishSettings);
            // The Gson output is stored as a string value, so the body carries the settings as one
            // escaped string rather than a nested JSON object.
            jsonObject.put("publishSettings", s);

            // Sent as a PUT with the JSON body, and on success the reply is parsed into
            // ShareCodeModel.
            getHttpClient(context).putRequest(action, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    ShareCodeModel data = ShareCodeModel.getData(responseObj, ShareCodeModel.class);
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
            e.printStackTrace();
            LogUtils.e("获取分享码请求异常：" + e);
        }
    }

    /**
     * 根据分享码获取trip信息
     */
    public void getTrip(Context context, final ApiHandle handler, String shareCode) {
        // The share code is the only identifier in this path; no trip id is needed to read a
        // shared trip.
        String action = String.format("tos/trip/share/%s/", shareCode);
        getHttpClient(context).getRequest(action, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                TripModel data = TripModel.getData(responseObj, TripModel.class);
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

    /**
     * 下载docx
     */
    public void getWord(Context context, final ApiHandle handler, String tripId, String shareCode, int version) {
        String action = String.format("tos/trip/%s/docx/", tripId);

        RequestParams params = new RequestParams();
        // shareCode and version travel as query parameters here, whereas getPdf puts the same
        // values into the path.
        params.put("shareCode", shareCode);
        params.put("version", version);
        AsyncHttpClient httpClient = getHttpClient(context);
        // The timeout is set to 60 * 1000 = 60000 on the client before getRequest is issued, which
        // it must precede to apply to this request.
        httpClient.setTimeout(60 * 1000);
        httpClient.getRequest(action, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                DocxModel docxModel = DocxModel.getData(responseObj, DocxModel.class);
                handler.success(statusCode, docxModel);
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
     * 获取PDF结构
     */
    public void getPdf(Context context, final ApiHandle handler, String tripId, int version, String shareCode, String contentType) {
        // %d takes the int version: trip "t1", version 3 and share code "abc" give
        // "get-trip-pdf/t1/3/abc/". Unlike the other calls here, the path has no tos/trip/ prefix.
        String action = String.format("get-trip-pdf/%s/%d/%s/", tripId, version, shareCode);

        RequestParams params = new RequestParams();
        // The type parameter is added only when contentType is neither null nor empty; otherwise
        // the request goes with an empty parameter set.
        if (!TextUtils.isEmpty(contentType)) {
            params.put("type", contentType);
        }
        AsyncHttpClient httpClient = getHttpClient(context);
        // 60 * 1000 * 5 = 300000, five times the docx timeout.
        httpClient.setTimeout(60 * 1000 * 5);
        httpClient.getRequest(action, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                PdfModel data = PdfModel.getData(responseObj, PdfModel.class);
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
