/*
 * Robolectric tests of the inquiry form, covering both add and edit. Each add test opens the form
 * from the Inquiry tab's title bar and fills it through its chooser screens: contact search in
 * CustomerInfoActivity, destinations through ChooseCountryAndDesActivity or
 * ChooseMultipleDestinationActivity and SearchDestinationActivity, and free text in
 * EditAttrAndAtyActivity and OtherActivity. It then reads the stored inquiry back by its serial
 * through api() and checks each JSON field. Each sub-screen is reached with follow() on the screen
 * that started it, so calls run in the order the app starts them. Edit tests begin at inquiry
 * 501's detail and check both the prefilled form and the detail after saving.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrorix.lib.ui.common.MultipleChoiceView;
import com.dorrorix.tos.R;
import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.ui.InquiryTestBase;
import com.dorrorix.tos.ui.fragment.InquiryFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * J19 add an inquiry (with CustomerInfo, ChooseCountryAndDes, ChooseMultipleDestination,
 * SearchDestination, EditAttrAndAty, Other and the traveller rows) and J20 edit one.
 */
public class EditInquiryActivityTest extends InquiryTestBase {

    /** Inquiry tab → title-bar "+", as InquiryFragment starts the form. */
    private EditInquiryActivity openAddForm() throws Exception {
        // The tab's plus button sits inside the InquiryFragment's view within MainActivity, so
        // that fragment is looked up through the fragment manager before the click.
        loginAdmin();
        MainActivity main = start(MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InquiryFragment) {
                clickTitleRight(f.getView(), 0);
            }
        }
        return follow(main, EditInquiryActivity.class);
    }

    /** Types into SearchDestinationActivity and taps the only result. */
    private void searchAndPick(Activity chooser, int searchId, String key) throws Exception {
        // Each chooser has its own view for opening the search, so the caller passes its id.
        click(chooser, searchId);
        final SearchDestinationActivity search = follow(chooser, SearchDestinationActivity.class);
        type(search, R.id.et_search_destination, key);
        // Idles past the delay before the typed key is sent, then waits for the list. A count of 2
        // means one destination plus the footer, so row 0 is that destination.
        idleFor(500);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.recyc_search_destination_result);
        // one destination and the footer
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        row(results, 0).performClick();
        // Picking a result has to close the search screen so the choice goes back to the chooser.
        assertEquals(true, search.isFinishing());
    }

    /** Picks a contact found by phone in CustomerInfoActivity. */
    private void pickContact(EditInquiryActivity form, String phone) throws Exception {
        click(form, R.id.addOrEditContact);
        CustomerInfoActivity info = follow(form, CustomerInfoActivity.class);
        type(info, R.id.et_phone_search_customer, phone);
        idleFor(500);
        final RecyclerView found = (RecyclerView) info.findViewById(R.id.recyclerView_search_customer);
        // Here one item means one matching customer, and row 0 is picked.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();
        assertEquals(true, info.isFinishing());
    }

    private void pickMainDestination(EditInquiryActivity form, String key) throws Exception {
        click(form, R.id.tv_main_destinations);
        ChooseCountryAndDesActivity chooser = follow(form, ChooseCountryAndDesActivity.class);
        searchAndPick(chooser, R.id.tv_search_country_des, key);
        // The chooser's title-bar button confirms the pick and returns it to the form.
        clickTitleRight(chooser, 0);
    }

    /** Taps the label in a MultipleChoiceView. */
    private static void choose(Activity form, int viewId, int stringId) {
        // Each child of the MultipleChoiceView holds a TextView label, which is matched against
        // the string resource and tapped. A missing label fails the test instead of choosing
        // nothing.
        MultipleChoiceView view = (MultipleChoiceView) form.findViewById(viewId);
        String label = form.getString(stringId);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView tv = findViewOfType(view.getChildAt(i), TextView.class);
            if (label.contentEquals(tv.getText())) {
                tv.performClick();
                return;
            }
        }
        throw new AssertionError("no label " + label);
    }

    /** The inquiry with this serial, as the stand-in stores it. */
    private JSONObject saved(String serial) throws Exception {
        // Every filter is set to all so that only the serial decides the match. Requiring exactly
        // one inquiry also catches a double save.
        JSONArray found = api("GET", "tos/inquiry/find/?q=" + serial + "&status=all&assigned=all&creator=all&start=0", null)
                .getJSONArray("inquiries");
        assertEquals(1, found.length());
        return found.getJSONObject(0);
    }

    @Test
    public void addChecksContactDestinationAndDateThenSaves() throws Exception {
        EditInquiryActivity form = openAddForm();
        type(form, R.id.et_demandOrderNumber, "T19A");
        clickTitleRight(form, 0);
        // Save checks run in order: contact, then main destination, then departure date. Each step
        // below fixes one and exposes the next.
        assertEquals(context.getString(R.string.noContactWarn), errorStrip(form));

        // left at once after typing: the search it was waiting to send is dropped with it
        click(form, R.id.addOrEditContact);
        CustomerInfoActivity left = follow(form, CustomerInfoActivity.class);
        type(left, R.id.et_phone_search_customer, "1380");
        clickTitleBack(left);
        pickContact(form, "13800000002");
        assertEquals("刘洋", text(form, R.id.tv_contact_name));
        assertEquals("13800000002", text(form, R.id.tv_contact_phone));
        clickTitleRight(form, 0);
        assertEquals(context.getString(R.string.noMainDesWarn), errorStrip(form));

        // a destination search cancelled at once drops the search it was waiting to send
        click(form, R.id.tv_main_destinations);
        ChooseCountryAndDesActivity chooser = follow(form, ChooseCountryAndDesActivity.class);
        click(chooser, R.id.tv_search_country_des);
        SearchDestinationActivity cancelled = follow(chooser, SearchDestinationActivity.class);
        type(cancelled, R.id.et_search_destination, "Ni");
        click(cancelled, R.id.tv_cancel_search_destination);
        // The real pick goes through a fresh search screen, and the destination list then shows it
        // as country-city.
        searchAndPick(chooser, R.id.tv_search_country_des, "Nice");
        clickTitleRight(chooser, 0);
        assertEquals(true, text(form, R.id.tv_main_des_list).contains("France-Nice"));
        clickTitleRight(form, 0);
        // please_input is a format string filled with the departure-date label.
        assertEquals(String.format(context.getString(R.string.please_input), context.getString(R.string.departureDate)),
                errorStrip(form));

        click(form, R.id.tv_depart_date_latest);
        pickDate(2020, 5, 10);
        // Picking the latest date shows its delete button. This test fills only the latest date
        // and others fill only the earliest, and either one passes the date check.
        assertEquals(View.VISIBLE, form.findViewById(R.id.delete_latest).getVisibility());
        clickTitleRight(form, 0);
        waitForToast(context.getString(R.string.add_success));
        idleFor(1000);
        assertEquals(true, form.isFinishing());

        JSONObject inquiry = saved("T19A");
        assertEquals("刘洋", inquiry.getJSONObject("contact").getString("name"));
        assertEquals("2020-05-10", inquiry.getJSONObject("depart").getString("latest"));
        // Two adults are saved though none were typed, so two is the form's default.
        assertEquals(2, inquiry.getJSONObject("people").getInt("adults"));
        assertEquals("Nice", inquiry.getJSONArray("destinations").getJSONObject(1).getString("name_en"));
    }

    @Test
    public void addSendsEveryPartOfTheForm() throws Exception {
        EditInquiryActivity form = openAddForm();
        type(form, R.id.et_demandOrderNumber, "T19B");
        pickContact(form, "13800000004");
        pickMainDestination(form, "Kyoto");

        click(form, R.id.tv_depart_city);
        ChooseMultipleDestinationActivity cities = follow(form, ChooseMultipleDestinationActivity.class);
        searchAndPick(cities, R.id.tv_search_destination, "Shanghai");
        clickTitleRight(cities, 0);
        assertEquals("Shanghai", text(form, R.id.tv_depart_city));

        click(form, R.id.tv_attractionsAndActivities);
        EditAttrAndAtyActivity attractions = follow(form, EditAttrAndAtyActivity.class);
        type(attractions, R.id.et_AttractionsAndActivities, "看红叶");
        clickTitleRight(attractions, 0);
        assertEquals("看红叶", text(form, R.id.tv_attractionsAndActivities));

        click(form, R.id.tv_nextTimeToFollowUp);
        OtherActivity followUp = follow(form, OtherActivity.class);
        type(followUp, R.id.et_other, "周五下午");
        clickTitleRight(followUp, 0);
        click(form, R.id.tv_otherDemands);
        OtherActivity other = follow(form, OtherActivity.class);
        type(other, R.id.et_other, "需要办签证");
        clickTitleRight(other, 0);

        click(form, R.id.tv_depart_date_earliest);
        pickDate(2020, 11, 1);
        click(form, R.id.tv_accounting_method);
        pickOption(context.getString(R.string.perCapita));
        // The budget field truncates to two decimals rather than rounding: 8000.456 shows as
        // 8000.45, and that value is saved as avg.
        type(form, R.id.et_inputBudget, "8000.456");
        assertEquals("8000.45", text(form, R.id.et_inputBudget));
        click(form, R.id.tv_choose_currency);
        // Currency is picked by the label at index 2 of its string-id table, and the saved
        // currency code is that same index, 2.
        pickOption(context.getString(Constants.CURRENCY_STRING_IDS[2]));
        type(form, R.id.et_adult_count, "3");
        type(form, R.id.et_childrenCount, "1");
        type(form, R.id.et_playDays, "8");
        // Tapping this box is what saves duration.flexible as true.
        click(form, R.id.canAdjustPlayDays);

        // Each option is chosen by the label at an index in its string-id table, and the saved
        // code array holds that index: hotel index 3 saves [3] and travel type 5 saves [5].
        choose(form, R.id.travelTypeMultipleChoiceView, Constants.TRAVEL_TYPE_STRING_IDS[5]);
        choose(form, R.id.hotelMultipleChoiceView, Constants.HOTEL_STR_IDS[3]);
        choose(form, R.id.diningRequirementsMultipleChoiceView, Constants.DINING_REQUIREMENTS_STR_IDS[1]);
        choose(form, R.id.aircraftMultipleChoiceView, Constants.PLANE_STR_IDS[2]);
        choose(form, R.id.useCarMultipleChoiceView, Constants.CAR_STR_IDS[1]);
        choose(form, R.id.touristGuideMultipleChoiceView, Constants.GUIDE_STR_IDS[1]);
        choose(form, R.id.teamLeaderMultipleChoiceView, Constants.TEAM_LEADER_STR_IDS[1]);

        clickTitleRight(form, 0);
        waitForToast(context.getString(R.string.add_success));

        JSONObject inquiry = saved("T19B");
        assertEquals("Shanghai", inquiry.getJSONArray("departCity").getJSONObject(0).getString("name_en"));
        assertEquals("看红叶", inquiry.getString("arrangements"));
        assertEquals("周五下午", inquiry.getString("contactTime"));
        JSONObject requirements = inquiry.getJSONObject("requirements");
        assertEquals("需要办签证", requirements.getString("memo"));
        assertEquals("[3]", requirements.getJSONArray("hotels").toString());
        assertEquals("[1]", requirements.getJSONArray("dining").toString());
        assertEquals("[2]", requirements.getJSONArray("plane").toString());
        assertEquals("[1]", requirements.getJSONArray("vehicle").toString());
        assertEquals("[1]", requirements.getJSONArray("guide").toString());
        assertEquals("[1]", requirements.getJSONArray("groupLeader").toString());
        assertEquals("[5]", inquiry.getJSONArray("category").toString());
        assertEquals(8000.45, inquiry.getJSONObject("budget").getDouble("avg"), 0.001);
        assertEquals(2, inquiry.getJSONObject("budget").getInt("currency"));
        assertEquals(3, inquiry.getJSONObject("people").getInt("adults"));
        assertEquals(1, inquiry.getJSONObject("people").getInt("children"));
        assertEquals(8, inquiry.getJSONObject("duration").getInt("days"));
        assertEquals(true, inquiry.getJSONObject("duration").getBoolean("flexible"));
        assertEquals("2020-11-01", inquiry.getJSONObject("depart").getString("earliest"));
    }

    @Test
    public void newContactIsCheckedWarnedAboutARepeatedPhoneAndCreated() throws Exception {
        EditInquiryActivity form = openAddForm();
        click(form, R.id.addOrEditContact);
        final CustomerInfoActivity info = follow(form, CustomerInfoActivity.class);
        String pleaseInput = context.getString(R.string.please_input);
        // Each save press exposes the next problem in turn: a missing name, a missing phone, a
        // phone that is too long, then a bad phone format.
        clickTitleRight(info, 0);
        assertEquals(String.format(pleaseInput, context.getString(R.string.name)), errorStrip(info));
        type(info, R.id.et_name_search_customer, "陈静");
        clickTitleRight(info, 0);
        assertEquals(String.format(pleaseInput, context.getString(R.string.mobile)), errorStrip(info));
        // This phone has 21 digits, which is over the limit.
        type(info, R.id.et_phone_search_customer, "138000000011234567890");
        clickTitleRight(info, 0);
        assertEquals(context.getString(R.string.mobile_too_long), errorStrip(info));
        type(info, R.id.et_phone_search_customer, "138-0000");
        clickTitleRight(info, 0);
        assertEquals(context.getString(R.string.input_correct_phone), errorStrip(info));

        // a listed customer already has this phone: saving asks first
        type(info, R.id.et_phone_search_customer, "13800000001");
        // Waits out the search delay so the existing customer with this phone is listed before
        // save is pressed.
        idleFor(500);
        final RecyclerView found = (RecyclerView) info.findViewById(R.id.recyclerView_search_customer);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        clickTitleRight(info, 0);
        assertEquals(context.getString(R.string.repeatCustomerWarn), warnMessage());
        confirmWarn();
        // Confirming sets the typed name and phone as the form's contact and closes the screen.
        waitFor(info::isFinishing);
        assertEquals("陈静", text(form, R.id.tv_contact_name));
        assertEquals("13800000001", text(form, R.id.tv_contact_phone));
    }

    @Test
    public void travellersAreAddedAndEditedThroughTheirRows() throws Exception {
        EditInquiryActivity form = openAddForm();
        final RecyclerView travellers = (RecyclerView) form.findViewById(R.id.addVisitorsRecyclerView);
        // A new form holds only the add row, so a count of 1 means no travellers yet.
        assertEquals(1, travellers.getAdapter().getItemCount());

        // the add row: a new customer is created in CustomerInfoActivity
        row(travellers, 0).performClick();
        final CustomerInfoActivity info = follow(form, CustomerInfoActivity.class);
        type(info, R.id.et_name_search_customer, "孙小圣");
        type(info, R.id.et_phone_search_customer, "13700000009");
        idleFor(500);
        clickTitleRight(info, 0);
        waitFor(info::isFinishing);
        // The created traveller goes in before the add row, giving a count of 2 with the traveller
        // at row 0.
        assertEquals(2, travellers.getAdapter().getItemCount());
        assertEquals("孙小圣", rowText(travellers, 0, R.id.tv_visitor_name));

        // a traveller row: EditCustomerActivity for result 2
        row(travellers, 0).performClick();
        // The row starts EditCustomerActivity for a result with REQ_CODE_EDIT_VISITOER. Because
        // that start is only recorded, the test starts the activity from the same intent and
        // delivers its result with returnToParent.
        ShadowActivity.IntentForResult toEdit = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(EditInquiryActivity.REQ_CODE_EDIT_VISITOER, toEdit.requestCode);
        final EditCustomerActivity edit = start(EditCustomerActivity.class, toEdit.intent);
        type(edit, R.id.etName, "孙大圣");
        clickTitleRight(edit, 0);
        waitFor(edit::isFinishing);
        returnToParent(form, toEdit.intent, edit);
        // The count stays 2 because the edit replaces the row in place instead of adding one.
        assertEquals(2, travellers.getAdapter().getItemCount());
        assertEquals("孙大圣", rowText(travellers, 0, R.id.tv_visitor_name));

        pickContact(form, "13800000001");
        pickMainDestination(form, "Osaka");
        click(form, R.id.tv_depart_date_earliest);
        pickDate(2020, 3, 3);
        type(form, R.id.et_demandOrderNumber, "T19C");
        clickTitleRight(form, 0);
        waitForToast(context.getString(R.string.add_success));
        assertEquals("孙大圣", saved("T19C").getJSONArray("travellers").getJSONObject(0).getString("name"));
    }

    /**
     * Called twice on one detail in some tests. The serial check confirms the form has been filled
     * before anything is typed into it.
     */
    private EditInquiryActivity openEditForm(InquiryDetailActivity detail) {
        clickTitleRight(detail, 0);
        EditInquiryActivity form = follow(detail, EditInquiryActivity.class);
        // filled on the first window focus
        assertEquals("20190520001", text(form, R.id.et_demandOrderNumber));
        return form;
    }

    private InquiryDetailActivity openDetail() throws Exception {
        loginAdmin();
        return openInquiryDetail("501");
    }

    @Test
    public void editIsPrefilledAndTheDetailShowsTheChange() throws Exception {
        InquiryDetailActivity detail = openDetail();
        EditInquiryActivity form = openEditForm(detail);
        assertEquals("陈静", text(form, R.id.tv_contact_name));
        assertEquals("1", text(form, R.id.et_adult_count));
        assertEquals("7", text(form, R.id.et_playDays));
        assertEquals("2019-07-01", text(form, R.id.tv_depart_date_earliest));
        assertEquals("Beijing", text(form, R.id.tv_depart_city));
        // Subtracting the add row leaves the single traveller that inquiry 501 has.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.addVisitorsRecyclerView)).getAdapter().getItemCount() - 1);

        type(form, R.id.et_adult_count, "2");
        type(form, R.id.et_inputBudget, "12000000");
        // With the latest date cleared, the detail shows the earliest date as the departure date
        // after saving.
        click(form, R.id.delete_latest);
        clickTitleRight(form, 0);
        waitForToast(context.getString(R.string.edit_success));
        // The detail shows the new adult count after the save without being reopened.
        assertEquals("2 " + context.getString(R.string.adult) + ", 1 " + context.getString(R.string.children),
                text(detail, R.id.tv_children_detail));
        assertEquals("2019-07-01", text(detail, R.id.tv_departure_date));
        idleFor(1000);
        assertEquals(true, form.isFinishing());

        // the saved budget comes back written out in full, and saves again as it is
        form = openEditForm(detail);
        // A budget of 12000000 comes back in full digits, not exponent form, so saving again sends
        // the same value and succeeds.
        assertEquals("12000000", text(form, R.id.et_inputBudget));
        // Clears recorded toasts so the wait below matches this second save's toast, not the first
        // one's.
        ShadowToast.reset();
        clickTitleRight(form, 0);
        waitForToast(context.getString(R.string.edit_success));
    }

    @Test
    public void editBackLeavesAtOnceWhenUnchangedAndAsksWhenChanged() throws Exception {
        InquiryDetailActivity detail = openDetail();
        // 501 has travel types, hotel, dining and other requirement codes selected
        EditInquiryActivity form = openEditForm(detail);
        // With nothing changed, back closes the form at once with no dialog.
        clickTitleBack(form);
        assertEquals(true, form.isFinishing());

        form = openEditForm(detail);
        // Tapping one travel type changes the loaded selection, which is enough for back to warn.
        // Confirming the warning discards the change and closes the form.
        choose(form, R.id.travelTypeMultipleChoiceView, Constants.TRAVEL_TYPE_STRING_IDS[1]);
        clickTitleBack(form);
        assertEquals(context.getString(R.string.hasEditedWarn), warnMessage());
        assertEquals(false, form.isFinishing());
        confirmWarn();
        assertEquals(true, form.isFinishing());
    }
}
