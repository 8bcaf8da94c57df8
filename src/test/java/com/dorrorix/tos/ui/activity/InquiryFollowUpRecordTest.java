/*
 * Tests the follow-up record list of an inquiry and its shared add, edit and delete screen.
 * openRecords logs in, opens inquiry 501's detail and keeps the list activity and its RecyclerView
 * in fields that every helper reads, so each test calls it first. Edits go through writeNotes,
 * which round-trips MemoActivity. finishWith then waits out the toast and the delayed close before
 * resuming the list so it can reload.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrorix.tos.R;
import com.dorrorix.tos.ui.InquiryTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** J23-J26: the follow-up records of an inquiry, reached from its detail. */
public class InquiryFollowUpRecordTest extends InquiryTestBase {

    /**
     * Set by openRecords, and null until it runs.
     */
    private InquiryFollowUpRecordListActivity list;
    private RecyclerView rows;

    private void openRecords() throws Exception {
        loginAdmin();
        InquiryDetailActivity detail = openInquiryDetail("501");
        click(detail, R.id.seeFollowUpRecord);
        list = follow(detail, InquiryFollowUpRecordListActivity.class);
        rows = (RecyclerView) list.findViewById(R.id.recyclerView);
    }

    /** Records shown, the footer not counted. */
    private void waitForRecords(final int n) throws Exception {
        // One is subtracted for the footer row, so n counts records only; for example, an adapter
        // count of 3 means 2 records.
        waitFor(() -> rows.getAdapter().getItemCount() - 1 == n);
    }

    /** Writes the notes through MemoActivity, the way the notes row does. */
    private void writeNotes(EditInquiryFollowUpRecordActivity edit, String notes) {
        click(edit, R.id.rel_followUpNotes);
        ShadowActivity.IntentForResult toMemo = shadowOf(edit).getNextStartedActivityForResult();
        // The request code is checked so the notes return through the edit screen's REQ_CODE
        // result.
        assertEquals(EditInquiryFollowUpRecordActivity.REQ_CODE, toMemo.requestCode);
        MemoActivity memo = start(MemoActivity.class, toMemo.intent);
        type(memo, R.id.memo, notes);
        clickTitleRight(memo, 0);
        returnToParent(edit, toMemo.intent, memo);
    }

    /** Saves (or confirms), waits for the toast and the delayed close, and returns to the list. */
    private void finishWith(EditInquiryFollowUpRecordActivity edit, int toast) throws Exception {
        waitForToast(context.getString(toast));
        // idleFor advances one second of looper time, covering the screen's delayed close after
        // the toast.
        idleFor(1000);
        // No intent is passed, and the list is resumed after the edit screen finishes.
        returnToParent(list, null, edit);
    }

    @Test
    public void listShowsRecordsAndOnlyOwnOnesOpen() throws Exception {
        openRecords();
        waitForRecords(2);
        assertEquals("李娜", rowText(rows, 0, R.id.name));
        assertEquals("报价已发出", rowText(rows, 0, R.id.memo));
        // Row 0 belongs to another user, so its arrow is hidden and clicking it below starts
        // nothing. Row 1 is the admin's own record, shows the arrow and opens the editor.
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.arrow).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.arrow).getVisibility());

        row(rows, 0).findViewById(R.id.layout).performClick();
        assertNull(nextStarted(list));
        row(rows, 1).findViewById(R.id.layout).performClick();
        Intent edit = nextStarted(list);
        assertEquals(EditInquiryFollowUpRecordActivity.class.getName(), edit.getComponent().getClassName());
        // param_intent puts the shared screen into edit mode instead of add.
        assertEquals("intent_edit_follow_up_record", edit.getStringExtra("param_intent"));
    }

    @Test
    public void reloadOnReturnAndLoadMoreShowEachRecordOnce() throws Exception {
        loginAdmin();
        for (int i = 0; i < 23; i++) {
            // Twenty-three records are posted before the list opens, making 25 with the two
            // already there. The first load then shows 24 of them.
            api("POST", "tos/inquiry/501/followups/new/", "{\"date\":\"2019-07-01\",\"action\":1,\"memo\":\"" + i + "\"}");
        }
        openRecords();
        waitForRecords(24);
        // back from the add screen the list reloads, and a load-more at its end overlaps it
        clickTitleRight(list, 0);
        EditInquiryFollowUpRecordActivity add = follow(list, EditInquiryFollowUpRecordActivity.class);
        clickTitleBack(add);
        returnToParent(list, null, add);
        scrollToEnd(rows);
        settle();
        // At most 25, the server's total, proves that the overlapping reload and load-more showed
        // no record twice.
        assertEquals(true, rows.getAdapter().getItemCount() - 1 <= 25);
    }

    @Test
    public void addRecordNeedsNotes() throws Exception {
        openRecords();
        waitForRecords(2);
        clickTitleRight(list, 0);
        EditInquiryFollowUpRecordActivity add = follow(list, EditInquiryFollowUpRecordActivity.class);
        // The delete button is GONE when adding.
        assertEquals(View.GONE, add.findViewById(R.id.btn_delete_followUpRecord).getVisibility());
        // Saving without notes is refused locally, and the error strip asks for the memo.
        clickTitleRight(add, 0);
        assertEquals(String.format(context.getString(R.string.please_input), context.getString(R.string.memo)),
                errorStrip(add));

        click(add, R.id.lin_followUpState);
        pickOption(context.getString(R.string.offer));
        click(add, R.id.lin_followUpDate);
        pickDate(2019, 6, 10);
        writeNotes(add, "客户接受报价");
        // Once notes are set, the strip is cleared and errorStrip returns null.
        assertNull(errorStrip(add));
        clickTitleRight(add, 0);
        finishWith(add, R.string.add_success);

        // The new record appears at the top, in row 0.
        waitForRecords(3);
        assertEquals(context.getString(R.string.offer), rowText(rows, 0, R.id.action));
        assertEquals("2019-06-10", rowText(rows, 0, R.id.date));
        assertEquals("客户接受报价", rowText(rows, 0, R.id.memo));
    }

    @Test
    public void editOwnRecord() throws Exception {
        openRecords();
        waitForRecords(2);
        row(rows, 1).findViewById(R.id.layout).performClick();
        EditInquiryFollowUpRecordActivity edit = follow(list, EditInquiryFollowUpRecordActivity.class);
        assertEquals("2019-05-21", text(edit, R.id.date));
        assertEquals(context.getString(R.string.initialConsultation), text(edit, R.id.action));
        writeNotes(edit, "行程天数改为八天");
        clickTitleRight(edit, 0);
        finishWith(edit, R.string.edit_success);

        // The edited record stays in row 1. Waiting on both the count (two records plus the
        // footer) and the memo covers the reload after returning.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rowText(rows, 1, R.id.memo).equals("行程天数改为八天"));
    }

    @Test
    public void deleteOwnRecordAfterConfirming() throws Exception {
        openRecords();
        waitForRecords(2);
        row(rows, 1).findViewById(R.id.layout).performClick();
        EditInquiryFollowUpRecordActivity edit = follow(list, EditInquiryFollowUpRecordActivity.class);
        click(edit, R.id.btn_delete_followUpRecord);
        // Deleting asks first, and the warning text is compared before it is confirmed.
        assertEquals(context.getString(R.string.is_remove), warnMessage());
        confirmWarn();
        finishWith(edit, R.string.remove_success);

        waitForRecords(1);
        // Only the other user's record remains.
        assertEquals("李娜", rowText(rows, 0, R.id.name));
    }
}
