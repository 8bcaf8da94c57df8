/*
 * Static helpers that build an explicit Intent for a target activity class, optionally attach a
 * Bundle as extras, and start it: plainly, with no transition animation, or for a result.
 */
package com.dorrorix.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {
    public ActivityUtils() {
    }

    public static void next(Context context, Class<?> nextAty) {
        Intent intent = new Intent(context, nextAty);
        context.startActivity(intent);
    }

    public static void next(Context context, Class<?> nextAty, Bundle bundle) {
        Intent intent = new Intent(context, nextAty);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Activity跳转不执行动画
     * @param fromActivity
     * @param nextAty
     * @param bundle
     */
    public static void nextWithoutAnim(Context fromActivity, Class<?> nextAty, Bundle bundle){
        // fromActivity must really be an Activity, because it is cast to call
        // overridePendingTransition; passing 0,0 right after startActivity turns off the enter and
        // exit animation.
        Intent intent = new Intent(fromActivity, nextAty);
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
        ((Activity) fromActivity).overridePendingTransition(0,0);
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException; the
     * result arrives in that activity's onActivityResult with reqCode.
     */
    public static void nextForResult(Context context, Class<?> nextAty, int reqCode) {
        Intent intent = new Intent(context, nextAty);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    public static void nextForResult(Context context, Class<?> nextAty, Bundle bundle, int reqCode) {
        Intent intent = new Intent(context, nextAty);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

}
