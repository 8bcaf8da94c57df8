/*
 * Tests the other-customers section of AddMobileActivity, where AuthorizedCustomersActivity adds,
 * edits or deletes one customer. A change shows in the edit screen's list at once, but it reaches
 * MobileApplicationActivity's grid only after the edit screen itself is saved. The first test
 * follows one customer through add, edit and delete, and checks that the edit keeps the
 * authorization's id. The second checks the order of the input checks and that a failed save
 * changes nothing.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorrorix.lib.utils.DensityUtil;
import com.dorrorix.tos.R;

import org.junit.Test;

public class AuthorizedCustomersActivityTest extends TripTestBase {

    private static final int GRID = R.id.recyclerView_mobile_application_user_list;
    private static final int CONTACT = R.id.recyclerView_roadBookNeedsContact;
    private static final int OTHERS = R.id.recyclerView_otherAuthorizedCustomers;

    @Test
    public void otherCustomerIsAddedEditedAndDeleted() throws Exception {
        MobileApplicationActivity list = phoneList("501");
        AddMobileActivity edit = manage(list);
        assertEquals(1, count(edit, OTHERS)); // only the add row
        clickRow(edit, OTHERS, 0);
        AuthorizedCustomersActivity add = follow(edit, AuthorizedCustomersActivity.class);
        // The delete button is hidden for a new customer; the edit step below expects it shown
        // when an existing customer is opened.
        assertEquals(View.GONE, add.findViewById(R.id.btn_delete_customer).getVisibility());
        type(add, R.id.et_name_auth_customer, "孙悟空");
        type(add, R.id.et_phone_auth_customer, "13700000009");
        clickSave(add);
        assertTrue(add.isFinishing());
        assertEquals("孙悟空", rowText(edit, OTHERS, 0, R.id.tv_other_name));
        assertEquals("完整版", rowText(edit, OTHERS, 0, R.id.tv_other_config));
        // The list's height is set in code. With one customer it is dip2px of 57 plus dip2px of
        // 74, which at density 1.0 is 57 + 74 = 131 pixels.
        assertEquals(DensityUtil.dip2px(edit, 57) + DensityUtil.dip2px(edit, 74),
                edit.findViewById(OTHERS).getLayoutParams().height);
        clickSave(edit);
        waitFor(() -> count(list, GRID) == 2);
        assertEquals("孙悟空", rowText(list, GRID, 1, R.id.tv_user_name));
        // Index 1 is the new customer, listed after the one already authorized. Its id is kept so
        // the edit step can prove the entry is updated rather than replaced.
        String id = MobileApplicationActivity.getAuthorizationList().get(1).getId();

        // edit: the same authorization is updated
        edit = manage(list);
        clickRow(edit, OTHERS, 0);
        AuthorizedCustomersActivity change = follow(edit, AuthorizedCustomersActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.btn_delete_customer).getVisibility());
        assertEquals("孙悟空", text(change, R.id.et_name_auth_customer));
        assertEquals("13700000009", text(change, R.id.et_phone_auth_customer));
        type(change, R.id.et_name_auth_customer, "孙行者");
        // Row 0 of the version list is the brief config, which is what the grid shows for this
        // customer after saving.
        clickRow(change, R.id.recyclerView_choose_version_add_mobile, 0);
        clickSave(change);
        assertEquals("孙行者", rowText(edit, OTHERS, 0, R.id.tv_other_name));
        clickSave(edit);
        // The grid reloads after the save finishes, so the test polls the static authorization
        // list for the renamed entry before it compares ids.
        waitFor(() -> "孙行者".equals(MobileApplicationActivity.getAuthorizationList().get(1).getCustomerName()));
        assertEquals(id, MobileApplicationActivity.getAuthorizationList().get(1).getId());
        assertEquals("简洁版", rowText(list, GRID, 1, R.id.tv_user_config));

        // delete
        edit = manage(list);
        clickRow(edit, OTHERS, 0);
        AuthorizedCustomersActivity delete = follow(edit, AuthorizedCustomersActivity.class);
        click(delete, R.id.btn_delete_customer);
        assertTrue(delete.isFinishing());
        // Deleting empties the section back to its add row, but the grid keeps two entries until
        // the edit screen is saved.
        assertEquals(1, count(edit, OTHERS));
        clickSave(edit);
        waitFor(() -> count(list, GRID) == 1);
        assertEquals("陈静", rowText(list, GRID, 0, R.id.tv_user_name));
    }

    @Test
    public void nameAndPhoneAreChecked() throws Exception {
        AddMobileActivity edit = manage(phoneList("501"));
        clickRow(edit, OTHERS, 0);
        AuthorizedCustomersActivity add = follow(edit, AuthorizedCustomersActivity.class);

        // The checks run in order: name, then whether a phone is given, then its length, then its
        // format. Each failing save writes its message to the error strip and leaves the screen
        // open. A name of only spaces counts as no name.
        clickSave(add);
        assertEquals(context.getString(R.string.noNameWarn), errorStrip(add));
        type(add, R.id.et_name_auth_customer, "  ");
        clickSave(add);
        assertEquals(context.getString(R.string.noNameWarn), errorStrip(add));
        type(add, R.id.et_name_auth_customer, "唐僧");
        clickSave(add);
        assertEquals(context.getString(R.string.please_input, context.getString(R.string.mobile)), errorStrip(add));
        // Twenty-one digits fail the length check before any format check; twenty digits, tried
        // below, pass both checks.
        type(add, R.id.et_phone_auth_customer, "123456789012345678901");
        clickSave(add);
        assertEquals(context.getString(R.string.mobile_too_long), errorStrip(add));
        type(add, R.id.et_phone_auth_customer, "138-0000");
        clickSave(add);
        assertEquals(context.getString(R.string.input_correct_phone), errorStrip(add));
        assertFalse(add.isFinishing());
        assertEquals(1, count(edit, OTHERS));

        // twenty digits pass
        type(add, R.id.et_phone_auth_customer, "12345678901234567890");
        clickSave(add);
        assertTrue(add.isFinishing());
        assertEquals("12345678901234567890", rowText(edit, OTHERS, 0, R.id.tv_other_phone));
    }

    private AddMobileActivity manage(MobileApplicationActivity list) throws Exception {
        clickText(list, R.string.authorizedManagement);
        AddMobileActivity edit = follow(list, AddMobileActivity.class);
        waitFor(() -> count(edit, CONTACT) == 1);
        return edit;
    }
}
