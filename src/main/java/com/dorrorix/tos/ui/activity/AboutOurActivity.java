/*
 * Shows the about screen: the title bar gets the about text, and a TextView shows an environment
 * tag, the version label and the installed app's versionName. initData binds the views with Butter
 * Knife before it calls initTitleBar and initView, so mTxVersion is set when initView writes to
 * it.
 */
package com.dorrorix.tos.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.tos.R;

/**
 * 关于我们页面
 */
@BoundContentView(R.layout.activity_about_our)
public class AboutOurActivity extends BaseActivity {
    @BindView(R.id.version)
    TextView mTxVersion;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.about_our));
    }

    private void initView(){
        PackageManager pm = this.getPackageManager();
        try {
            // Reads the PackageInfo of this app's own package; flags 0 asks for no extra data
            // beyond basics such as versionName.
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            String env = "";
            // Prefix the version with an environment tag when not built against the production server
            if(!"https://rest.app.example/".equalsIgnoreCase("https://rest.app.example/")){
                if("https://rest.app.example/".equalsIgnoreCase("https://rest-dev.app.example/")){
                    env = "\u6d4b\u8bd5 ";
                }else if ("https://rest.app.example/".equalsIgnoreCase("https://rest-clone.app.example/")){
                    env = "\u9884\u53d1\u5e03 ";
                }
            }
            // The text is env, then the version label, then one space, then versionName; for
            // versionName 2.3.1 it ends in " 2.3.1".
            mTxVersion.setText(env + getString(R.string.version) + " " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, only the stack trace is printed and the version text stays as
            // the layout left it.
            e.printStackTrace();
        }
    }
}
