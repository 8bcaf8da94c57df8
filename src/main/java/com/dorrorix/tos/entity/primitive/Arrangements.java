/*
 * Holds two boolean arrangement flags and converts them to and from a JSON string with org.json.
 * getJsonStr writes the keys longTransits and accomadations, and converJsonToBean reads the same
 * two keys back. The key strings in both methods must stay identical, or a round trip returns
 * null.
 */
package com.dorrorix.tos.entity.primitive;

import android.text.TextUtils;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

import org.json.JSONObject;

public class Arrangements extends BasePrimitive implements Serializable {

    private boolean longTransits;
    private boolean accomadations;

    public boolean isLongTransits() {
        return longTransits;
    }

    public void setLongTransits(boolean longTransits) {
        this.longTransits = longTransits;
    }

    public boolean isAccomadations() {
        return accomadations;
    }

    public void setAccomadations(boolean accomadations) {
        this.accomadations = accomadations;
    }

    /**
     * Returns null rather than throwing if building the JSON fails; with both flags false the
     * result is an object holding both keys set to false.
     */
    public String getJsonStr() {
        String str = null;
        try {
            JSONObject js = new JSONObject();
            js.put("longTransits", longTransits);
            js.put("accomadations", accomadations);
            str = js.toString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Returns null for a null or empty string, for text that does not parse as a JSON object, or
     * when either key is missing or cannot be read as a boolean. In the last two cases getBoolean
     * throws, and the catch turns that into null, so callers must null-check instead of expecting
     * default flags.
     */
    public static Arrangements converJsonToBean(String jsonStr) {
        Arrangements arrangements = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            arrangements = new Arrangements();
            arrangements.setLongTransits(jsonObject.getBoolean("longTransits"));
            arrangements.setAccomadations(jsonObject.getBoolean("accomadations"));
        } catch (Exception e) {
            return null;
        }
        return arrangements;
    }


    /**
     * Shows both flags for logging and does not reuse the JSON form.
     */
    @Override
    public String toString() {
        return "Arrangements{" +
                "longTransits=" + longTransits +
                ", accomadations=" + accomadations +
                '}';
    }
}
