package com.dorrorix.tos.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dorrorix.lib.utils.SharedPreferencesUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.ui.activity.AccountTestBase;
import com.dorrorix.tos.ui.activity.MainActivity;

import org.junit.Test;

public class SettingFragmentTest extends AccountTestBase {

    @Test
    public void refreshShowsTheAccountAndKeepsTheToken() throws Exception {
        loginAdmin();
        String token = AccountManager.getInstance(context).getToken();
        // a stale stored name, so the header shows the refreshed one only
        SharedPreferencesUtils.setParam(context, "name", "旧名字");

        MainActivity main = start(MainActivity.class);
        Fragment setting = settingTab(main);
        final View header = settingRow(main, setting, 0);
        waitFor(() -> "王经理".equals(((TextView) header.findViewById(R.id.name)).getText().toString()));

        assertEquals("13900000001", value(settingRow(main, setting, 1)));
        assertEquals(ADMIN_EMAIL, value(settingRow(main, setting, 2)));
        assertEquals(token, AccountManager.getInstance(context).getToken());
    }

    private static String value(View row) {
        return ((TextView) row.findViewById(R.id.value)).getText().toString();
    }
}
