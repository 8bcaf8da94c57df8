package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.tos.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class EditContactRecordActivityTest extends CustomerTestBase {
    private CustomerDetailActivity detail;

    private ViewGroup openContacts(String name, int records) throws Exception {
        openCustomerTab();
        detail = openDetail(name);
        ViewGroup contacts = (ViewGroup) detail.findViewById(R.id.contact_list_layout);
        waitFor(() -> contacts.getChildCount() == records);
        return contacts;
    }

    /** The memo cell → MemoActivity → typed text → save, handed back as the app does. */
    private void enterMemo(EditContactRecordActivity form, String memo) {
        click(form, R.id.contact_memo_cell);
        Intent request = nextStarted(form);
        MemoActivity memoScreen = start(MemoActivity.class, request);
        type(memoScreen, R.id.memo, memo);
        clickTitleRight(memoScreen);
        shadowOf(form).receiveResult(request, shadowOf(memoScreen).getResultCode(), shadowOf(memoScreen).getResultIntent());
    }

    private JSONArray records(String customerId) throws Exception {
        return api("GET", "tos/customer/" + customerId + "/followups/?q=&start=0", null).getJSONArray("contactRecords");
    }

    private void assertDoneWith(Activity form, String toast) throws Exception {
        waitForToast(toast);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(form.isFinishing());
    }

    @Test
    public void addAsksForAMemoThenSavesDateAndMemo() throws Exception {
        loginAdmin();
        openContacts("刘洋", 1);
        click(detail, R.id.addContact);
        EditContactRecordActivity form = follow(detail, EditContactRecordActivity.class);
        assertEquals("王经理", text(form, R.id.name));

        clickTitleRight(form);
        assertEquals("请输入联系摘要", errorWarn(form));

        click(form, R.id.contact_date_cell);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2019, 6, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2019-07-01", text(form, R.id.date));
        enterMemo(form, "确认蜜月行程");
        clickTitleRight(form);
        assertDoneWith(form, "添加成功");

        JSONObject saved = records("102").getJSONObject(0);
        assertEquals("2019-07-01", saved.getString("date"));
        assertEquals("确认蜜月行程", saved.getString("memo"));
        assertEquals("1", saved.getJSONObject("operator").getString("id"));
    }

    @Test
    public void editOwnRecordSavesTheNewMemo() throws Exception {
        loginAdmin();
        openContacts("陈静", 2).getChildAt(1).performClick();
        EditContactRecordActivity form = follow(detail, EditContactRecordActivity.class);
        assertEquals("2019-05-20", text(form, R.id.date));
        enterMemo(form, "电话沟通暑期日本行程，已报价");
        clickTitleRight(form);
        assertDoneWith(form, "修改成功");

        JSONObject saved = records("101").getJSONObject(1);
        assertEquals("151", saved.getString("id"));
        assertEquals("电话沟通暑期日本行程，已报价", saved.getString("memo"));
        assertEquals("2019-05-20", saved.getString("date"));
    }

    @Test
    public void anotherOperatorsRecordOpensWithoutSave() throws Exception {
        loginAdmin();
        openContacts("陈静", 2).getChildAt(0).performClick();
        EditContactRecordActivity form = follow(detail, EditContactRecordActivity.class);
        assertEquals("李娜", text(form, R.id.name));
        assertEquals(0, titleRight(form.getWindow().getDecorView()).getChildCount());
        assertFalse(form.findViewById(R.id.contact_memo_cell).isEnabled());
    }

    @Test
    public void removeAsksThenDeletesTheRecord() throws Exception {
        loginAdmin();
        openContacts("陈静", 2).getChildAt(1).performClick();
        EditContactRecordActivity form = follow(detail, EditContactRecordActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.remove).getVisibility());
        click(form, R.id.remove);
        assertEquals("确定删除吗？", confirmDialog());
        assertDoneWith(form, "删除成功");

        JSONArray left = records("101");
        assertEquals(1, left.length());
        assertEquals("152", left.getJSONObject(0).getString("id"));
    }

    @Test
    public void aRefusedDeleteShowsTheServersReason() throws Exception {
        loginAdmin();
        openContacts("陈静", 2).getChildAt(1).performClick();
        EditContactRecordActivity form = follow(detail, EditContactRecordActivity.class);
        api("DELETE", "tos/customer/101/record/151/", null);
        click(form, R.id.remove);
        confirmDialog();
        waitFor(() -> "联系记录不存在".equals(errorWarn(form)));
        assertFalse(form.isFinishing());
        assertNull(nextStarted(form));
    }
}
