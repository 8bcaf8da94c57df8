/*
 * Shows a short toast and returns it, so the caller can cancel it or show it again.
 */
package com.dorrorix.lib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static Toast show(Context context, String text){
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

}
