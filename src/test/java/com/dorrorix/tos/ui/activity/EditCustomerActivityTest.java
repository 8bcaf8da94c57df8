/*
 * Robolectric tests of the customer add/edit form. The add path starts from the Customer tab's
 * title-bar button and the edit path from a customer's detail. Each test checks what was stored by
 * reading the customer back through api(). Field rules are driven from a table on one form
 * instance. A repeated phone goes through a warning dialog that can be cancelled or confirmed.
 * Back on the edit form warns only when a value differs from the loaded one.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.tos.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class EditCustomerActivityTest extends CustomerTestBase {

    /** Customer tab → title-bar "+". */
    private EditCustomerActivity openAddForm() throws Exception {
        loginAdmin();
        openCustomerTab();
        clickTitleRight(tab, 0);
        return follow(main, EditCustomerActivity.class);
    }

    /** Customer tab → 刘洋's detail → edit. */
    private EditCustomerActivity openEditForm() throws Exception {
        loginAdmin();
        openCustomerTab();
        CustomerDetailActivity detail = openDetail("刘洋");
        click(detail, R.id.edit);
        return follow(detail, EditCustomerActivity.class);
    }

    /**
     * Searches customers by phone on the first page. Callers count its customers array, so 0, 1 or
     * 2 shows how many saves with that phone reached the store.
     */
    private JSONObject findByPhone(String phone) throws Exception {
        return api("GET", "tos/customer/find/?q=" + phone + "&start=0", null);
    }

    /** Waits for the WarnDiloag that saving a known phone shows. */
    private static void waitForWarn() throws Exception {
        // Both checks are needed: getLatestDialog may still return an older dialog, so the wait
        // lasts until a WarnDiloag is the newest one and is actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarnDiloag && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addSavesTheNewCustomer() throws Exception {
        EditCustomerActivity form = openAddForm();
        type(form, R.id.etName, "孙丽");
        click(form, R.id.female);
        type(form, R.id.etAge, "30");
        type(form, R.id.etPhone, "13811112222");
        type(form, R.id.etEmail, "sunli@example.com");
        type(form, R.id.etPassport, "G1234567");
        clickTitleRight(form, 0);
        assertDoneWith(form, "添加成功");

        JSONObject saved = findByPhone("13811112222").getJSONArray("customers").getJSONObject(0);
        assertEquals("孙丽", saved.getString("name"));
        assertEquals(2, saved.getInt("sex"));
        // Age is stored as a birth year, computed at run time as the current year minus the typed
        // 30.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 30), saved.getString("birthyear"));
        assertEquals("sunli@example.com", saved.getString("email"));
        assertEquals("G1234567", saved.getString("passport"));
    }

    @Test
    public void inputChecksShowTheFirstFaultAndSendNothing() throws Exception {
        EditCustomerActivity form = openAddForm();
        String[][] cases = {
                // name, phone, age, email, ID card, passport, expected warning
                {"", "13811112222", "", "", "", "", "请输入姓名"},
                {"孙丽", "", "", "", "", "", "请输入手机号"},
                {"孙丽", "123456789012345678901", "", "", "", "", "手机号不能超过20位"},
                {"孙丽", "138-1111", "", "", "", "", "请输入正确的手机号"},
                {"孙丽", "13811112222", "151", "", "", "", "请输入正确的年龄"},
                {"孙丽", "13811112222", "150", "sunli@", "", "", "邮箱格式不正确"},
                {"孙丽", "13811112222", "", "", "123456789012345678901", "", "身份证号不能超过20位"},
                {"孙丽", "13811112222", "", "", "1101-01", "", "请输入正确的身份证号"},
                {"孙丽", "13811112222", "", "", "", "G1234567890123", "护照号不能超过12位"},
                {"孙丽", "13811112222", "", "", "", "G12 345", "请输入正确的护照号"},
        };
        // Field ids in the same order as the table's first six columns; c[6] is the expected
        // warning. Every field is retyped for each row, so no value from an earlier row carries
        // into the next.
        int[] fields = {R.id.etName, R.id.etPhone, R.id.etAge, R.id.etEmail, R.id.etIDCard, R.id.etPassport};
        // Each row leaves one fault and every earlier field valid, so the strip shows that rule's
        // message. For example, age 151 is refused, while the next row's 150 passes and lets the
        // email fault show.
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                type(form, fields[i], c[i]);
            }
            clickTitleRight(form, 0);
            assertEquals(c[6], errorStrip(form));
        }
        // Gives any stray request time to finish before checking that no customer with the valid
        // phone was created, since every row above pressed save with that phone.
        Thread.sleep(200);
        idle();
        assertEquals(0, findByPhone("13811112222").getJSONArray("customers").length());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aKnownPhoneAsksBeforeSavingTwice() throws Exception {
        // This phone already belongs to one customer, so saving asks first. Cancelling has to
        // leave the count at 1, and confirming on the next save brings it to 2.
        EditCustomerActivity form = openAddForm();
        type(form, R.id.etName, "陈静");
        type(form, R.id.etPhone, "13800000001");
        clickTitleRight(form, 0);
        waitForWarn();
        assertEquals("已有相同手机号的客户，确定继续保存吗？", warnMessage());
        cancelWarn();
        assertEquals(1, findByPhone("13800000001").getJSONArray("customers").length());

        clickTitleRight(form, 0);
        waitForWarn();
        confirmWarn();
        assertDoneWith(form, "添加成功");
        assertEquals(2, findByPhone("13800000001").getJSONArray("customers").length());
    }

    @Test
    public void editFromDetailSavesTheChangedFields() throws Exception {
        EditCustomerActivity form = openEditForm();
        assertEquals("刘洋", text(form, R.id.etName));
        // The birthday shows month-day only. Clearing it below stores an empty birthday, while
        // birthyear 1979 and sex 1 stay as loaded.
        assertEquals("10-03", text(form, R.id.etBrithday));
        // The edit form does not offer a remove action.
        assertEquals(View.GONE, form.findViewById(R.id.remove).getVisibility());

        type(form, R.id.etName, "刘洋洋");
        type(form, R.id.etEmail, "liuyang@example.com");
        click(form, R.id.delete_birthday);
        clickTitleRight(form, 0);
        assertDoneWith(form, "修改成功");

        JSONObject saved = api("GET", "tos/customer/102/", null).getJSONObject("customer");
        assertEquals("刘洋洋", saved.getString("name"));
        assertEquals("liuyang@example.com", saved.getString("email"));
        assertEquals("", saved.getString("birthday"));
        assertEquals("1979", saved.getString("birthyear"));
        assertEquals(1, saved.getInt("sex"));
    }

    @Test
    public void backAsksOnlyWhenTheEditFormWasChanged() throws Exception {
        EditCustomerActivity form = openEditForm();
        type(form, R.id.etAge, "5");
        clickTitleBack(form);
        assertEquals("内容已修改，确定放弃修改吗？", warnMessage());
        cancelWarn();
        assertFalse(form.isFinishing());

        // Retyping the age that maps back to 1979 counts as unchanged, so back closes without the
        // dialog and birthyear stays 1979. The check compares the derived value, not whether the
        // field was touched.
        type(form, R.id.etAge, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1979));
        clickTitleBack(form);
        assertTrue(form.isFinishing());
        assertEquals("1979", api("GET", "tos/customer/102/", null).getJSONObject("customer").getString("birthyear"));
    }
}
