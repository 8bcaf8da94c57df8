/*
 * Tests the inquiry detail screen and the screens it opens, driven through InquiryTestBase helpers
 * against fixture inquiries on the test server. The detail fields are compared with fixed and
 * resource strings, and the call icon and trip row are checked by the intents they start. An
 * unknown id gives a failure toast, and a user other than the admin gets a hidden processing
 * button. The processing flow changes status, assignee and memo through three child screens. The
 * detail underneath and the action log are then checked to reflect those changes.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrorix.tos.R;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.ui.InquiryTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** J18 inquiry detail, J21 processing it (DealingWithNeeds, SearchAssignor, Memo), J22 action log. */
public class InquiryDetailActivityTest extends InquiryTestBase {

    @Test
    public void detailShowsTheInquiryAndCallsTheContact() throws Exception {
        loginAdmin();
        InquiryDetailActivity detail = openInquiryDetail("501");
        assertEquals("20190520001", text(detail, R.id.tv_requisitionNumber));
        assertEquals(context.getString(R.string.making), text(detail, R.id.tv_assigned));
        assertEquals("王经理", text(detail, R.id.tv_assignedTo));
        assertEquals("陈静   13800000001", text(detail, R.id.tv_contact_name_and_phone));
        assertEquals("日本关西亲子七日游", text(detail, R.id.tv_tripName));
        assertEquals(true, text(detail, R.id.tv_main_destinations).contains("Tokyo"));
        // The travel types are the strings at indices 4 and 6 of Constants.TRAVEL_TYPE_STRING_IDS,
        // joined by a comma and a space. Reordering that array changes the expected text.
        assertEquals(context.getString(Constants.TRAVEL_TYPE_STRING_IDS[4]) + ", "
                + context.getString(Constants.TRAVEL_TYPE_STRING_IDS[6]), text(detail, R.id.tv_travelType_detail));
        // Each count is written as the number, a space and the localized word: one adult and one
        // child for this inquiry.
        assertEquals("1 " + context.getString(R.string.adult) + ", 1 " + context.getString(R.string.children),
                text(detail, R.id.tv_children_detail));
        assertEquals(true, text(detail, R.id.tv_budget_detail).startsWith(context.getString(R.string.perCapita)));
        assertEquals("Beijing", text(detail, R.id.tv_depart_city_detail));
        assertEquals("2019-07-01", text(detail, R.id.tv_earliest_detail));
        assertEquals("2019-07-05", text(detail, R.id.tv_latest_detail));
        assertEquals(context.getString(Constants.HOTEL_STR_IDS[2]), text(detail, R.id.tv_hotelClass_detail));
        assertEquals("工作日晚上", text(detail, R.id.tv_when_contact));
        assertEquals("孩子七岁", text(detail, R.id.tv_otherDemands_detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_processingOrders).getVisibility());
        RecyclerView travellers = (RecyclerView) detail.findViewById(R.id.recyc_custoemrs_detail);
        // The traveller list is checked by adapter count alone: one row.
        assertEquals(1, travellers.getAdapter().getItemCount());

        click(detail, R.id.aid_img_call);
        // nextStarted gives the intent the detail just started. Here it is a dial intent with a
        // tel: URI built from the contact's number.
        Intent call = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        // the trip row holds the road-book arrow
        click(detail, R.id.lin_submitRoadBook);
        Intent roadBook = nextStarted(detail);
        assertEquals(SeeDorroRixActivity.class.getName(), roadBook.getComponent().getClassName());
        // The road book gets the trip's id in param_trip_id, and that id differs from the inquiry
        // id passed to openInquiryDetail.
        assertEquals("201", roadBook.getStringExtra("param_trip_id"));
    }

    @Test
    public void processingIsHiddenFromOthersAndAFailedLoadShowsAToast() throws Exception {
        login("zhangwei@example.com", "123456");
        // This id is not among the server's inquiries, so the load fails and the server's message
        // appears as a toast.
        InquiryDetailActivity failed = startInquiryDetail("999");
        waitForToast("需求单不存在");
        // the trip row of an inquiry that never loaded opens nothing
        click(failed, R.id.lin_submitRoadBook);
        // A null next-started intent means the click launched nothing.
        assertNull(nextStarted(failed));

        InquiryDetailActivity detail = openInquiryDetail("501");
        // For this user the button is INVISIBLE rather than GONE, so the layout keeps its space.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_processingOrders).getVisibility());
    }

    @Test
    public void processingChangesStatusAssigneeAndMemo() throws Exception {
        loginAdmin();
        InquiryDetailActivity detail = openInquiryDetail("503");
        click(detail, R.id.tv_processingOrders);
        // follow takes the activity the detail launched, so the processing screen runs with the
        // detail still underneath it.
        DealingWithNeedsActivity dealing = follow(detail, DealingWithNeedsActivity.class);
        assertEquals(context.getString(R.string.pending), text(dealing, R.id.status));
        assertEquals("王经理", text(dealing, R.id.assigned));

        click(dealing, R.id.lin_status_deal_with_needs);
        // pickOption chooses a status in the picker by its localized label.
        pickOption(context.getString(R.string.adjusted));
        assertEquals(context.getString(R.string.adjusted), text(dealing, R.id.status));

        click(dealing, R.id.lin_assignor_deal_with_needs);
        // The assignor screen is opened for a result, and the request code is checked so the
        // chosen member comes back through DealingWithNeedsActivity's matching code.
        ShadowActivity.IntentForResult toAssignor = shadowOf(dealing).getNextStartedActivityForResult();
        assertEquals(DealingWithNeedsActivity.REQ_CODE_SEARCH_ASSIGN, toAssignor.requestCode);
        final SearchAssignorActivity assignor = start(SearchAssignorActivity.class, toAssignor.intent);
        final RecyclerView members = (RecyclerView) assignor.findViewById(R.id.recyc_search_destination_result);
        // Three members load, and typing one character filters the list down to a single row.
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        assertEquals("王经理", rowText(members, 0, R.id.name));
        type(assignor, R.id.et_search_destination, "李");
        assertEquals(1, members.getAdapter().getItemCount());
        row(members, 0).findViewById(R.id.layout).performClick();
        // returnToParent delivers the child's result to the processing screen under the launching
        // intent, which is how the chosen assignee reaches its field.
        returnToParent(dealing, toAssignor.intent, assignor);
        assertEquals("李娜", text(dealing, R.id.assigned));

        click(dealing, R.id.lin_memo_deal_with_needs);
        ShadowActivity.IntentForResult toMemo = shadowOf(dealing).getNextStartedActivityForResult();
        MemoActivity memo = start(MemoActivity.class, toMemo.intent);
        type(memo, R.id.memo, "交给李娜跟进");
        // The first right-hand title action returns the typed memo.
        clickTitleRight(memo, 0);
        returnToParent(dealing, toMemo.intent, memo);

        clickTitleRight(dealing, 0);
        // The changes are submitted from the title bar. The success toast is awaited before the
        // detail underneath is checked.
        waitForToast(context.getString(R.string.edit_success));
        // the detail underneath shows the new status and assignee
        assertEquals(context.getString(R.string.adjusted), text(detail, R.id.tv_assigned));
        assertEquals("李娜", text(detail, R.id.tv_assignedTo));

        click(detail, R.id.inquiryActionLog);
        final InquiryActionLogActivity log = follow(detail, InquiryActionLogActivity.class);
        final RecyclerView logs = (RecyclerView) log.findViewById(R.id.recyclerView);
        // The count includes the footer row, as in the test below.
        waitFor(() -> logs.getAdapter().getItemCount() == 3);
        // Row 0 is the newest entry, the one this submission wrote.
        assertEquals(true, rowText(logs, 0, R.id.operator).contains("李娜"));
        assertEquals("交给李娜跟进", rowText(logs, 0, R.id.memo));
    }

    @Test
    public void actionLogListsTheEntriesNewestFirst() throws Exception {
        loginAdmin();
        InquiryDetailActivity detail = openInquiryDetail("501");
        click(detail, R.id.inquiryActionLog);
        final InquiryActionLogActivity log = follow(detail, InquiryActionLogActivity.class);
        final RecyclerView logs = (RecyclerView) log.findViewById(R.id.recyclerView);
        // two entries and the footer
        waitFor(() -> logs.getAdapter().getItemCount() == 3);
        assertEquals("开始制作关西行程", rowText(logs, 0, R.id.memo));
        assertEquals("2019-05-22", rowText(logs, 0, R.id.date));
        // The operator text starts with the name followed by a comma, so only that prefix is
        // compared.
        assertEquals(true, rowText(logs, 1, R.id.operator).startsWith("王经理,"));
        // The not-found view stays GONE once entries exist.
        assertEquals(View.GONE, log.findViewById(R.id.notfound).getVisibility());
    }
}
