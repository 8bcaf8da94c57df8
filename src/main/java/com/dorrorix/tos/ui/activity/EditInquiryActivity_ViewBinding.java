/*
 * Looks up the inquiry form's views in source, writes most of them into the activity's fields and
 * attaches a debounced click listener to twelve views, each forwarding to one activity method. The
 * twelve clickable views are also kept here so unbind() can detach their listeners; four of them
 * (add-or-edit contact, main destinations, next follow-up time, other demands) have no activity
 * field at all. unbind() nulls the fields, detaches the listeners, then clears target, and works
 * only once after construction.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.lib.ui.common.MultipleChoiceView;
import com.dorrorix.tos.R;

/**
 * Binds the inquiry form's 26 views and its 12 click handlers. unbind() undoes this once.
 */
public class EditInquiryActivity_ViewBinding<T extends EditInquiryActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind(); null afterwards, which is how a second
   * unbind() is detected.
   */
  protected T target;

  /**
   * These twelve fields exist only so unbind() can remove each listener; they are not written into
   * the activity.
   */
  private View viewAddOrEditContact;

  private View viewTvMainDestinations;

  private View viewTvDepartCity;

  private View viewTvAttractionsAndActivities;

  private View viewTvDepartDateEarliest;

  private View viewTvDepartDateLatest;

  private View viewTvNextTimeToFollowUp;

  private View viewTvAccountingMethod;

  private View viewTvChooseCurrency;

  private View viewTvOtherDemands;

  private View viewDeleteEarliest;

  private View viewDeleteLatest;

  /**
   * target is final because every anonymous listener below captures it.
   */
  public EditInquiryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Only a click handler is bound here; the view goes into no activity field, so unbind()
    // reaches it only through viewAddOrEditContact.
    view = finder.findRequiredView(source, R.id.addOrEditContact, "method 'addOrEditContact'");
    viewAddOrEditContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so addOrEditContact receives this same view as its argument.
        target.addOrEditContact(p0);
      }
    });
    // Plain field lookups throw if the id is absent or the view has the wrong type; the quoted
    // field name goes into that error.
    target.mTvContactName = finder.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
    target.mTvContactPhone = finder.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
    target.mEtDemandOrderNumber = finder.findRequiredViewAsType(source, R.id.et_demandOrderNumber, "field 'mEtDemandOrderNumber'", EditText.class);
    // The field comes from R.id.tv_main_des_list, while the main destinations click handler is
    // bound further down on R.id.tv_main_destinations, a separate id.
    target.mTvMainDestinations = finder.findRequiredViewAsType(source, R.id.tv_main_des_list, "field 'mTvMainDestinations'", TextView.class);
    // The same view serves as field and click target: findRequiredView fetches it once, castView
    // checks it is a TextView, and the untyped reference is kept for unbind().
    view = finder.findRequiredView(source, R.id.tv_attractionsAndActivities, "field 'mTvtAtractionsAndActivities' and method 'attractionsAndActivities'");
    target.mTvtAtractionsAndActivities = finder.castView(view, R.id.tv_attractionsAndActivities, "field 'mTvtAtractionsAndActivities'", TextView.class);
    viewTvAttractionsAndActivities = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable runs on the main thread, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attractionsAndActivities(p0);
      }
    });
    // Seven MultipleChoiceView fields are bound in all, each only looked up and stored with no
    // listener attached here.
    target.mTravelTypeMultipleChoiceView = finder.findRequiredViewAsType(source, R.id.travelTypeMultipleChoiceView, "field 'mTravelTypeMultipleChoiceView'", MultipleChoiceView.class);
    // The three traveller-count EditTexts get no listener here; only their references are stored.
    target.mEtAdultCount = finder.findRequiredViewAsType(source, R.id.et_adult_count, "field 'mEtAdultCount'", EditText.class);
    target.mEtChildrenCount = finder.findRequiredViewAsType(source, R.id.et_childrenCount, "field 'mEtChildrenCount'", EditText.class);
    target.mEtChildrenUnder2YearsOfAge = finder.findRequiredViewAsType(source, R.id.et_childrenUnder2YearsOfAge, "field 'mEtChildrenUnder2YearsOfAge'", EditText.class);
    // Accounting method and currency each pair a field with a click handler; both handlers receive
    // the tapped TextView as p0.
    view = finder.findRequiredView(source, R.id.tv_accounting_method, "field 'mTvAccountingMethod' and method 'accountingMethod'");
    target.mTvAccountingMethod = finder.castView(view, R.id.tv_accounting_method, "field 'mTvAccountingMethod'", TextView.class);
    viewTvAccountingMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountingMethod(p0);
      }
    });
    target.mEtInputBudget = finder.findRequiredViewAsType(source, R.id.et_inputBudget, "field 'mEtInputBudget'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_choose_currency, "field 'mTvChooseCurrency' and method 'chooseCurrency'");
    target.mTvChooseCurrency = finder.castView(view, R.id.tv_choose_currency, "field 'mTvChooseCurrency'", TextView.class);
    viewTvChooseCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCurrency(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_depart_city, "field 'mTvDepartCity' and method 'choiceDepartCity'");
    target.mTvDepartCity = finder.castView(view, R.id.tv_depart_city, "field 'mTvDepartCity'", TextView.class);
    viewTvDepartCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceDepartCity(p0);
      }
    });
    // Play days and the adjust-days CheckBox are stored without listeners; this binding does not
    // watch the check state.
    target.mEtPlayDays = finder.findRequiredViewAsType(source, R.id.et_playDays, "field 'mEtPlayDays'", EditText.class);
    target.mCkCanAdjustPlayDays = finder.findRequiredViewAsType(source, R.id.canAdjustPlayDays, "field 'mCkCanAdjustPlayDays'", CheckBox.class);
    // The earliest and latest depart dates each pair with a delete icon; the date cells pass the
    // tapped view to their handlers while the delete icons call no-argument methods.
    view = finder.findRequiredView(source, R.id.tv_depart_date_earliest, "field 'mTvEarliestDepartDate' and method 'earliestDepartDate'");
    target.mTvEarliestDepartDate = finder.castView(view, R.id.tv_depart_date_earliest, "field 'mTvEarliestDepartDate'", TextView.class);
    viewTvDepartDateEarliest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earliestDepartDate(p0);
      }
    });
    // onDeleteEarliestClicked takes no argument, so the tapped view p0 is not passed on.
    view = finder.findRequiredView(source, R.id.delete_earliest, "field 'mIvDeleteEarliest' and method 'onDeleteEarliestClicked'");
    target.mIvDeleteEarliest = finder.castView(view, R.id.delete_earliest, "field 'mIvDeleteEarliest'", ImageView.class);
    viewDeleteEarliest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteEarliestClicked();
      }
    });
    // The latest delete icon is bound before the latest date cell; each lookup is independent, all
    // reading from the same source.
    view = finder.findRequiredView(source, R.id.delete_latest, "field 'mIvDeleteLatest' and method 'onDeleteLatestClicked'");
    target.mIvDeleteLatest = finder.castView(view, R.id.delete_latest, "field 'mIvDeleteLatest'", ImageView.class);
    viewDeleteLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteLatestClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_depart_date_latest, "field 'mTvLatestDepartDate' and method 'latestDepartDate'");
    target.mTvLatestDepartDate = finder.castView(view, R.id.tv_depart_date_latest, "field 'mTvLatestDepartDate'", TextView.class);
    viewTvDepartDateLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.latestDepartDate(p0);
      }
    });
    // Six of the MultipleChoiceView fields are bound in a row here, with no listeners.
    target.mHotelMultipleChoiceView = finder.findRequiredViewAsType(source, R.id.hotelMultipleChoiceView, "field 'mHotelMultipleChoiceView'", MultipleChoiceView.class);
    target.mDiningRequirementsMultipleChoiceView = finder.findRequiredViewAsType(source, R.id.diningRequirementsMultipleChoiceView, "field 'mDiningRequirementsMultipleChoiceView'", MultipleChoiceView.class);
    target.mAircraftMultipleChoiceView = finder.findRequiredViewAsType(source, R.id.aircraftMultipleChoiceView, "field 'mAircraftMultipleChoiceView'", MultipleChoiceView.class);
    target.mUseCarMultipleChoiceView = finder.findRequiredViewAsType(source, R.id.useCarMultipleChoiceView, "field 'mUseCarMultipleChoiceView'", MultipleChoiceView.class);
    target.mTouristGuideMultipleChoiceView = finder.findRequiredViewAsType(source, R.id.touristGuideMultipleChoiceView, "field 'mTouristGuideMultipleChoiceView'", MultipleChoiceView.class);
    target.mTeamLeaderMultipleChoiceView = finder.findRequiredViewAsType(source, R.id.teamLeaderMultipleChoiceView, "field 'mTeamLeaderMultipleChoiceView'", MultipleChoiceView.class);
    // The visitors RecyclerView is only looked up and stored; this binding sets no adapter or
    // layout manager on it.
    target.mAddVisitorsRecyclerView = finder.findRequiredViewAsType(source, R.id.addVisitorsRecyclerView, "field 'mAddVisitorsRecyclerView'", RecyclerView.class);
    // This is the clickable main destinations view; it gets a handler but no field of its own.
    view = finder.findRequiredView(source, R.id.tv_main_destinations, "method 'choiceMainDestination'");
    viewTvMainDestinations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceMainDestination(p0);
      }
    });
    // Next follow-up time gets a handler only; nextTimeToFollowUp receives the tapped view.
    view = finder.findRequiredView(source, R.id.tv_nextTimeToFollowUp, "method 'nextTimeToFollowUp'");
    viewTvNextTimeToFollowUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextTimeToFollowUp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_otherDemands, "method 'clickOtherDemands'");
    viewTvOtherDemands = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickOtherDemands takes no argument, so this handler ignores p0.
        target.clickOtherDemands();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; throwing here keeps a repeat call from touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field the constructor set, so the activity keeps no view references through
    // them.
    target.mTvContactName = null;
    target.mTvContactPhone = null;
    target.mEtDemandOrderNumber = null;
    target.mTvMainDestinations = null;
    target.mTvtAtractionsAndActivities = null;
    target.mTravelTypeMultipleChoiceView = null;
    target.mEtAdultCount = null;
    target.mEtChildrenCount = null;
    target.mEtChildrenUnder2YearsOfAge = null;
    target.mTvAccountingMethod = null;
    target.mEtInputBudget = null;
    target.mTvChooseCurrency = null;
    target.mTvDepartCity = null;
    target.mEtPlayDays = null;
    target.mCkCanAdjustPlayDays = null;
    target.mTvEarliestDepartDate = null;
    target.mIvDeleteEarliest = null;
    target.mIvDeleteLatest = null;
    target.mTvLatestDepartDate = null;
    target.mHotelMultipleChoiceView = null;
    target.mDiningRequirementsMultipleChoiceView = null;
    target.mAircraftMultipleChoiceView = null;
    target.mUseCarMultipleChoiceView = null;
    target.mTouristGuideMultipleChoiceView = null;
    target.mTeamLeaderMultipleChoiceView = null;
    target.mAddVisitorsRecyclerView = null;

    // Removing each listener drops its captured reference to target; the held views are then
    // nulled so this binding keeps none either.
    viewAddOrEditContact.setOnClickListener(null);
    viewAddOrEditContact = null;
    viewTvMainDestinations.setOnClickListener(null);
    viewTvMainDestinations = null;
    viewTvDepartCity.setOnClickListener(null);
    viewTvDepartCity = null;
    viewTvAttractionsAndActivities.setOnClickListener(null);
    viewTvAttractionsAndActivities = null;
    viewTvDepartDateEarliest.setOnClickListener(null);
    viewTvDepartDateEarliest = null;
    viewTvDepartDateLatest.setOnClickListener(null);
    viewTvDepartDateLatest = null;
    viewTvNextTimeToFollowUp.setOnClickListener(null);
    viewTvNextTimeToFollowUp = null;
    viewTvAccountingMethod.setOnClickListener(null);
    viewTvAccountingMethod = null;
    viewTvChooseCurrency.setOnClickListener(null);
    viewTvChooseCurrency = null;
    viewTvOtherDemands.setOnClickListener(null);
    viewTvOtherDemands = null;
    viewDeleteEarliest.setOnClickListener(null);
    viewDeleteEarliest = null;
    viewDeleteLatest.setOnClickListener(null);
    viewDeleteLatest = null;

    // Cleared last so the null check at the top catches any later call.
    this.target = null;
  }
}
