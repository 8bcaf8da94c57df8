package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;

import com.dorrorix.lib.utils.SharedPreferencesUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.jpush.JPushMessageReceiver;

import org.junit.Test;

import java.util.List;

public class EditSettingActivityTest extends AccountTestBase {

    @Test
    public void showsTheRefreshedAccountAndKeepsTheToken() throws Exception {
        loginAdmin();
        String token = AccountManager.getInstance(context).getToken();
        SharedPreferencesUtils.setParam(context, "name", "旧名字");
        MainActivity main = start(MainActivity.class);
        final View header = settingRow(settingTab(main), 0);
        // the Setting tab's own refresh is done once the stale name is gone
        waitFor(() -> "王经理".equals(text(header, R.id.name)));

        // a stale stored phone, so the screen shows the phone of its own refresh only
        SharedPreferencesUtils.setParam(context, "phone", "13900009999");
        header.findViewById(R.id.setting).performClick();
        final EditSettingActivity settings = follow(main, EditSettingActivity.class);
        waitFor(() -> "13900000001".equals(text(settings, R.id.editPhone)));
        assertEquals("王经理", text(settings, R.id.editName));
        assertEquals(ADMIN_EMAIL, text(settings, R.id.editEmail));
        assertEquals(token, AccountManager.getInstance(context).getToken());
    }

    @Test
    public void signOutClearsAccountDeletesAliasAndOpensLogin() throws Exception {
        loginAdmin();
        EditSettingActivity settings = openAccountSettings();
        click(settings, R.id.sign_out);
        confirmWarn();

        assertFalse(AccountManager.getInstance(context).isLogin());
        assertEquals("", AccountManager.getInstance(context).getToken());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        // the alias deletion was broadcast to the app's push receiver, as the manifest registers it
        List<Intent> sent = shadowOf(settings.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        boolean reached = false;
        for (BroadcastReceiver receiver : shadowOf(settings.getApplication()).getReceiversForIntent(sent.get(0))) {
            reached |= receiver instanceof JPushMessageReceiver;
        }
        assertTrue(reached);
    }
}
