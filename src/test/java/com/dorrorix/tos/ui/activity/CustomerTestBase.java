package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrorix.tos.AppTestBase;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.CustomerListAdapter;
import com.dorrorix.tos.ui.fragment.CustomerFragment;

import org.json.JSONObject;

/**
 * Helpers the customer-area screen tests share: the Customer tab and its list, a customer's
 * detail, contact records set up at the stand-in, and the close after a save.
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
    protected static View dataRow(RecyclerView list, int dataIndex) {
        return row(list, dataIndex + header(list));
    }

    /** Opens the customer with this name from the tab's list. */
    protected CustomerDetailActivity openDetail(String name) throws Exception {
        for (int i = 0; i < rows(list); i++) {
            if (name.equals(text(dataRow(list, i), R.id.name))) {
                dataRow(list, i).performClick();
                CustomerDetailActivity detail = follow(main, CustomerDetailActivity.class);
                waitFor(() -> name.equals(text(detail, R.id.name)));
                return detail;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    protected JSONObject addRecord(String customerId, String date, String memo) throws Exception {
        return api("POST", "tos/customer/" + customerId + "/record/new/",
                new JSONObject().put("date", date).put("memo", memo).toString()).getJSONObject("contactRecord");
    }

    /** Waits for the toast of a save and the delayed close of the form. */
    protected static void assertDoneWith(Activity form, String toast) throws Exception {
        waitForToast(toast);
        idleFor(1000);
        assertTrue(form.isFinishing());
    }
}
