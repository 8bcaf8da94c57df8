/*
 * Checks that the fourth row of the Setting list (index 3, after the header at index 0) opens
 * AboutOurActivity, whose version line reads the version label followed by 1.2.0.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.dorrorix.tos.R;

import org.junit.Test;

public class AboutOurActivityTest extends AccountTestBase {

    @Test
    public void settingAboutShowsTheVersion() throws Exception {
        loginAdmin();
        MainActivity main = start(MainActivity.class);
        Fragment setting = settingTab(main);
        settingRow(setting, 3).performClick();

        AboutOurActivity about = follow(main, AboutOurActivity.class);
        assertEquals(context.getString(R.string.version) + " 1.2.0", text(about, R.id.version));
    }
}
