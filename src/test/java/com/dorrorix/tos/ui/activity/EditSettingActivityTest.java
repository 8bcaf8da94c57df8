/*
 * Robolectric tests of the account settings screen. The first checks that the name, phone and
 * email fields show the refreshed values rather than a stale stored phone. The second checks that
 * signing out clears the stored login and token, finishes the screen and starts LoginActivity. It
 * also checks that exactly one broadcast is sent and that the registered JPushMessageReceiver is
 * among its receivers. Both tests call loginAdmin before openAccountSettings, so there is an
 * account to show or clear.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.dorrorix.lib.utils.SharedPreferencesUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.jpush.JPushMessageReceiver;

import org.junit.Test;

import java.util.List;

public class EditSettingActivityTest extends AccountTestBase {

    @Test
    public void showsTheRefreshedNamePhoneAndEmail() throws Exception {
        loginAdmin();
        // a stale stored phone, so the screen shows the refreshed one only
        SharedPreferencesUtils.setParam(context, "phone", "13900009999");
        final EditSettingActivity settings = openAccountSettings();
        // waitFor polls until the phone field holds the refreshed number. The name and email are
        // asserted only after that, so the checks never read fields the screen has not yet filled.
        waitFor(() -> "13900000001".equals(text(settings, R.id.editPhone)));
        assertEquals("王经理", text(settings, R.id.editName));
        assertEquals(ADMIN_EMAIL, text(settings, R.id.editEmail));
    }

    @Test
    public void signOutClearsAccountDeletesAliasAndOpensLogin() throws Exception {
        loginAdmin();
        EditSettingActivity settings = openAccountSettings();
        click(settings, R.id.sign_out);
        // Sign-out goes through a warning dialog, and nothing below changes until confirmWarn
        // accepts it.
        confirmWarn();

        assertFalse(AccountManager.getInstance(context).isLogin());
        assertEquals("", AccountManager.getInstance(context).getToken());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        // the alias deletion was broadcast to the app's push receiver, as the manifest registers it
        List<Intent> sent = shadowOf(settings.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        boolean reached = false;
        // getReceiversForIntent resolves the one sent intent against the receivers Robolectric has
        // registered. The |= loop passes if any of them is the push receiver, in whatever order
        // they come.
        for (BroadcastReceiver receiver : shadowOf(settings.getApplication()).getReceiversForIntent(sent.get(0))) {
            reached |= receiver instanceof JPushMessageReceiver;
        }
        assertTrue(reached);
    }
}
