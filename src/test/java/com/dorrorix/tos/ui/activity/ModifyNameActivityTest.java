/*
 * Tests renaming from the account settings. An emptied name is rejected with the please-input
 * message for the name. A new name saves, shows the success toast and finishes the screen, and a
 * freshly opened settings screen then shows it.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrorix.tos.R;

import org.junit.Test;

public class ModifyNameActivityTest extends AccountTestBase {

    @Test
    public void savesTheNewNameAfterTheEmptyCheck() throws Exception {
        ModifyNameActivity modify = openFromAccountSettings(R.id.editName, ModifyNameActivity.class);
        assertEquals("王经理", text(modify, R.id.editName));

        type(modify, R.id.editName, "");
        clickSave(modify);
        assertEquals(please(R.string.name), errorStrip(modify));

        type(modify, R.id.editName, "王总");
        clickSave(modify);
        waitForToast(context.getString(R.string.edit_success));
        assertTrue(modify.isFinishing());

        final EditSettingActivity again = openAccountSettings();
        waitFor(() -> "王总".equals(text(again, R.id.editName)));
    }
}
