/*
 * Tests the authorized-phone list of a trip's road book. For inquiry 502 the grid is empty, the
 * add button shows and the management entry is absent. For 501 one contact row appears with its
 * config name, the add button is GONE and the management entry shows. Both the add button and the
 * management entry start AddMobileActivity.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorrorix.tos.R;

import org.junit.Test;

public class MobileApplicationActivityTest extends TripTestBase {

    /**
     * The grid of authorized users, read through count and rowText.
     */
    private static final int GRID = R.id.recyclerView_mobile_application_user_list;

    @Test
    public void emptyListOffersTheAddButtonAndAFilledOneTheManagementItem() throws Exception {
        MobileApplicationActivity empty = phoneList("502");
        assertEquals(0, count(empty, GRID));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.btn_add_phone_number).getVisibility());
        assertFalse(shows(empty, R.string.authorizedManagement));
        click(empty, R.id.btn_add_phone_number);
        assertEquals(AddMobileActivity.class.getName(), nextStarted(empty).getComponent().getClassName());

        MobileApplicationActivity filled = phoneList("501");
        // The filled list loads asynchronously, so its row is awaited. The empty list's zero count
        // was asserted directly, since it is zero whether or not the list has loaded.
        waitFor(() -> count(filled, GRID) == 1);
        assertEquals("陈静", rowText(filled, GRID, 0, R.id.tv_user_name));
        assertEquals("13800000001", rowText(filled, GRID, 0, R.id.tv_user_phone));
        assertEquals("完整版", rowText(filled, GRID, 0, R.id.tv_user_config));
        assertEquals(View.GONE, filled.findViewById(R.id.btn_add_phone_number).getVisibility());
        assertTrue(shows(filled, R.string.authorizedManagement));
        clickText(filled, R.string.authorizedManagement);
        assertEquals(AddMobileActivity.class.getName(), nextStarted(filled).getComponent().getClassName());
    }
}
