/*
 * Tests the password-reset screen. It is reached from the login screen's forgot link, and its next
 * button stays disabled until an email is typed. A malformed address is rejected locally with a
 * toast. An unregistered one is refused by the server, and the message view stays GONE. A known
 * address makes the message view visible.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.dorrorix.tos.R;

import org.junit.Test;

public class ForgotActivityTest extends AccountTestBase {

    @Test
    public void sendsResetMailFromLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forgot);
        final ForgotActivity forgot = follow(login, ForgotActivity.class);

        type(forgot, R.id.email, ADMIN_EMAIL);
        click(forgot, R.id.next);
        // Success is shown only by the message view becoming visible, with no toast, so the test
        // waits on the view.
        waitFor(() -> forgot.findViewById(R.id.message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void checksEmailAndShowsUnknownEmail() throws Exception {
        ForgotActivity forgot = start(ForgotActivity.class);
        assertFalse(forgot.findViewById(R.id.next).isEnabled());

        type(forgot, R.id.email, "nobody");
        click(forgot, R.id.next);
        waitForToast(context.getString(R.string.emailIsNotValid));

        type(forgot, R.id.email, "nobody@example.com");
        click(forgot, R.id.next);
        waitForToast("该邮箱未注册");
        assertEquals(View.GONE, forgot.findViewById(R.id.message).getVisibility());
    }
}
