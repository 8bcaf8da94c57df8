package com.dorrorix.tos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorix.lib.ui.common.TitleBar;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.AppTestBase;
import com.dorrorix.tos.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Helpers the inquiry screen tests share: title-bar items, pickers, the warn dialog, list rows, and
 * calls to the stand-in with the stored token (to prepare data). Activities opened with open() are
 * destroyed after each test, so their EventBus subscriptions do not leak into the next one.
 */
public abstract class InquiryTestBase extends AppTestBase {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        controllers.clear();
    }

    /** Starts the activity the way AppTestBase.start does, and remembers it for teardown. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        // the system gives the new window focus once it shows
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    /** Follows the activity that from started last, which must be of the given class. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Returns to parent after child has finished, as the system does: the parent was stopped while
     * the child ran, gets the child's result (when request is not null), then restarts and resumes.
     */
    protected void back(Activity parent, Intent request, Activity child) {
        assertEquals(true, child.isFinishing());
        ActivityController<?> controller = controllerOf(parent);
        controller.windowFocusChanged(false).pause().stop();
        if (request != null) {
            shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        controller.restart().resume().windowFocusChanged(true);
        idle();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TitleBar titleBar(Activity activity) {
        return find(activity.getWindow().getDecorView(), TitleBar.class);
    }

    /** Taps the index-th item on the right of the title bar (save, edit, "+"). */
    protected static void clickTitleRight(Activity activity, int index) {
        clickTitleRight(activity.getWindow().getDecorView(), index);
    }

    /** The same within a view, such as a fragment's. */
    protected static void clickTitleRight(View root, int index) {
        ((ViewGroup) find(root, TitleBar.class).getChildAt(2)).getChildAt(index).performClick();
        idle();
    }

    protected static void clickTitleBack(Activity activity) {
        ((ViewGroup) titleBar(activity).getChildAt(0)).getChildAt(0).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The visible error strip of BaseActivity, or "" when it is hidden. */
    protected static String errorStrip(Activity activity) {
        TextView tv = (TextView) activity.findViewById(R.id.tv_title_err_warning);
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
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

    /** Sets the date in the latest date picker and confirms it (month 1-12). */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the latest WarnDiloag, which must be showing. */
    protected static String warnMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_warn_msg)).getText().toString();
    }

    protected static void confirmWarn() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warn_ensure).performClick();
        idle();
    }

    /** The item view of the adapter position (header rows included), laid out on screen. */
    protected static View row(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String rowText(RecyclerView recyclerView, int position, int id) {
        return ((TextView) row(recyclerView, position).findViewById(id)).getText().toString();
    }

    /** Pulls the content of the refresh view down far enough to start a refresh. */
    protected static void pullDown(View refreshView) {
        long t = SystemClock.uptimeMillis();
        float x = refreshView.getWidth() / 2f;
        float dy = 100 * refreshView.getResources().getDisplayMetrics().density;
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 10 + dy, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 10 + dy, 0));
        idle();
    }

    /** Scrolls the list to its last row, which makes XRefreshView load more. */
    protected static void scrollToEnd(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Calls the stand-in with the stored token, to prepare data; returns the reply text. */
    protected String api(String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Token " + AccountManager.getInstance(context).getToken());
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
