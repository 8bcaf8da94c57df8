/*
 * Tests the customer tab of the main screen: its rows, the call button, pull-down refresh,
 * load-more and keyword search. The list's row at adapter position 0 is a header holding the
 * search field. The CustomerTestBase helpers rows and dataRow count and index the customer rows
 * apart from it. search types into that header and sends Enter.
 */
package com.dorrorix.tos.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dorrorix.tos.R;
import com.dorrorix.tos.ui.activity.CustomerTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class CustomerFragmentTest extends CustomerTestBase {

    /** Back at the top of the list, pulls it down. */
    private void refresh() {
        // XRefreshView starts a pull only while its content cannot scroll up, so the list is
        // brought back to the top first.
        list.scrollToPosition(0);
        idle();
        pullDown(tab.findViewById(R.id.xRefreshView));
    }

    private void search(String key) {
        // The search field lives in the header at adapter position 0, which must still be laid out
        // for its view holder to exist.
        EditText field = (EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.key);
        field.setText(key);
        // Only a key-down Enter is dispatched; that alone must send the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void listShowsEachCustomerInItsRowRefreshesLoadsMoreAndCallsFromARow() throws Exception {
        loginAdmin();
        openCustomerTab();
        // Four seeded customers fill the list, newest first.
        assertEquals(4, rows(list));
        View first = dataRow(list, 0);
        assertEquals("赵敏", text(first, R.id.name));
        assertEquals("13800000004", text(first, R.id.phone));
        assertEquals("最近联系：2019-05-20", text(first, R.id.last_contact_date));
        assertEquals("王经理", text(first, R.id.last_contact_name));
        assertEquals(View.VISIBLE, dataRow(list, 1).findViewById(R.id.org).getVisibility());
        assertEquals("陈静", text(dataRow(list, 3), R.id.name));

        // The call button starts ACTION_DIAL with the row's number, so nothing is dialled without
        // the user.
        dataRow(list, 2).findViewById(R.id.call).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // Adds 25 customers with phones built by %04d, for example i = 7 gives 13700000007.
        for (int i = 0; i < 25; i++) {
            api("POST", "tos/customer/new/", new JSONObject().put("name", "客户" + i)
                    .put("phone", String.format("1370000%04d", i)).toString());
        }
        refresh();
        // After refresh the last one created, number 24, heads the list.
        waitFor(() -> "客户24".equals(text(dataRow(list, 0), R.id.name)));
        // The first page holds 24 of the 29 customers; scrolling to the end loads the other 5, so
        // the oldest seed lands at row 28.
        assertEquals(24, rows(list));

        scrollToEnd(list);
        waitFor(() -> rows(list) == 29);
        assertEquals("陈静", text(dataRow(list, 28), R.id.name));
    }

    @Test
    public void searchSendsTheKeyOnEnterAndShowsNotFoundForNoHits() throws Exception {
        loginAdmin();
        openCustomerTab();

        search("刘");
        waitFor(() -> rows(list) == 1);
        assertEquals("刘洋", text(dataRow(list, 0), R.id.name));

        // A key with no hits leaves 0 rows and shows notfound; an empty key brings back all four
        // and hides it again.
        search("不存在的人");
        waitFor(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.notfound).getVisibility());

        search("");
        waitFor(() -> rows(list) == 4);
        assertEquals(View.GONE, tab.findViewById(R.id.notfound).getVisibility());
    }
}
