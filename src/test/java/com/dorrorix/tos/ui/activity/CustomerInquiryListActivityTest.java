/*
 * Tests a customer's full list of completed inquiries. Three new inquiries are created through the
 * api and each is set to status 9, which gives the customer four. The detail shows three of them
 * with see-more visible. The list screen then shows all four: the new ones, which have no dates,
 * come first, and an older dated one comes last. Tapping that last one opens InquiryDetailActivity
 * with its requisition number.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.tos.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class CustomerInquiryListActivityTest extends CustomerTestBase {

    @Test
    public void seeMoreListsTheCustomersCompletedInquiriesAndOpensOne() throws Exception {
        loginAdmin();
        for (int i = 0; i < 3; i++) {
            // Each create posts contact 102 with destination ids 30 and 31 and reads the new id
            // from the response's inquiry object; the action call then sets that inquiry's status
            // to 9.
            String id = api("POST", "tos/inquiry/new/", new JSONObject().put("contact", "102")
                    .put("destinations", new JSONArray().put("30").put("31")).toString()).getJSONObject("inquiry").getString("id");
            api("POST", "tos/inquiry/" + id + "/action/", new JSONObject().put("status", "9").toString());
        }
        openCustomerTab();
        CustomerDetailActivity detail = openDetail("刘洋");
        ViewGroup inquiries = (ViewGroup) detail.findViewById(R.id.inquiry_list_layout);
        waitFor(() -> inquiries.getChildCount() == 3);
        View seeMore = detail.findViewById(R.id.customer_detail_inquiry_layout).findViewById(R.id.see_more);
        assertEquals(View.VISIBLE, seeMore.getVisibility());
        seeMore.performClick();

        CustomerInquiryListActivity travels = follow(detail, CustomerInquiryListActivity.class);
        RecyclerView list = (RecyclerView) travels.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 4);
        assertEquals("暂无具体日期", text(dataRow(list, 0), R.id.duration));
        assertEquals("泰国, 曼谷", text(dataRow(list, 0), R.id.destinations));
        View honeymoon = dataRow(list, 3);
        assertEquals("2019-04-28 - 2019-05-03", text(honeymoon, R.id.duration));
        assertEquals("法国, 巴黎, 尼斯", text(honeymoon, R.id.destinations));

        honeymoon.performClick();
        InquiryDetailActivity inquiry = follow(travels, InquiryDetailActivity.class);
        waitFor(() -> text(inquiry, R.id.tv_requisitionNumber).contains("20190411001"));
    }
}
