/*
 * Hosts the inquiry, customer and setting fragments in one container and switches between them
 * from the bottom radio bar. All three are added once in initBottomBar(), and showFragment() hides
 * every one and shows the selected, so each keeps its state across switches. The static
 * isForeground flag is true only between onResume and onPause.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.tos.R;
import com.dorrorix.tos.ui.fragment.CustomerFragment;
import com.dorrorix.tos.ui.fragment.InquiryFragment;
import com.dorrorix.tos.ui.fragment.SettingFragment;

@BoundContentView(value = R.layout.activity_main, useTitle = false)
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private Unbinder unbinder;

    @BindView(R.id.rgBottomBar)
    RadioGroup rgBottomBar;

    InquiryFragment inquiryFragment;
    CustomerFragment customerFragment;
    SettingFragment settingFragment;

    /**
     * Static, so it is shared by every instance and readable without a reference to this activity;
     * set before super.onResume() and cleared before super.onPause().
     */
    public static boolean isForeground = false;


    @Override
    protected void initData() {
        unbinder = ButterKnife.bind(MainActivity.this);
        initBottomBar();
    }

    private void initBottomBar() {
        inquiryFragment = new InquiryFragment();
        customerFragment = new CustomerFragment();
        settingFragment = new SettingFragment();

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Adding all three in one transaction lets later switches use hide and show instead of
        // recreating fragments.
        ft.add(R.id.frameLayoutMainContent, inquiryFragment);
        ft.add(R.id.frameLayoutMainContent, customerFragment);
        ft.add(R.id.frameLayoutMainContent, settingFragment);
        ft.commit();
        showFragment(inquiryFragment);
        // The inquiry button is checked before the listener is attached on the next line, so this
        // initial selection does not call onCheckedChanged().
        rgBottomBar.check(R.id.rbInquiry);
        rgBottomBar.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup rg, @IdRes int checkedId) {
        // An id matching none of the three buttons leaves the current fragment shown.
        int rBtnId = rg.getCheckedRadioButtonId();
        switch (rBtnId) {
            case R.id.rbInquiry:
                showFragment(inquiryFragment);
                break;
            case R.id.rbCustomer:
                showFragment(customerFragment);
                break;
            case R.id.rbSetting:
                showFragment(settingFragment);
                break;
        }
    }

    private synchronized void showFragment(Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding all three, the target included, and then showing the target leaves exactly one
        // fragment visible.
        ft.hide(inquiryFragment)
                .hide(customerFragment)
                .hide(settingFragment)
                .show(fragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code InquiryFragment.REQ_CODE is forwarded to the inquiry fragment.
        if (requestCode == InquiryFragment.REQ_CODE) {
            inquiryFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initData().
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }
}
