/*
 * Tests the login screen's checks and failures. The button enables only when both fields are
 * filled, and a malformed email is caught locally. A wrong password shows the server's message.
 * Valid credentials with a refused membership show the expiry toast, store no login or token,
 * start nothing and broadcast nothing.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;

import org.junit.Test;

public class LoginActivityTest extends AccountTestBase {

    @Test
    public void refusedMembershipShowsExpiryAndClearsAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username, ADMIN_EMAIL);
        type(login, R.id.password, ADMIN_PASSWORD);
        // The admin's correct credentials are sent, so the refusal comes from membership rather
        // than the password.
        click(login, R.id.login);

        waitForToast(context.getString(R.string.account_expire_contact_sale));
        assertFalse(AccountManager.getInstance(context).isLogin());
        assertEquals("", AccountManager.getInstance(context).getToken());
        assertNull(nextStarted(login));
        // the refused login never sets the push alias
        assertTrue(shadowOf(login.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void loginWaitsForBothFieldsChecksEmailAndShowsServerRefusal() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // This value fills the field, so the button can enable, but it fails email validation on
        // click.
        type(login, R.id.username, "admin@example");
        assertFalse(login.findViewById(R.id.login).isEnabled());
        type(login, R.id.password, "wrong");
        assertTrue(login.findViewById(R.id.login).isEnabled());

        click(login, R.id.login);
        waitForToast(context.getString(R.string.emailIsNotValid));

        type(login, R.id.username, ADMIN_EMAIL);
        click(login, R.id.login);
        waitForToast("邮箱或密码错误");
        assertFalse(AccountManager.getInstance(context).isLogin());
    }
}
