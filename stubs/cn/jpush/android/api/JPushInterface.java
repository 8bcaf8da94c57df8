// Stands in for JPushInterface of the JPush SDK (cn.jpush.android.api), the push service's entry.
// This plain stand-in has no push service: an alias call succeeds at once and its result goes to
// the app's JPushMessageReceiver as a broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    /** Action of the broadcast carrying an operation result, as the app's manifest registers it. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Extra holding the JPushMessage. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static void setAlias(Context context, int sequence, String alias) {
        sendResult(context);
    }

    public static void deleteAlias(Context context, int sequence) {
        sendResult(context);
    }

    private static void sendResult(Context context) {
        JPushMessage message = new JPushMessage();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
