package com.dorrorix.tos.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.tos.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 类描述：服务器返回内容的帮助类
 */
public class JsonUtils {

    /**
     * Turns what a failure handler gets into the message to show. errorObj is the "result" text of
     * a success:false reply ({"errCode":..,"errMsg":..} or a plain message), the raw body of a
     * failed request, or null when there was no body. Without a usable message the text is the
     * "waiting" string.
     */
    public static String getJsonError(Context context, Object errorObj) {
        String defaultMsg = context.getString(R.string.waiting);
        if (errorObj == null || errorObj == JSONObject.NULL) {
            return defaultMsg;
        }
        String text = errorObj.toString().trim();
        if (TextUtils.isEmpty(text)) {
            return defaultMsg;
        }
        char first = text.charAt(0);
        if (first != '{' && first != '"') {
            // 纯文字消息直接显示，HTML 等错误页不显示
            return first == '<' ? defaultMsg : text;
        }
        Object value;
        try {
            value = new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            return defaultMsg;
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            if (json.has("errMsg")) {
                return getJsonError(context, json.opt("errMsg"));
            }
            // 整个返回体 {"success":false,"result":...}
            if (json.has("result")) {
                return getJsonError(context, json.opt("result"));
            }
        }
        return defaultMsg;
    }

    /**
     * True when the text is not a JSON object or array.
     */
    public static boolean isBadJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return true;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return !(value instanceof JSONObject || value instanceof JSONArray);
        } catch (JSONException e) {
            return true;
        }
    }
}
