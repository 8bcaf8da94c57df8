/*
 * Tests the authorization screen reached from MobileApplicationActivity, opened either by the add
 * button or by the authorizedManagement text. The loaded helper waits until the contact list holds
 * its one row before any step touches it. Ticking the contact and saving adds one entry to the
 * list's grid and hides the add button. Unticking it and saving empties the grid and shows the
 * button again. The second test checks that back with unsaved edits asks first, and that edits
 * dropped this way never reach the list or the next edit.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.dorrorix.tos.R;

import org.junit.Test;

public class AddMobileActivityTest extends TripTestBase {

    /**
     * GRID holds the list screen's authorized users and CONTACT the edit screen's contact rows;
     * the row helpers below index into one of the two.
     */
    private static final int GRID = R.id.recyclerView_mobile_application_user_list;
    private static final int CONTACT = R.id.recyclerView_roadBookNeedsContact;

    @Test
    public void addingAndRemovingAPhoneIsSavedAndTheListFollows() throws Exception {
        MobileApplicationActivity list = phoneList("502");
        click(list, R.id.btn_add_phone_number);
        AddMobileActivity add = loaded(list);
        assertEquals("完整版", text(add, R.id.tv_publish_setting));
        assertEquals("刘洋", rowText(add, CONTACT, 0, R.id.tv_name_add_phone_number));
        assertEquals("13800000002", rowText(add, CONTACT, 0, R.id.tv_phone_add_phone_number));
        contactBox(add).performClick();
        clickSave(add);
        // The grid updates after the save finishes, so the test polls for one row before it checks
        // that the edit screen is finishing and that the grid shows the saved name and config.
        waitFor(() -> count(list, GRID) == 1);
        assertTrue(add.isFinishing());
        assertEquals("刘洋", rowText(list, GRID, 0, R.id.tv_user_name));
        assertEquals("完整版", rowText(list, GRID, 0, R.id.tv_user_config));
        assertEquals(View.GONE, list.findViewById(R.id.btn_add_phone_number).getVisibility());

        clickText(list, R.string.authorizedManagement);
        AddMobileActivity edit = loaded(list);
        assertTrue(contactBox(edit).isChecked());
        contactBox(edit).performClick();
        clickSave(edit);
        // Saving with the only contact unticked removes its authorization, so the grid drops to
        // zero rows and the add button is visible again.
        waitFor(() -> count(list, GRID) == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add_phone_number).getVisibility());
    }

    @Test
    public void backAsksBeforeDroppingEditsAndDroppedEditsStayUnsaved() throws Exception {
        MobileApplicationActivity list = phoneList("501");
        clickText(list, R.string.authorizedManagement);
        AddMobileActivity edit = loaded(list);
        // no change: back closes at once
        clickTitleBack(edit);
        assertTrue(edit.isFinishing());

        clickText(list, R.string.authorizedManagement);
        edit = loaded(list);
        // all rows to the brief config, then back: the warning is shown, confirming drops it
        click(edit, R.id.lin_default_publish_setting);
        PublishConfigurationActivity choose = follow(edit, PublishConfigurationActivity.class);
        clickRow(choose, R.id.recyc_publish_setting, 0);
        clickSave(choose);
        confirmWarn();
        assertEquals("简洁版", rowText(edit, CONTACT, 0, R.id.tv_choose_version_result));
        clickTitleBack(edit);
        // With an edit pending, back only shows the hasEditedWarn message and the screen keeps
        // running; it finishes once the warning is confirmed.
        assertFalse(edit.isFinishing());
        assertEquals(context.getString(R.string.hasEditedWarn), warnMessage());
        confirmWarn();
        assertTrue(edit.isFinishing());

        // the list and the next edit still show the saved config
        assertEquals("完整版", rowText(list, GRID, 0, R.id.tv_user_config));
        clickText(list, R.string.authorizedManagement);
        edit = loaded(list);
        assertEquals("完整版", rowText(edit, CONTACT, 0, R.id.tv_choose_version_result));
    }

    private AddMobileActivity loaded(MobileApplicationActivity list) throws Exception {
        AddMobileActivity add = follow(list, AddMobileActivity.class);
        waitFor(() -> count(add, CONTACT) == 1);
        return add;
    }

    private static CheckBox contactBox(AddMobileActivity add) {
        return row(add, CONTACT, 0).findViewById(R.id.ck_choose_need_config);
    }
}
