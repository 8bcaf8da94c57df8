package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrorix.tos.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AddMobileActivityTest extends TripTestBase {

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
        clickText(add, R.string.save);
        waitFor(() -> count(list, GRID) == 1);
        assertTrue(add.isFinishing());
        assertEquals("刘洋", rowText(list, GRID, 0, R.id.tv_user_name));
        assertEquals("完整版", rowText(list, GRID, 0, R.id.tv_user_config));
        assertEquals(View.GONE, list.findViewById(R.id.btn_add_phone_number).getVisibility());

        clickText(list, R.string.authorizedManagement);
        AddMobileActivity edit = loaded(list);
        assertTrue(contactBox(edit).isChecked());
        contactBox(edit).performClick();
        clickText(edit, R.string.save);
        waitFor(() -> count(list, GRID) == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add_phone_number).getVisibility());
    }

    @Test
    public void backAsksBeforeDroppingEditsAndDroppedEditsStayUnsaved() throws Exception {
        MobileApplicationActivity list = phoneList("501");
        clickText(list, R.string.authorizedManagement);
        AddMobileActivity edit = loaded(list);
        // no change: back closes at once
        back(edit);
        assertTrue(edit.isFinishing());

        clickText(list, R.string.authorizedManagement);
        edit = loaded(list);
        // all rows to the brief config, then back: the warning is shown, confirming drops it
        click(edit, R.id.lin_default_publish_setting);
        PublishConfigurationActivity choose = follow(edit, PublishConfigurationActivity.class);
        clickRow(choose, R.id.recyc_publish_setting, 0);
        clickText(choose, R.string.save);
        confirmDialog();
        assertEquals("简洁版", rowText(edit, CONTACT, 0, R.id.tv_choose_version_result));
        back(edit);
        assertFalse(edit.isFinishing());
        assertEquals(context.getString(R.string.hasEditedWarn), dialogMessage());
        confirmDialog();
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

    /** Taps the title bar's back item: content → page → title bar → left items → first. */
    private static void back(Activity activity) {
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup titleBar = (ViewGroup) page.getChildAt(0);
        ((ViewGroup) titleBar.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_warn_msg)).getText().toString();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warn_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
