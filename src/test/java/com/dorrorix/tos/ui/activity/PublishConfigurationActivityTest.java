/*
 * Tests setting publish configs on the add-phone screen, first for all rows and then for a single
 * traveller. The all-rows change asks for confirmation, then fills the default, contact and
 * traveller rows. The single-row change alters only the traveller. After the traveller is ticked
 * and saved, the list shows both users, each with their own config.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrorix.tos.R;

import org.junit.Test;

public class PublishConfigurationActivityTest extends TripTestBase {

    /**
     * The grid on the list screen. The next three are the contact and traveller lists on the edit
     * screen and the config list on the picker.
     */
    private static final int GRID = R.id.recyclerView_mobile_application_user_list;
    private static final int CONTACT = R.id.recyclerView_roadBookNeedsContact;
    private static final int TOURISTS = R.id.recyclerView_tourists;
    private static final int CONFIGS = R.id.recyc_publish_setting;

    @Test
    public void configForAllRowsAndForOneRowIsSaved() throws Exception {
        MobileApplicationActivity list = phoneList("501");
        clickText(list, R.string.authorizedManagement);
        AddMobileActivity edit = follow(list, AddMobileActivity.class);
        waitFor(() -> count(edit, TOURISTS) == 1);

        // all rows: asks first
        click(edit, R.id.lin_default_publish_setting);
        PublishConfigurationActivity all = follow(edit, PublishConfigurationActivity.class);
        // The all-rows picker opens with config 1 marked, and config 0 is chosen instead.
        assertTrue(row(all, CONFIGS, 1).findViewById(R.id.img_config_selected).isShown());
        clickRow(all, CONFIGS, 0);
        clickSave(all);
        // confirmWarn returns the warning it accepted, so its text is checked in the same step.
        assertEquals(context.getString(R.string.modifyPublistConfigHasEditedWarn), confirmWarn());
        assertTrue(all.isFinishing());
        assertEquals("简洁版", text(edit, R.id.tv_publish_setting));
        assertEquals("简洁版", rowText(edit, CONTACT, 0, R.id.tv_choose_version_result));
        assertEquals("简洁版", rowText(edit, TOURISTS, 0, R.id.tv_choose_version_result));

        // one row: the traveller
        assertEquals("赵敏", rowText(edit, TOURISTS, 0, R.id.tv_name_add_phone_number));
        clickRow(edit, TOURISTS, 0);
        PublishConfigurationActivity one = follow(edit, PublishConfigurationActivity.class);
        // For one row, the picker marks that row's current config, which the all-rows change set
        // to 0.
        assertTrue(row(one, CONFIGS, 0).findViewById(R.id.img_config_selected).isShown());
        clickRow(one, CONFIGS, 1);
        clickSave(one);
        assertTrue(one.isFinishing());
        assertEquals("完整版", rowText(edit, TOURISTS, 0, R.id.tv_choose_version_result));
        // The contact row keeps the all-rows value.
        assertEquals("简洁版", rowText(edit, CONTACT, 0, R.id.tv_choose_version_result));

        // The traveller's checkbox is ticked before saving, and the list then holds two rows.
        row(edit, TOURISTS, 0).findViewById(R.id.ck_choose_need_config).performClick();
        clickSave(edit);
        waitFor(() -> count(list, GRID) == 2);
        assertEquals("陈静", rowText(list, GRID, 0, R.id.tv_user_name));
        assertEquals("简洁版", rowText(list, GRID, 0, R.id.tv_user_config));
        assertEquals("赵敏", rowText(list, GRID, 1, R.id.tv_user_name));
        assertEquals("完整版", rowText(list, GRID, 1, R.id.tv_user_config));
    }
}
