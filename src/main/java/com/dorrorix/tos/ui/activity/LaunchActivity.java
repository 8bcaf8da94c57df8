/*
 * Shows the launch layout for two seconds, then opens MainActivity when AccountManager reports a
 * login and LoginActivity otherwise, finishing itself so back does not return here.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Intent;
import android.os.Handler;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;

/**
 * @描述 启动页
 */

@BoundContentView(value = R.layout.activity_launch, useTitle = false)
public class LaunchActivity extends BaseActivity {

    private Handler handler;
    private Runnable runnable;

    @Override
    protected void initData() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (AccountManager.getInstance(LaunchActivity.this).isLogin()) {
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                }
                finish();
            }
        };
        // The 2000 ms delay is how long the launch screen stays up before the runnable picks the
        // next screen.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps it from starting a screen after this activity is
        // destroyed; the null checks cover destruction before initData() ran.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
