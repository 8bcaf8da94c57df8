package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrorix.tos.AppTestBase;
import com.dorrorix.tos.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Steps the road-book screen tests share: the way in (inquiry detail → road-book hub), the
 * downloaded PDF, and the rows of an activity's lists.
 */
public abstract class TripTestBase extends AppTestBase {

    /** Waits until the activity starts another screen (after a network answer). */
    protected static void waitStarted(final Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /**
     * Checks the PDF the screen opened was downloaded whole (the PDF download stub keeps it under
     * java.io.tmpdir/pdf) and removes it.
     */
    protected static void checkDownloaded(String uri) throws Exception {
        File file = new File(new File(System.getProperty("java.io.tmpdir"), "pdf"), uri.substring(uri.lastIndexOf('/') + 1));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF-") && text.trim().endsWith("%%EOF"));
        assertTrue(file.delete());
    }

    /** Logs in, opens the inquiry's detail and taps its road-book row. */
    protected SeeDorroRixActivity roadBook(String inquiryId) throws Exception {
        loginAdmin();
        InquiryDetailActivity.mInquiry = null;
        Intent intent = new Intent(context, InquiryDetailActivity.class)
                .putExtra(InquiryDetailActivity.PARAM_INQUIRY_ID, inquiryId);
        InquiryDetailActivity detail = start(InquiryDetailActivity.class, intent);
        waitFor(() -> InquiryDetailActivity.getInquiry() != null);
        click(detail, R.id.lin_submitRoadBook);
        return follow(detail, SeeDorroRixActivity.class);
    }

    /** Hub → phone authorizations, loaded. */
    protected MobileApplicationActivity phoneList(String inquiryId) throws Exception {
        SeeDorroRixActivity hub = roadBook(inquiryId);
        click(hub, R.id.tv_mobile_application);
        final MobileApplicationActivity list = follow(hub, MobileApplicationActivity.class);
        waitFor(() -> MobileApplicationActivity.getAuthorizationList() != null);
        return list;
    }

    /** The view of a row of the activity's list. */
    protected static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    protected static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    protected static String rowText(Activity activity, int listId, int position, int textId) {
        return text(row(activity, listId, position), textId);
    }

    protected static void clickRow(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
        idle();
    }

    protected boolean shows(Activity activity, int textRes) {
        return findText(activity.getWindow().getDecorView(), context.getString(textRes)) != null;
    }
}
