/*
 * Reads the screen width in pixels from ScreenUtils' display metrics.
 */
package com.dorrorix.lib.utils;

import android.content.Context;

public class DeviceUtils {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenSize(context).x;
    }
}
