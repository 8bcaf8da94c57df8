/*
 * Turns a JSON string into an object of the given class with Gson. Empty input, or input that
 * JsonUtils.isBadJson rejects, is parsed from the built-in error body instead, so callers get -1
 * codes rather than null; a parse exception is logged and returns null.
 */
package com.dorrorix.tos.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private static final String errorStr = "{\"success\": -1,\"result\": {\"errCode\": -1,\"errMsg\": \"未知错误\" }}";
    public static <T> T getData(String jsonString, Class<T> cls) {
        T t = null;
        try {
            Gson gson = new Gson();
            // 空或无效的json按未知错误解析
            if(!TextUtils.isEmpty(jsonString) && !JsonUtils.isBadJson(jsonString)) {
                t = gson.fromJson(jsonString, cls);
            } else {
                t = gson.fromJson(errorStr, cls);
            }
        } catch (Exception e) {
            LogUtils.e("解析json异常：" + e);
        }
        return t;
    }
}
