package com.dorrorix.tos.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.dorrorix.tos.AppTestBase;
import com.dorrorix.tos.R;
import com.dorrorix.tos.ui.activity.InquiryDetailActivity;

import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers the inquiry screen tests share: the inquiry's detail and the single-choice picker. */
public abstract class InquiryTestBase extends AppTestBase {

    /** Starts the inquiry's detail, as the lists start it. */
    protected InquiryDetailActivity startInquiryDetail(String inquiryId) {
        return start(InquiryDetailActivity.class,
                new Intent(context, InquiryDetailActivity.class).putExtra(InquiryDetailActivity.PARAM_INQUIRY_ID, inquiryId));
    }

    /** The inquiry's detail, once it shows the loaded inquiry. */
    protected InquiryDetailActivity openInquiryDetail(String inquiryId) throws Exception {
        InquiryDetailActivity detail = startInquiryDetail(inquiryId);
        waitFor(() -> text(detail, R.id.tv_requisitionNumber).length() > 0);
        return detail;
    }

    /** Picks the option with this text in the latest single-choice picker. */
    protected static void pickOption(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (text.contentEquals(items[i])) {
                shadowOf(dialog).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }
}
