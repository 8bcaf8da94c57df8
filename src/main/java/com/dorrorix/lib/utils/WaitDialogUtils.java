package com.dorrorix.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.lib.R;

/**
 * 等待对话框
 */
public class WaitDialogUtils {

    /**
     * Shows a dialog with a turning image and the loading text, and returns it for closeDialog.
     */
    public static Dialog showWaitDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_waiting, null);
        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_animation));
        tipTextView.setText(context.getString(R.string.loadingWarn));

        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        dialog.setContentView(v);
        // A tap beside the dialog does not close it; the back key still does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Null, or a dialog that is already closed, is left alone.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
