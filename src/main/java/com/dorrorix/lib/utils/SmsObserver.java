/*
 * Content observer that, on a change, reads the first row of the SMS inbox and passes a code taken
 * from it to an SmsCallback. An empty string is passed when that message is more than a minute old
 * or when anything in the query throws. When the message lacks the expected phrases, the callback
 * is not called.
 */
package com.dorrorix.lib.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {

    /**
     * Held weakly so the observer does not keep the Context alive; once the context is collected,
     * onChange does nothing.
     */
    private WeakReference<Context> contextWeakReference;
    private SmsCallback smsCallback;

    public SmsObserver(Handler handler, Context context, SmsCallback smsCallback) {
        super(handler);
        this.contextWeakReference = new WeakReference<Context>(context);
        this.smsCallback = smsCallback;
    }

    @Override
    public void onChange(boolean selfChange) {
        Context context = contextWeakReference.get();
        if(context != null) {
            try {
                // No sort order is given, so the row read is whichever row the provider returns
                // first.
                Cursor c = context.getContentResolver().query(
                        Uri.parse("content://sms/inbox"), null, null,
                        null, null);

                if (c.moveToNext()) {
                    String content = c.getString(c.getColumnIndex("body"));
                    long date = c.getLong(c.getColumnIndex("date"));
                    // Messages older than 60,000 ms, for example one stored 90 s ago, are treated
                    // as stale and reported as an empty code.
                    if (System.currentTimeMillis() - date > 1000 * 60) {
                        c.close();
                        if (smsCallback != null) {
                            smsCallback.smsCallback("");
                        }
                        return;
                    }
                    if (!android.text.TextUtils.isEmpty(content)) {
                        // Both fixed phrases must appear, and the code must directly follow the
                        // second one.
                        if (content.indexOf("路书官方") > -1 && content.indexOf("验证码是") > -1) {
                            // Works in two steps: first find the phrase followed by digits, then
                            // take just the digit run, so a body containing 验证码是482913 yields
                            // "482913".
                            Pattern pattern = Pattern.compile("验证码是[0-9]+");
                            Matcher matcher = pattern.matcher(content);
                            if (matcher.find() && !android.text.TextUtils.isEmpty(matcher.group())) {
                                Pattern digitsPattern = Pattern.compile("[0-9]+");
                                Matcher digitsMatcher = digitsPattern.matcher(matcher.group());
                                if (digitsMatcher.find()) {
                                    String verificationCode = digitsMatcher.group();
                                    if (smsCallback != null)
                                        smsCallback.smsCallback(verificationCode);
                                }
                            }
                        }
                    }
                }
                c.close();
            } catch (Exception e) {
                // Any exception from the query or the cursor is reported as an empty code.
                if (smsCallback != null) {
                    smsCallback.smsCallback("");
                }

            }
            // Reached only while the context is still alive.
            super.onChange(selfChange);
        }
    }

    public interface SmsCallback{
        void smsCallback(String code);
    }

}
