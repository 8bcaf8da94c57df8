package com.dorrorix.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores String, Boolean and Integer values in one preferences file.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "dorrorix";

    /**
     * The value is stored by its runtime type. A null value leaves the stored value as it is, so
     * saving an account without a token keeps the token.
     */
    public static void setParam(Context context, String key, Object value) {
        if (value == null) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        editor.apply();
    }

    /**
     * Reads the value as the type of the default, which is returned when nothing is stored.
     */
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return null;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
