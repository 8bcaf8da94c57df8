package com.dorrorix.tos.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dorrorix.lib.utils.SharedPreferencesUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.ui.activity.AccountTestBase;
import com.dorrorix.tos.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingFragmentTest extends AccountTestBase {

    @Test
    public void refreshShowsTheAccountAndKeepsTheToken() throws Exception {
        loginAdmin();
        String token = AccountManager.getInstance(context).getToken();
        // a stale stored name, so the header shows the refreshed one only
        SharedPreferencesUtils.setParam(context, "name", "旧名字");

        MainActivity main = start(MainActivity.class);
        Fragment setting = settingTab(main);
        final View header = settingRow(setting, 0);
        waitFor(() -> "王经理".equals(text(header, R.id.name)));

        assertEquals("13900000001", text(settingRow(setting, 1), R.id.value));
        assertEquals(ADMIN_EMAIL, text(settingRow(setting, 2), R.id.value));
        assertEquals(token, AccountManager.getInstance(context).getToken());
    }

    @Test
    public void repliesThatArriveAfterTheTabsAreGoneAreDropped() throws Exception {
        loginAdmin();
        // left as soon as it shows, while the loads that the tabs' onResume sent are on their way
        Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
        settle();
    }
}
