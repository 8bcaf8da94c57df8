/*
 * Robolectric tests of the contact-record form that opens from a customer's detail screen. Each
 * test logs in as admin, goes from the Customer tab to a detail, and opens the form with the add
 * button or a record row. It then drives the form and reads the records back through api() to
 * check what the save or delete stored. The detail field set by openContacts is shared state that
 * later follow(detail, ...) and returnToParent(detail, ...) calls depend on, so openContacts has
 * to run first. enterMemo replays the memo sub-screen by hand: it starts MemoActivity from the
 * intent the form fired and hands the result back.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.tos.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class EditContactRecordActivityTest extends CustomerTestBase {
    private CustomerDetailActivity detail;

    /**
     * Opens the detail and waits until the contact list shows exactly the expected number of
     * record views, so no row click runs before the rows are laid out.
     */
    private ViewGroup openContacts(String name, int records) throws Exception {
        openCustomerTab();
        detail = openDetail(name);
        ViewGroup contacts = (ViewGroup) detail.findViewById(R.id.contact_list_layout);
        waitFor(() -> contacts.getChildCount() == records);
        return contacts;
    }

    /** 陈静's detail (two records, newest first) → the record at index. */
    private EditContactRecordActivity openChenJingsRecord(int index) throws Exception {
        // Index 0 is the newer record and 1 the older one. The tests below treat 1 as the admin's
        // own record and 0 as another operator's.
        openContacts("陈静", 2).getChildAt(index).performClick();
        return follow(detail, EditContactRecordActivity.class);
    }

    /** The memo cell → MemoActivity → typed text → save, handed back as the app does. */
    private void enterMemo(EditContactRecordActivity form, String memo) {
        click(form, R.id.contact_memo_cell);
        // Under Robolectric the form's startActivity is only recorded, so MemoActivity is built
        // from that same intent and its result is delivered with returnToParent. That is how the
        // typed memo reaches the form.
        Intent request = nextStarted(form);
        MemoActivity memoScreen = start(MemoActivity.class, request);
        type(memoScreen, R.id.memo, memo);
        clickTitleRight(memoScreen, 0);
        returnToParent(form, request, memoScreen);
    }

    /**
     * Reads the first page of the customer's records (start=0, empty query). Callers index into
     * the array, so its newest-first order matters.
     */
    private JSONArray records(String customerId) throws Exception {
        return api("GET", "tos/customer/" + customerId + "/followups/?q=&start=0", null).getJSONArray("contactRecords");
    }

    @Test
    public void addAsksForAMemoThenSavesDateAndMemo() throws Exception {
        loginAdmin();
        openContacts("刘洋", 1);
        click(detail, R.id.addContact);
        EditContactRecordActivity form = follow(detail, EditContactRecordActivity.class);
        assertEquals("王经理", text(form, R.id.name));

        // Saving with no memo has to stop at the memo-required error strip.
        clickTitleRight(form, 0);
        assertEquals("请输入联系摘要", errorStrip(form));

        click(form, R.id.contact_date_cell);
        // The month argument matches the displayed month: 7 gives 2019-07-01.
        pickDate(2019, 7, 1);
        assertEquals("2019-07-01", text(form, R.id.date));
        enterMemo(form, "确认蜜月行程");
        clickTitleRight(form, 0);
        assertDoneWith(form, "添加成功");

        // Index 0 holds the record just added, which matches the newest-first order the detail
        // shows.
        JSONObject saved = records("102").getJSONObject(0);
        assertEquals("2019-07-01", saved.getString("date"));
        assertEquals("确认蜜月行程", saved.getString("memo"));
        assertEquals("1", saved.getJSONObject("operator").getString("id"));
    }

    @Test
    public void editOwnRecordSavesTheNewMemo() throws Exception {
        loginAdmin();
        EditContactRecordActivity form = openChenJingsRecord(1);
        assertEquals("2019-05-20", text(form, R.id.date));
        enterMemo(form, "电话沟通暑期日本行程，已报价");
        clickTitleRight(form, 0);
        assertDoneWith(form, "修改成功");

        // The record keeps index 1 and id 151, so the save updated it in place instead of adding a
        // new one. The date is unchanged because only the memo was entered.
        JSONObject saved = records("101").getJSONObject(1);
        assertEquals("151", saved.getString("id"));
        assertEquals("电话沟通暑期日本行程，已报价", saved.getString("memo"));
        assertEquals("2019-05-20", saved.getString("date"));
    }

    @Test
    public void anotherOperatorsRecordOpensWithoutSave() throws Exception {
        loginAdmin();
        EditContactRecordActivity form = openChenJingsRecord(0);
        assertEquals("李娜", text(form, R.id.name));
        // A record by another operator gets no title-bar buttons, so there is no save. Its memo
        // cell is disabled, so MemoActivity cannot be opened.
        assertEquals(0, titleRight(form.getWindow().getDecorView()).getChildCount());
        assertFalse(form.findViewById(R.id.contact_memo_cell).isEnabled());
    }

    @Test
    public void removeAsksThenDeletesTheRecord() throws Exception {
        loginAdmin();
        EditContactRecordActivity form = openChenJingsRecord(1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.remove).getVisibility());
        click(form, R.id.remove);
        // The confirmation dialog's text is checked as it is confirmed, and that confirmation lets
        // the delete go ahead.
        assertEquals("确定删除吗？", confirmWarn());
        assertDoneWith(form, "删除成功");

        // With 151 deleted, customer 101 keeps only record 152.
        JSONArray left = records("101");
        assertEquals(1, left.length());
        assertEquals("152", left.getJSONObject(0).getString("id"));
    }

    @Test
    public void removingTheOnlyRecordLeavesNoRowInTheDetail() throws Exception {
        loginAdmin();
        ViewGroup contacts = openContacts("赵敏", 1);
        contacts.getChildAt(0).performClick();
        EditContactRecordActivity form = follow(detail, EditContactRecordActivity.class);
        click(form, R.id.remove);
        confirmWarn();
        assertDoneWith(form, "删除成功");
        // The finished form's result reaches the detail with a null request intent. The detail
        // then has to reload and show no record rows at all, which is the empty case of its list.
        returnToParent(detail, null, form);
        waitFor(() -> contacts.getChildCount() == 0);
    }

    @Test
    public void aRefusedDeleteShowsTheServersReason() throws Exception {
        loginAdmin();
        EditContactRecordActivity form = openChenJingsRecord(1);
        // Deleting record 151 through the API before tapping remove makes the form's own delete
        // fail. The server's message has to show as an error, the form has to stay open, and no
        // screen may be started.
        api("DELETE", "tos/customer/101/record/151/", null);
        click(form, R.id.remove);
        confirmWarn();
        waitForError(form, "联系记录不存在");
        assertFalse(form.isFinishing());
        assertNull(nextStarted(form));
    }
}
