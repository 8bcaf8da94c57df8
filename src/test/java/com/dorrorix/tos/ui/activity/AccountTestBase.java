package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorix.tos.AppTestBase;
import com.dorrorix.tos.R;

/**
 * Steps the account and settings screen tests share: following a started screen, the title bar's
 * save item, the red error strip, and the rows of the Setting tab.
 */
public abstract class AccountTestBase extends AppTestBase {

    /** Starts the screen the activity asked for, after checking it is the expected one. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Clicks the title bar item that shows the save text. */
    protected void clickSave(Activity activity) {
        findText(activity.getWindow().getDecorView(), context.getString(R.string.save)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the red error strip, or null while it is hidden. */
    protected static String errorStrip(Activity activity) {
        TextView strip = activity.findViewById(R.id.tv_title_err_warning);
        return strip.getVisibility() == View.VISIBLE ? strip.getText().toString() : null;
    }

    protected static void waitForError(final Activity activity, final String text) throws Exception {
        waitFor(() -> text.equals(errorStrip(activity)));
    }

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
    protected static View settingRow(FragmentActivity main, Fragment setting, int position) {
        RecyclerView list = setting.getView().findViewById(R.id.recyclerView);
        View root = main.getWindow().getDecorView();
        list.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, root.getWidth(), root.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Main → Setting tab → header "setting" → EditSettingActivity (behind login). */
    protected static EditSettingActivity openAccountSettings() {
        MainActivity main = start(MainActivity.class);
        settingRow(main, settingTab(main), 0).findViewById(R.id.setting).performClick();
        return follow(main, EditSettingActivity.class);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
