package com.dorrorix.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

public class AppUtils {

    public static int dip2px(Context context, int dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call there, so no
     * CALL_PHONE permission is needed.
     */
    public static void call(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * Opens a mail app with the address filled in.
     */
    public static void sendEmail(Activity activity, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        activity.startActivity(intent);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyBorad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
