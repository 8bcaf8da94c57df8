/*
 * Checks that each bottom tab of MainActivity shows its own fragment in the main content frame,
 * switching from Inquiry to Customer, to Setting and back. The shown helper picks the fragment by
 * container id and hidden flag.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dorrorix.tos.R;
import com.dorrorix.tos.ui.fragment.CustomerFragment;
import com.dorrorix.tos.ui.fragment.InquiryFragment;
import com.dorrorix.tos.ui.fragment.SettingFragment;

import org.junit.Test;

public class MainActivityTest extends AccountTestBase {

    @Test
    public void tabsSwitchInquiryCustomerAndSetting() throws Exception {
        loginAdmin();
        MainActivity main = start(MainActivity.class);
        assertTrue(shown(main) instanceof InquiryFragment);

        click(main, R.id.rbCustomer);
        assertTrue(shown(main) instanceof CustomerFragment);
        click(main, R.id.rbSetting);
        assertTrue(shown(main) instanceof SettingFragment);
        click(main, R.id.rbInquiry);
        assertTrue(shown(main) instanceof InquiryFragment);
    }

    /** The one tab fragment that is not hidden. */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frameLayoutMainContent && !fragment.isHidden()) {
                // A second visible fragment in the frame fails here, so exactly one tab shows at a
                // time. If none is visible, the helper returns null and the instanceof check
                // fails.
                assertTrue(shown == null);
                shown = fragment;
            }
        }
        return shown;
    }
}
