/*
 * Tests a customer's full contact-record list, reached through the see-more link of the contact
 * section in the customer's detail. Each test first adds two records, and openRecordList waits for
 * the detail to show three records and the list to show four data rows. It keeps the list screen
 * in records so the tests can check what that screen starts. For the admin, tapping a record
 * starts EditContactRecordActivity in update mode. A member sees the arrow on her own records
 * only, and tapping another member's record starts nothing.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.primitive.ContactRecord;

import org.junit.Test;

public class CustomerContactRecordListActivityTest extends CustomerTestBase {
    private CustomerContactRecordListActivity records;

    /** Detail of 陈静 (4 records) → "see more" of the contact section → the full list. */
    private RecyclerView openRecordList() throws Exception {
        openCustomerTab();
        CustomerDetailActivity detail = openDetail("陈静");
        ViewGroup contacts = (ViewGroup) detail.findViewById(R.id.contact_list_layout);
        // With four records the detail shows three, so the test waits for that before it uses
        // see-more.
        waitFor(() -> contacts.getChildCount() == 3);
        detail.findViewById(R.id.customer_detail_contact_layout).findViewById(R.id.see_more).performClick();
        records = follow(detail, CustomerContactRecordListActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        // Data rows come newest first: dataRow(list, 0) is the latest-dated record just added, and
        // index 3 is the oldest.
        waitFor(() -> rows(list) == 4);
        return list;
    }

    @Test
    public void seeMoreListsAllRecordsAndOpensOneForEditing() throws Exception {
        loginAdmin();
        addRecord("101", "2019-06-20", "确认出行人数");
        addRecord("101", "2019-07-01", "寄送签证材料");
        RecyclerView list = openRecordList();
        assertEquals("寄送签证材料", text(dataRow(list, 0), R.id.memo));
        View oldest = dataRow(list, 3);
        assertEquals("王经理", text(oldest, R.id.name));
        assertEquals("2019-05-20", text(oldest, R.id.date));
        assertEquals("电话沟通暑期日本行程", text(oldest, R.id.memo));

        oldest.performClick();
        Intent edit = nextStarted(records);
        assertEquals(EditContactRecordActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("update", edit.getStringExtra("type"));
        assertEquals("101", edit.getStringExtra("customer_id"));
        assertEquals("151", ((ContactRecord) edit.getSerializableExtra("customer_contact_record")).getId());
    }

    @Test
    public void aMemberOpensOnlyHerOwnRecords() throws Exception {
        login("lina@example.com", "123456");
        addRecord("101", "2019-06-20", "确认出行人数");
        addRecord("101", "2019-07-01", "寄送签证材料");
        RecyclerView list = openRecordList();
        View own = dataRow(list, 2);
        assertEquals("李娜", text(own, R.id.name));
        // The arrow marks the rows that open for editing: visible on the member's own record, gone
        // on other people's.
        assertEquals(View.VISIBLE, own.findViewById(R.id.arrow).getVisibility());
        View others = dataRow(list, 3);
        assertEquals("王经理", text(others, R.id.name));
        assertEquals(View.GONE, others.findViewById(R.id.arrow).getVisibility());
        others.performClick();
        assertNull(nextStarted(records));
    }
}
