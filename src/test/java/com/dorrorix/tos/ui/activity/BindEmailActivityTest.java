/*
 * Tests binding a new email from the account settings as admin. The screen opens with the admin's
 * email. An address already in use is refused with the existed error and the screen stays open. A
 * free address is saved with a success toast, and the account settings then show it. The second
 * test checks the order of the input checks (email, password, email format) and then the server's
 * wrong-password error.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrorix.tos.R;

import org.junit.Test;

public class BindEmailActivityTest extends AccountTestBase {

    @Test
    public void takenEmailIsRefusedAndAFreeOneIsBound() throws Exception {
        BindEmailActivity bind = openFromAccountSettings(R.id.editEmail, BindEmailActivity.class);
        assertEquals(ADMIN_EMAIL, text(bind, R.id.etEmail));

        // a taken address with a trailing space is looked up as it is sent, trimmed
        type(bind, R.id.etEmail, "lina@example.com ");
        type(bind, R.id.etPassword, ADMIN_PASSWORD);
        clickSave(bind);
        waitForError(bind, context.getString(R.string.existed, context.getString(R.string.email)));
        assertFalse(bind.isFinishing());

        type(bind, R.id.etEmail, "wang@example.com");
        clickSave(bind);
        waitForToast(context.getString(R.string.edit_success));
        assertTrue(bind.isFinishing());

        // The account settings are opened afresh, and the test polls because the field may not
        // hold the new email at once.
        final EditSettingActivity settings = openAccountSettings();
        waitFor(() -> "wang@example.com".equals(text(settings, R.id.editEmail)));
    }

    @Test
    public void checksInputAndShowsAWrongPassword() throws Exception {
        BindEmailActivity bind = openFromAccountSettings(R.id.editEmail, BindEmailActivity.class);
        type(bind, R.id.etEmail, "");
        clickSave(bind);
        assertEquals(please(R.string.email), errorStrip(bind));
        type(bind, R.id.etEmail, "wang@example.com");
        clickSave(bind);
        assertEquals(please(R.string.password), errorStrip(bind));
        type(bind, R.id.etEmail, "wang@");
        type(bind, R.id.etPassword, "000000");
        clickSave(bind);
        assertEquals(context.getString(R.string.emailIsNotValid), errorStrip(bind));

        type(bind, R.id.etEmail, "wang@example.com");
        clickSave(bind);
        waitForError(bind, "密码错误");
    }
}
