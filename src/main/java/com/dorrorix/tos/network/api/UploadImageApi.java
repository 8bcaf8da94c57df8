/*
 * Uploads a bitmap: it compresses the image to JPEG, Base64-encodes the bytes, and posts the text
 * as the imgData field of a JSON body. On success the parsed UploadImageModel goes to the caller's
 * ApiHandle. Failures are passed through raw and finish is forwarded to loadFinish.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.entity.model.UploadImageModel;
import com.dorrorix.tos.network.AsyncHttpClient;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * 上传图片
 *
 */

public class UploadImageApi extends BaseApi {
    private UploadImageApi() {
    }

    /**
     * Created lazily on the first getInstance call rather than at class load; later calls return
     * the same object.
     */
    private static UploadImageApi mInstance = null;

    public static UploadImageApi getInstance() {
        if (mInstance == null) {
            mInstance = new UploadImageApi();
        }
        return mInstance;
    }

    /**
     * 以Base64编码的JPEG上传图片
     */
    public void uploadImage(Context context, final ApiHandle handle, Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the top JPEG setting. Compression runs on the caller's thread before any
        // request, and a null bm throws here, outside the try block.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps lines, so the string contains newlines. Encoding also adds about a
        // third: 300000 JPEG bytes become 400000 characters plus line breaks.
        String photo = Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imgData", photo);
            getHttpClient(context).postRequest("images/uploadImageData/", jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int statusCode, String responseObj) {
                    UploadImageModel uploadImageModel = UploadImageModel.getData(responseObj, UploadImageModel.class);
                    handle.success(statusCode, uploadImageModel);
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
}
