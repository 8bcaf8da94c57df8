/*
 * Tests CustomerDetailActivity as admin. It covers the profile fields, the contact-record and
 * inquiry sections, and the call, mail and inquiry actions, each checked through the intent the
 * screen starts. Status 9 is first posted to inquiry 501 so that the inquiry section lists it. A
 * pull-down refresh brings in a record added after the detail opened. For a customer with no
 * email, id card or passport, each field shows 无 and the mail button starts nothing.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorix.tos.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Calendar;

public class CustomerDetailActivityTest extends CustomerTestBase {

    @Test
    public void detailShowsCustomerRecordsAndCompletedInquiriesAndCallsAndMails() throws Exception {
        loginAdmin();
        api("POST", "tos/inquiry/501/action/", new JSONObject().put("status", "9").toString());
        openCustomerTab();
        CustomerDetailActivity detail = openDetail("陈静");
        assertEquals("女", text(detail, R.id.gender));
        // The expected age is computed from the current year minus the birth year 1988, so the
        // assertion stays valid in any year.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1988) + "岁", text(detail, R.id.age));
        assertEquals("05-16", text(detail, R.id.etBirthday));
        assertEquals("110101198805160021", text(detail, R.id.etIdCard));
        assertEquals("E12345678", text(detail, R.id.etPassport));

        ViewGroup contacts = (ViewGroup) detail.findViewById(R.id.contact_list_layout);
        ViewGroup inquiries = (ViewGroup) detail.findViewById(R.id.inquiry_list_layout);
        // Both sections fill in after the profile, so the test waits until there are two records
        // and one inquiry.
        waitFor(() -> contacts.getChildCount() == 2 && inquiries.getChildCount() == 1);
        View newest = contacts.getChildAt(0);
        assertEquals("李娜", text(newest, R.id.name));
        assertEquals("2019-06-02", text(newest, R.id.date));
        assertEquals("发送关西行程初稿", text(newest, R.id.memo));
        // With only two records, the contact section keeps its see-more link hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.customer_detail_contact_layout).findViewById(R.id.see_more).getVisibility());
        assertEquals("2019-07-02 - 2019-07-08", text(inquiries.getChildAt(0), R.id.duration));
        assertEquals("日本, 大阪, 京都, 东京", text(inquiries.getChildAt(0), R.id.destinations));

        click(detail, R.id.call);
        assertEquals("tel:13800000001", nextStarted(detail).getDataString());
        click(detail, R.id.sendEmail);
        Intent mail = nextStarted(detail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:chenjing@example.com", mail.getDataString());
        inquiries.getChildAt(0).performClick();
        Intent inquiry = nextStarted(detail);
        assertEquals(InquiryDetailActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("501", inquiry.getStringExtra(InquiryDetailActivity.PARAM_INQUIRY_ID));

        addRecord("101", "2019-06-20", "确认出行人数");
        // The added record is dated later than the existing ones, so after the refresh it appears
        // at the top and the count grows to three.
        pullDown(detail.findViewById(R.id.xRefreshView));
        waitFor(() -> contacts.getChildCount() == 3);
        assertEquals("确认出行人数", text(contacts.getChildAt(0), R.id.memo));
    }

    @Test
    public void emptyValuesShowNothingAndLeaveTheirActionsUnwired() throws Exception {
        loginAdmin();
        openCustomerTab();
        CustomerDetailActivity detail = openDetail("刘洋");
        assertEquals("男", text(detail, R.id.gender));
        assertEquals("无", text(detail, R.id.etEmail));
        assertEquals("无", text(detail, R.id.etIdCard));
        assertEquals("无", text(detail, R.id.etPassport));
        click(detail, R.id.sendEmail);
        assertNull(nextStarted(detail));
    }
}
