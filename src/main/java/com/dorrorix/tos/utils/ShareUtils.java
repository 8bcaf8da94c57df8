package com.dorrorix.tos.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 类描述：分享的帮助类，交给系统分享面板
 */
public class ShareUtils {

    /**
     * Shares the title, the text and the URL as plain text. The system share sheet carries no
     * remote picture, so imgUrl is not sent.
     */
    public static void share(Context context, String title, String content, String url, String imgUrl) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(intent, title));
    }
}
