/*
 * Warning dialog with a title, a message, a cancel button and a confirm button, inflated from
 * dialog_warn under the dialogStyle theme. The constructor calls create, so onCreate has found the
 * four views before any setter runs. Tapping the root view or the cancel button dismisses the
 * dialog, until setCancelListener replaces the cancel button's listener.
 */
package com.dorrorix.lib.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorix.lib.R;

/**
 * 警告对话框
 */
public class WarnDiloag extends Dialog {
    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnCancel;
    private Button btnEnsure;

    public WarnDiloag(Context context) {
        super(context, R.style.dialogStyle);
        // Runs onCreate now, so the setters below work before show() as well as after it.
        create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_warn, null);
        setContentView(v);
        tvTitle = (TextView) findViewById(R.id.tv_warin_title);
        tvMessage = (TextView) findViewById(R.id.tv_warn_msg);
        btnCancel = (Button) findViewById(R.id.btn_warn_cancel);
        btnEnsure = (Button) findViewById(R.id.btn_warn_ensure);
        // One shared listener dismisses the dialog; the confirm button gets no listener here, so
        // it does nothing until setEnsureListener is called.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        v.setOnClickListener(closeListener);
        btnCancel.setOnClickListener(closeListener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String msg) {
        tvMessage.setText(msg);
    }

    public void setCancelButton(String name) {
        btnCancel.setText(name);
    }

    public void setEnsureButton(String name) {
        btnEnsure.setText(name);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        // Replaces the dismissing listener, so the new listener must dismiss the dialog itself if
        // the dialog should close.
        btnCancel.setOnClickListener(cancelListener);
    }

    public void setEnsureListener(View.OnClickListener ensureListener) {
        btnEnsure.setOnClickListener(ensureListener);
    }
}
