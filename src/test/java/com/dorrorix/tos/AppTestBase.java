package com.dorrorix.tos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorix.lib.ui.common.TitleBar;
import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.model.AccountModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.ApiServer;

/**
 * Starts the API stand-in on a free loopback port for each test, points the app at it, and offers
 * the waits, the stored login and the screen steps that the screen tests share. Activities started
 * here are destroyed after each test, so their EventBus subscriptions and static lists do not
 * reach the next one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    protected Context context;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("tos.baseUrl", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        destroyStartedActivities();
        server.stop();
        System.clearProperty("tos.baseUrl");
    }

    private void destroyStartedActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            destroy(controllers.get(i));
        }
        controllers.clear();
        idle();
    }

    private static void destroy(ActivityController<?> controller) {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for the app's delays. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds: network answers come back on it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main looper for half a second, so that answers on their way arrive. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in at the stand-in and stores the account the way AccountManager.saveAccount does, and
     * the member's organization group, as LoginActivity does after a login (admins see all records).
     */
    protected void login(String email, String password) throws Exception {
        JSONObject body = new JSONObject().put("email", email).put("password", password).put("accesses", "tos");
        JSONObject result = request("POST", "auth/login/", null, body.toString());
        AccountModel model = (AccountModel) BaseModel.getData(result.toString(), AccountModel.class);
        AccountManager.getInstance(context).saveAccount(model);
        AccountManager.getInstance(context).saveAccountGroup(api("GET", "organization/info/", null).getInt("group"));
    }

    protected void loginAdmin() throws Exception {
        login(ADMIN_EMAIL, ADMIN_PASSWORD);
    }

    protected static final String ADMIN_EMAIL = "admin@example.com";
    protected static final String ADMIN_PASSWORD = "123456";

    /** Calls the stand-in as the logged-in user (to prepare or check data) and returns the reply's result. */
    protected JSONObject api(String method, String path, String json) throws Exception {
        return request(method, path, "Token " + AccountManager.getInstance(context).getToken(), json);
    }

    private JSONObject request(String method, String path, String authorization, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next()).getJSONObject("result");
        }
    }

    /**
     * Starts the activity and keeps it for destroying after the test. Activities that finished are
     * destroyed first, and the new window gets focus once it shows, as on a device.
     */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get().isFinishing()) {
                destroy(controller);
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts the screen the activity asked for last, after checking it is the expected one. The
     * intent goes through a Parcel first, as on a device, so Serializable extras arrive as copies.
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
        return start(type, copy);
    }

    /**
     * Returns to parent after child has finished, as the system does: the parent was stopped while
     * the child ran, gets the child's result (when request is not null), then restarts and resumes.
     */
    protected void returnToParent(Activity parent, Intent request, Activity child) {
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
        throw new AssertionError("not started here: " + activity);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of the type in root's tree (root included), or null. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V findViewOfType(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = findViewOfType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view with this text in view's tree, or null. */
    protected static View findText(View view, String text) {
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

    /** Clicks the title bar item (or any view) showing the text. */
    protected void clickText(Activity activity, int textRes) {
        View view = findText(activity.getWindow().getDecorView(), context.getString(textRes));
        assertNotNull(context.getString(textRes) + " not shown", view);
        view.performClick();
        idle();
    }

    /** Clicks the title bar item that shows the save text. */
    protected void clickSave(Activity activity) {
        clickText(activity, R.string.save);
    }

    /** The title bar's right-hand items (save, edit, "+") within root, such as a fragment's view. */
    protected static ViewGroup titleRight(View root) {
        return (ViewGroup) findViewOfType(root, TitleBar.class).getChildAt(2);
    }

    /** Taps the index-th item on the right of the title bar. */
    protected static void clickTitleRight(Activity activity, int index) {
        clickTitleRight(activity.getWindow().getDecorView(), index);
    }

    protected static void clickTitleRight(View root, int index) {
        titleRight(root).getChildAt(index).performClick();
        idle();
    }

    /** Taps the title bar's back item. */
    protected static void clickTitleBack(Activity activity) {
        TitleBar titleBar = findViewOfType(activity.getWindow().getDecorView(), TitleBar.class);
        ((ViewGroup) titleBar.getChildAt(0)).getChildAt(0).performClick();
        idle();
    }

    /** The text of BaseActivity's red error strip, or null while it is hidden. */
    protected static String errorStrip(Activity activity) {
        TextView strip = activity.findViewById(R.id.tv_title_err_warning);
        return strip.getVisibility() == View.VISIBLE ? strip.getText().toString() : null;
    }

    protected static void waitForError(final Activity activity, final String text) throws Exception {
        waitFor(() -> text.equals(errorStrip(activity)));
    }

    /** The message of the latest WarnDiloag, which must be showing. */
    protected static String warnMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_warn_msg)).getText().toString();
    }

    /** Confirms the latest WarnDiloag and returns its message. */
    protected static String confirmWarn() {
        String message = warnMessage();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warn_ensure).performClick();
        idle();
        return message;
    }

    protected static void cancelWarn() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warn_cancel).performClick();
        idle();
    }

    /**
     * The item view of the adapter position (header rows included), after scrolling to it and laying
     * the list out at the screen's size (lists inside scrolling pages are not laid out otherwise).
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View root = list.getRootView();
        list.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, root.getWidth(), root.getHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** Scrolls the list to its last row, which makes XRefreshView load more. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Sets the date in the latest date picker and confirms it (month 1-12). */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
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
}
