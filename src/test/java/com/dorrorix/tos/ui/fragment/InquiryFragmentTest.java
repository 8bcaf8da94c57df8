/*
 * Tests the Inquiry tab of MainActivity: its list, the empty state, keyword search, the filter
 * screen and an expired session. openInquiryTab must run before the helpers, since it sets main,
 * tab and list. Filter tests start InquiryFilterActivity themselves from the intent the tab asked
 * to start for a result. Once it closes they hand its result back through returnToParent and check
 * the reloaded list. Filter rows are reached through a flattened group list in which each header
 * is followed by its child rows.
 */
package com.dorrorix.tos.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dorrorix.lib.utils.SharedPreferencesUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.InquiryFilterAdapter;
import com.dorrorix.tos.ui.InquiryTestBase;
import com.dorrorix.tos.ui.activity.InquiryDetailActivity;
import com.dorrorix.tos.ui.activity.InquiryFilterActivity;
import com.dorrorix.tos.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J15-J17: the Inquiry tab of MainActivity, its keyword search and its filter screen. */
public class InquiryFragmentTest extends InquiryTestBase {

    /**
     * Set by openInquiryTab and null until it runs.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView list;

    private void openInquiryTab() throws Exception {
        main = start(MainActivity.class);
        // The tab's view is found by scanning the attached fragments; without an InquiryFragment,
        // tab stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InquiryFragment) {
                tab = f.getView();
            }
        }
        list = (RecyclerView) tab.findViewById(R.id.recyclerView);
    }

    /** Rows in the list, the search header not counted. */
    private int rows() {
        // The adapter holds two items besides the inquiries, the search header at position 0 being
        // one; for example 3 inquiries give a count of 5.
        return list.getAdapter().getItemCount() - 2;
    }

    private void waitForRows(final int n) throws Exception {
        waitFor(() -> rows() == n);
    }

    private void newInquiries(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // The day is i % 9 + 1, so it stays one digit and the date stays valid: i = 8 gives
            // 2020-01-09, i = 9 gives 2020-01-01.
            api("POST", "tos/inquiry/new/", "{\"contact\":\"102\",\"destinations\":[\"20\"],\"earliestDepart\":\"2020-01-0" + (i % 9 + 1) + "\"}");
        }
    }

    @Test
    public void listShowsMyActiveInquiriesRefreshesAndLoadsMore() throws Exception {
        loginAdmin();
        openInquiryTab();
        // active and assigned to admin: 506, 503, 501 (newest first)
        waitForRows(3);
        // Rows join the contact and the departure range with three spaces, dates in dotted form.
        assertEquals("赵敏   2019.08.15 - 2019.08.18", rowText(list, 1, R.id.name));
        assertEquals(View.GONE, tab.findViewById(R.id.notfound).getVisibility());

        // 26 new inquiries plus 3 make 29; refresh shows a first page of 24 and scrolling loads
        // the other 5.
        newInquiries(26);
        pullDown(tab.findViewById(R.id.xRefreshView));
        waitForRows(24);
        // The newest, i = 25, has day 25 % 9 + 1 = 8 and no end date, so only 2020.01.08 follows
        // the name.
        assertEquals("刘洋   2020.01.08", rowText(list, 1, R.id.name));

        scrollToEnd(list);
        waitForRows(29);

        // a tapped row opens its detail
        row(list, 3).findViewById(R.id.layout).performClick();
        Intent detail = nextStarted(main);
        assertEquals(InquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void emptyListShowsNotFound() throws Exception {
        // This user has no active inquiries assigned, so the list stays empty.
        login("zhangwei@example.com", "123456");
        openInquiryTab();
        waitFor(() -> tab.findViewById(R.id.notfound).getVisibility() == View.VISIBLE);
        assertEquals(0, rows());
    }

    @Test
    public void keywordSearchReplacesTheList() throws Exception {
        loginAdmin();
        openInquiryTab();
        waitForRows(3);
        EditText key = (EditText) row(list, 0).findViewById(R.id.key);
        // The key is padded with spaces and is still expected to match both Tokyo inquiries.
        key.setText(" 东京 ");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // 506 and 501 go to Tokyo
        waitForRows(2);
        // Position 2 is the second hit, the older of the two.
        assertEquals("陈静   2019.07.01 - 2019.07.05", rowText(list, 2, R.id.name));

        // an inquiry without departure dates takes over 506's row: its contact shows alone
        api("POST", "tos/inquiry/new/", "{\"contact\":\"102\",\"destinations\":[\"40\"]}");
        key.setText("中国");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForRows(1);
        assertEquals("刘洋", rowText(list, 1, R.id.name));
    }

    /**
     * Each earlier group adds its header and its current child rows; for example, if groups 0 and
     * 1 show 3 and 1 children, group 2's header sits at (1 + 3) + (1 + 1) = 6.
     */
    private static int headerPosition(InquiryFilterAdapter adapter, int group) {
        int position = 0;
        for (int g = 0; g < group; g++) {
            position += 1 + adapter.getChildrenCount(g);
        }
        return position;
    }

    /**
     * The tests open a group by tapping its value view and close it again by its iv_state view.
     */
    private static void clickHeader(RecyclerView filterList, int group, int id) {
        InquiryFilterAdapter adapter = (InquiryFilterAdapter) filterList.getAdapter();
        row(filterList, headerPosition(adapter, group)).findViewById(id).performClick();
        idle();
    }

    /** Taps a child row; in the member groups, child 0 is the search box. */
    private static void clickChild(RecyclerView filterList, int group, int child) {
        InquiryFilterAdapter adapter = (InquiryFilterAdapter) filterList.getAdapter();
        row(filterList, headerPosition(adapter, group) + 1 + child).findViewById(R.id.layout).performClick();
        idle();
    }

    @Test
    public void filterChecksTheDateRangeAndReloadsTheList() throws Exception {
        loginAdmin();
        // a full first page, which onResume alone does not reload
        newInquiries(21);
        openInquiryTab();
        waitForRows(24);
        row(list, 0).findViewById(R.id.filter).performClick();
        // The tab starts the filter for a result, so the request code and intent are recorded
        // rather than a running screen.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InquiryFragment.REQ_CODE, request.requestCode);
        InquiryFilterActivity filter = start(InquiryFilterActivity.class, request.intent);
        final RecyclerView filterList = (RecyclerView) filter.findViewById(R.id.recyclerView);
        // the member groups fill once organization/members/ answers
        waitFor(() -> ((InquiryFilterAdapter) filterList.getAdapter()).getGroupCount() == 4
                && ((InquiryFilterAdapter) filterList.getAdapter()).isExpand(2) == false
                && rowText(filterList, 2, R.id.value).equals("王经理"));

        // status: all (child 0)
        clickHeader(filterList, 0, R.id.value);
        // Child 0 of the status group is the all choice.
        clickChild(filterList, 0, 0);
        clickHeader(filterList, 0, R.id.iv_state);
        assertEquals(context.getString(R.string.all), rowText(filterList, 0, R.id.value));

        // assignee and creator: 李娜 (children: search, me, all, 李娜, 张伟)
        clickHeader(filterList, 2, R.id.value);
        // Child 3 in each member group is the first member after search box, me and all.
        clickChild(filterList, 2, 3);
        clickHeader(filterList, 2, R.id.iv_state);
        clickHeader(filterList, 3, R.id.value);
        clickChild(filterList, 3, 3);
        clickHeader(filterList, 3, R.id.iv_state);
        assertEquals("李娜", rowText(filterList, 2, R.id.value));
        assertEquals("李娜", rowText(filterList, 3, R.id.value));

        // depart from after depart to is refused
        clickHeader(filterList, 1, R.id.departFrom);
        // From July 1 to June 30 puts the start after the end.
        pickDate(2019, 7, 1);
        clickHeader(filterList, 1, R.id.departTo);
        pickDate(2019, 6, 30);
        // Submitting refuses the range, shows departureTime_fail in the error strip and keeps the
        // screen open.
        clickTitleRight(filter, 0);
        assertEquals(context.getString(R.string.departureTime_fail), errorStrip(filter));
        assertEquals(false, filter.isFinishing());

        clickHeader(filterList, 1, R.id.departFrom);
        // With the start moved to January 1, the range is valid and the filter closes.
        pickDate(2019, 1, 1);
        clickTitleRight(filter, 0);
        returnToParent(main, request.intent, filter);
        // 502: Liu Yang's Paris trip, completed, of Li Na
        waitForRows(1);
        assertEquals("刘洋   2019.04.28 - 2019.04.28", rowText(list, 1, R.id.name));
    }

    @Test
    public void expiredSessionShowsTheServerMessageAndTheFilterFallsBackToMeAndAll() throws Exception {
        loginAdmin();
        // The stored token is replaced, so the server refuses the tab's requests.
        SharedPreferencesUtils.setParam(context, "token", "expired");
        openInquiryTab();
        final String refused = "登录已失效，请重新登录";
        waitForToast(refused);
        assertEquals(0, rows());

        // Toasts are cleared so the message checked later comes from the filter screen's own
        // request.
        ShadowToast.reset();
        row(list, 0).findViewById(R.id.filter).performClick();
        InquiryFilterActivity filter = start(InquiryFilterActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        final RecyclerView filterList = (RecyclerView) filter.findViewById(R.id.recyclerView);
        // Waits until the assignee header gets any value, whether or not the member list loaded.
        waitFor(() -> rowText(filterList, 2, R.id.value).length() > 0);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // the assignee stays "me" and the creator "all", each from its own filter value
        assertEquals("王经理", rowText(filterList, 2, R.id.value));
        assertEquals(context.getString(R.string.all), rowText(filterList, 3, R.id.value));
        clickHeader(filterList, 3, R.id.value);
        // search box, me, all
        assertEquals(3, ((InquiryFilterAdapter) filterList.getAdapter()).getChildrenCount(3));
        // Position 6 is read as the creator group's last child, the all entry.
        assertEquals(context.getString(R.string.all), rowText(filterList, 6, R.id.name));
    }
}
