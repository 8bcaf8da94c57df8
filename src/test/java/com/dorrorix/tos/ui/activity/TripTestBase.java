package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorix.tos.AppTestBase;
import com.dorrorix.tos.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the road-book screen tests share: the way in (inquiry detail → road-book hub), following
 * a started screen, rows of lists, title bar items. Screens are destroyed after each test, so
 * their EventBus subscriptions and static lists do not reach the next test.
 */
public abstract class TripTestBase extends AppTestBase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            destroy(controllers.get(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void destroy(ActivityController<?> controller) {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts a screen like AppTestBase.start and keeps it for destroyScreens. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // screens that finished are destroyed first, as a device does
        for (ActivityController<?> controller : controllers) {
            if (controller.get().isFinishing()) {
                destroy(controller);
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Starts the screen the activity asked for, after checking it is the expected one. The intent
     * goes through a Parcel first, as on a device, so Serializable extras arrive as copies.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return open(type, copy);
    }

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
        InquiryDetailActivity detail = open(InquiryDetailActivity.class, intent);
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

    /** The view of a list row, after laying the list out at the screen's size. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        View root = activity.getWindow().getDecorView();
        list.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, root.getWidth(), root.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    protected static String rowText(Activity activity, int listId, int position, int textId) {
        return ((TextView) row(activity, listId, position).findViewById(textId)).getText().toString();
    }

    protected static void clickRow(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the title bar item (or any view) showing the text. */
    protected void clickText(Activity activity, int textRes) {
        View view = findText(activity.getWindow().getDecorView(), context.getString(textRes));
        assertNotNull(context.getString(textRes) + " not shown", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected boolean shows(Activity activity, int textRes) {
        return findText(activity.getWindow().getDecorView(), context.getString(textRes)) != null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
