package com.dorrorix.tos.ui.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrorix.tos.AppTestBase;
import com.dorrorix.tos.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Steps the account and settings screen tests share: the rows of the Setting tab, the way into the
 * account settings and its screens, and a content provider standing for the phone's own data.
 */
public abstract class AccountTestBase extends AppTestBase {

    protected String please(int what) {
        return context.getString(R.string.please_input, context.getString(what));
    }

    /** Switches MainActivity to the Setting tab and returns the tab's fragment. */
    protected static Fragment settingTab(MainActivity main) {
        click(main, R.id.rbSetting);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frameLayoutMainContent && !fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The view of a row of the Setting list; row 0 is the header. */
    protected static View settingRow(Fragment setting, int position) {
        return row((RecyclerView) setting.getView().findViewById(R.id.recyclerView), position);
    }

    /** Main → Setting tab → header "setting" → EditSettingActivity (behind login). */
    protected EditSettingActivity openAccountSettings() {
        MainActivity main = start(MainActivity.class);
        settingRow(settingTab(main), 0).findViewById(R.id.setting).performClick();
        return follow(main, EditSettingActivity.class);
    }

    /** Logs in as admin and opens the screen that the item of the account settings starts. */
    protected <T extends Activity> T openFromAccountSettings(int itemId, Class<T> type) throws Exception {
        loginAdmin();
        EditSettingActivity settings = openAccountSettings();
        click(settings, itemId);
        return follow(settings, type);
    }

    /** A content provider that answers every query with one row of the given columns. */
    protected static class OneRowProvider extends ContentProvider {
        private final String[] columns;
        private final Object[] values;
        private final String type;

        protected OneRowProvider(String[] columns, Object[] values, String type) {
            this.columns = columns;
            this.values = values;
            this.type = type;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(values);
            return cursor;
        }

        /** Serves the authority, so that calls to it (not only queries) reach this provider. */
        protected void register(String authority) {
            ProviderInfo info = new ProviderInfo();
            info.authority = authority;
            attachInfo(RuntimeEnvironment.getApplication(), info);
            ShadowContentResolver.registerProviderInternal(authority, this);
        }

        /** A media scan (the camera's file) finds no content Uri, so the file Uri stays. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }

        @Override
        public String getType(Uri uri) {
            return type;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
