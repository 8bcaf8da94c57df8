/*
 * Subclasses the JPush receiver to override the tag, tag-check, alias and mobile-number operation
 * result callbacks; each override only logs its own name through LogUtils.e and ignores the
 * Context and the JPushMessage result.
 */
package com.dorrorix.tos.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.dorrorix.lib.utils.LogUtils;

public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.e("onTagOperatorResult");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.e("onCheckTagOperatorResult");
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.e("onAliasOperatorResult");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.e("onMobileNumberOperatorResult");
    }
}
