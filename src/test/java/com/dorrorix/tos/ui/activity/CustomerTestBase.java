package com.dorrorix.tos.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorix.lib.ui.common.TitleBar;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.AppTestBase;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.CustomerListAdapter;
import com.dorrorix.tos.ui.fragment.CustomerFragment;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Helpers the customer-area screen tests share: data set up at the stand-in with the stored
 * login, the title-bar items, the warning dialog and the error strip.
 */
public abstract class CustomerTestBase extends AppTestBase {
    protected MainActivity main;
    /** The Customer tab's view and its list. */
    protected View tab;
    protected RecyclerView list;

    /** Main → the Customer radio button, then waits for the first page. */
    protected void openCustomerTab() throws Exception {
        main = start(MainActivity.class);
        click(main, R.id.rbCustomer);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomerFragment) {
                tab = fragment.getView();
            }
        }
        list = (RecyclerView) tab.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) > 0);
    }

    /** Data rows of a list with a load-more footer (and the customer list's search header). */
    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1 - header(list);
    }

    private static int header(RecyclerView list) {
        return list.getAdapter() instanceof CustomerListAdapter ? 1 : 0;
    }

    /** The row view at a data index; the customer list's header row is skipped. */
    protected static View row(RecyclerView list, int dataIndex) {
        int position = dataIndex + header(list);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Drags the view's content down by far more than the refresh threshold and lets go. */
    protected static void pullDown(View refreshView) {
        long t = SystemClock.uptimeMillis();
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Opens the customer with this name from the tab's list. */
    protected CustomerDetailActivity openDetail(String name) throws Exception {
        for (int i = 0; i < rows(list); i++) {
            if (name.equals(text(row(list, i), R.id.name))) {
                row(list, i).performClick();
                CustomerDetailActivity detail = follow(main, CustomerDetailActivity.class);
                waitFor(() -> name.equals(text(detail, R.id.name)));
                return detail;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Also stores the member's group, as LoginActivity does after a login (admins see all records). */
    @Override
    protected void login(String email, String password) throws Exception {
        super.login(email, password);
        AccountManager.getInstance(context).saveAccountGroup(api("GET", "organization/info/", null).getInt("group"));
    }

    /** Calls the stand-in as the logged-in user and returns the reply's result. */
    protected JSONObject api(String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Token " + AccountManager.getInstance(context).getToken());
        if (json != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next()).getJSONObject("result");
        }
    }

    protected JSONObject addRecord(String customerId, String date, String memo) throws Exception {
        return api("POST", "tos/customer/" + customerId + "/record/new/",
                new JSONObject().put("date", date).put("memo", memo).toString()).getJSONObject("contactRecord");
    }

    /** Follows the intent the activity started last, checking it is for the given screen. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return start(type, intent);
    }

    protected static TitleBar titleBar(View root) {
        if (root instanceof TitleBar) {
            return (TitleBar) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TitleBar found = titleBar(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The title bar's right-hand items (save, "+"). */
    protected static ViewGroup titleRight(View root) {
        return (ViewGroup) titleBar(root).getChildAt(2);
    }

    protected static void clickTitleRight(Activity activity) {
        titleRight(activity.getWindow().getDecorView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickBack(Activity activity) {
        ((ViewGroup) titleBar(activity.getWindow().getDecorView()).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the WarnDiloag shown last and returns its message. */
    protected static String confirmDialog() {
        String message = warnMessage();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warn_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    protected static String warnMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_warn_msg)).getText().toString();
    }

    /** The error strip's text, or null while it is hidden. */
    protected static String errorWarn(Activity activity) {
        View strip = activity.findViewById(R.id.tv_title_err_warning);
        return strip.getVisibility() == View.VISIBLE ? text(activity, R.id.tv_title_err_warning) : null;
    }
}
