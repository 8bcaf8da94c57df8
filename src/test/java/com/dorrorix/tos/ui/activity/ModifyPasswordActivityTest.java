package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;

import org.junit.Test;

public class ModifyPasswordActivityTest extends AccountTestBase {

    @Test
    public void changesThePasswordWithTheOldOne() throws Exception {
        ModifyPasswordActivity modify = openFromAccountSettings(R.id.editPassword, ModifyPasswordActivity.class);
        fill(modify, ADMIN_PASSWORD, "654321", "654321");
        clickSave(modify);
        waitForToast(context.getString(R.string.edit_success));
        assertTrue(modify.isFinishing());

        // Clearing the account first makes the login below depend only on the new password.
        AccountManager.getInstance(context).clearAccount();
        login(ADMIN_EMAIL, "654321");
        assertTrue(AccountManager.getInstance(context).isLogin());
    }

    @Test
    public void checksFieldsInOrderAndShowsAWrongOldPassword() throws Exception {
        ModifyPasswordActivity modify = openFromAccountSettings(R.id.editPassword, ModifyPasswordActivity.class);
        clickSave(modify);
        assertEquals(please(R.string.old_password), errorStrip(modify));
        // Each fill sets all three fields, so the first empty field is the one reported. The
        // checks run in order: old, new, retyped, then the match between new and retyped.
        fill(modify, "x", "", "");
        clickSave(modify);
        assertEquals(please(R.string.new_password), errorStrip(modify));
        fill(modify, "x", "654321", "");
        clickSave(modify);
        assertEquals(please(R.string.retry_password), errorStrip(modify));
        fill(modify, "x", "654321", "654320");
        clickSave(modify);
        assertEquals(context.getString(R.string.password_inconsistent), errorStrip(modify));

        fill(modify, "000000", "654321", "654321");
        clickSave(modify);
        // Every local check passes here, so the wrong old password is reported by the server in
        // the error strip rather than by a toast.
        waitForError(modify, "原密码错误");
    }

    /**
     * Types the old, new and retyped passwords into their three fields, replacing whatever each
     * field held.
     */
    private static void fill(ModifyPasswordActivity modify, String old, String password, String retry) {
        type(modify, R.id.etOldPassowrd, old);
        type(modify, R.id.etNewPassword, password);
        type(modify, R.id.etRetryPassword, retry);
    }
}
