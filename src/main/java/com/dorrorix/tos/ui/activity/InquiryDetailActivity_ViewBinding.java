/*
 * Looks up the inquiry detail screen's views in a source through a Finder and stores them in
 * fields of an InquiryDetailActivity. It also routes clicks on four views to the activity's own
 * handler methods. The constructor does all lookups and listener setup at once, with Finder
 * resolving each id against the source object. unbind reverses this: it clears every field,
 * detaches the four listeners, and drops the target. It must run at most once per binding, since a
 * second call throws.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.dorrorix.tos.R;

/**
 * The type parameter lets subclasses of InquiryDetailActivity reuse this binding while still
 * reaching the same package-visible fields and handler methods.
 */
public class InquiryDetailActivity_ViewBinding<T extends InquiryDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards serves as the already-unbound marker
   * checked in unbind.
   */
  protected T target;

  /**
   * The click-bearing views are kept here, not only on the target, so unbind can detach their
   * listeners even where the target has no field for them.
   */
  private View viewTvProcessingOrders;

  private View viewSeeFollowUpRecord;

  private View viewInquiryActionLog;

  private View viewLinSubmitRoadBook;

  /**
   * Each required lookup fails if its id is absent from the source. The quoted description strings
   * only name the field or method in that failure's message, so a layout missing any of these ids
   * cannot be bound.
   */
  public InquiryDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLinContent = finder.findRequiredViewAsType(source, R.id.aid_lin_content, "field 'mLinContent'", LinearLayout.class);
    target.mImgCall = finder.findRequiredViewAsType(source, R.id.aid_img_call, "field 'mImgCall'", ImageView.class);
    target.mRecycCustomer = finder.findRequiredViewAsType(source, R.id.recyc_custoemrs_detail, "field 'mRecycCustomer'", RecyclerView.class);
    target.mTvWhenContact = finder.findRequiredViewAsType(source, R.id.tv_when_contact, "field 'mTvWhenContact'", TextView.class);
    target.mImgimgRightSubmitRoadBook = finder.findRequiredViewAsType(source, R.id.img_right_submitRoadBook, "field 'mImgimgRightSubmitRoadBook'", ImageView.class);
    target.mRefreshView = finder.findRequiredViewAsType(source, R.id.refresh_inquiry_detail, "field 'mRefreshView'", XRefreshView.class);
    // One lookup serves both the field and the click handler. castView then checks that the same
    // view is a TextView before storing it, so the click wiring and the field always refer to one
    // object.
    view = finder.findRequiredView(source, R.id.tv_processingOrders, "field 'mTvProcessingOrders' and method 'processingOrders'");
    target.mTvProcessingOrders = finder.castView(view, R.id.tv_processingOrders, "field 'mTvProcessingOrders'", TextView.class);
    viewTvProcessingOrders = view;
    // Because the debouncing listener drops repeat clicks that arrive before it re-enables itself,
    // a quick double tap calls processingOrders once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processingOrders(p0);
      }
    });
    target.mLinDepart = finder.findRequiredViewAsType(source, R.id.lin_depart_basic_needs, "field 'mLinDepart'", LinearLayout.class);
    target.mLinPlayDays = finder.findRequiredViewAsType(source, R.id.lin_playDays_basic_needs, "field 'mLinPlayDays'", LinearLayout.class);
    target.mLinNumberOfTrips = finder.findRequiredViewAsType(source, R.id.lin_numberOfTrips_basic_needs, "field 'mLinNumberOfTrips'", LinearLayout.class);
    target.mLinBudget = finder.findRequiredViewAsType(source, R.id.lin_budget_basic_needs, "field 'mLinBudget'", LinearLayout.class);
    target.mTvRequisitionNumber = finder.findRequiredViewAsType(source, R.id.tv_requisitionNumber, "field 'mTvRequisitionNumber'", TextView.class);
    target.mTvAssigned = finder.findRequiredViewAsType(source, R.id.tv_assigned, "field 'mTvAssigned'", TextView.class);
    target.mTvtAssignedTo = finder.findRequiredViewAsType(source, R.id.tv_assignedTo, "field 'mTvtAssignedTo'", TextView.class);
    target.mTvContactNameAndPhone = finder.findRequiredViewAsType(source, R.id.tv_contact_name_and_phone, "field 'mTvContactNameAndPhone'", TextView.class);
    target.mTvTripName = finder.findRequiredViewAsType(source, R.id.tv_tripName, "field 'mTvTripName'", TextView.class);
    target.mTvMainDes = finder.findRequiredViewAsType(source, R.id.tv_main_destinations, "field 'mTvMainDes'", TextView.class);
    target.mTvAttractionsAndActivities = finder.findRequiredViewAsType(source, R.id.tv_attractionsAndActivities_detail, "field 'mTvAttractionsAndActivities'", TextView.class);
    target.mTvTravelType = finder.findRequiredViewAsType(source, R.id.tv_travelType_detail, "field 'mTvTravelType'", TextView.class);
    target.mTvChildren = finder.findRequiredViewAsType(source, R.id.tv_children_detail, "field 'mTvChildren'", TextView.class);
    target.mTvBudget = finder.findRequiredViewAsType(source, R.id.tv_budget_detail, "field 'mTvBudget'", TextView.class);
    target.mTvDepartCitys = finder.findRequiredViewAsType(source, R.id.tv_depart_city_detail, "field 'mTvDepartCitys'", TextView.class);
    target.mTvPlayDays = finder.findRequiredViewAsType(source, R.id.tv_paly_days_detail, "field 'mTvPlayDays'", TextView.class);
    target.mTvDepartureDate = finder.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'mTvDepartureDate'", TextView.class);
    target.mllDepartureDateLayout = finder.findRequiredViewAsType(source, R.id.tv_departure_date_layout, "field 'mllDepartureDateLayout'", LinearLayout.class);
    target.mTvEarliest = finder.findRequiredViewAsType(source, R.id.tv_earliest_detail, "field 'mTvEarliest'", TextView.class);
    target.mTvLatest = finder.findRequiredViewAsType(source, R.id.tv_latest_detail, "field 'mTvLatest'", TextView.class);
    target.mTvHotelClass = finder.findRequiredViewAsType(source, R.id.tv_hotelClass_detail, "field 'mTvHotelClass'", TextView.class);
    target.mTvDiningStandards = finder.findRequiredViewAsType(source, R.id.tv_diningStandards, "field 'mTvDiningStandards'", TextView.class);
    target.mTvPlane = finder.findRequiredViewAsType(source, R.id.tv_plane_detail, "field 'mTvPlane'", TextView.class);
    target.mTvUseCar = finder.findRequiredViewAsType(source, R.id.tv_user_car_detail, "field 'mTvUseCar'", TextView.class);
    target.mTvGuide = finder.findRequiredViewAsType(source, R.id.tv_guide_detal, "field 'mTvGuide'", TextView.class);
    target.mTvTeamLeader = finder.findRequiredViewAsType(source, R.id.tv_team_leader_detail, "field 'mTvTeamLeader'", TextView.class);
    target.mTvOtherDemands = finder.findRequiredViewAsType(source, R.id.tv_otherDemands_detail, "field 'mTvOtherDemands'", TextView.class);
    // This view backs only a click handler, with no activity field, so viewSeeFollowUpRecord is
    // the sole reference kept to it. The same pattern applies to the two bindings below.
    view = finder.findRequiredView(source, R.id.seeFollowUpRecord, "method 'seeFollowUpRecord'");
    viewSeeFollowUpRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeFollowUpRecord(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inquiryActionLog, "method 'showInquiryActionLog'");
    viewInquiryActionLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInquiryActionLog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_submitRoadBook, "method 'submitRoadBook'");
    viewLinSubmitRoadBook = view;
    // Like the other listeners, this anonymous class captures target. The activity therefore stays
    // reachable from the view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRoadBook(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing below act on one
    // reference.
    T target = this.target;
    // Guards against a second unbind. Without it, the listener fields, already null, would throw a
    // less clear NullPointerException at the first setOnClickListener call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the views be collected even if the activity object outlives its
    // layout.
    target.mLinContent = null;
    target.mImgCall = null;
    target.mRecycCustomer = null;
    target.mTvWhenContact = null;
    target.mImgimgRightSubmitRoadBook = null;
    target.mRefreshView = null;
    target.mTvProcessingOrders = null;
    target.mLinDepart = null;
    target.mLinPlayDays = null;
    target.mLinNumberOfTrips = null;
    target.mLinBudget = null;
    target.mTvRequisitionNumber = null;
    target.mTvAssigned = null;
    target.mTvtAssignedTo = null;
    target.mTvContactNameAndPhone = null;
    target.mTvTripName = null;
    target.mTvMainDes = null;
    target.mTvAttractionsAndActivities = null;
    target.mTvTravelType = null;
    target.mTvChildren = null;
    target.mTvBudget = null;
    target.mTvDepartCitys = null;
    target.mTvPlayDays = null;
    target.mTvDepartureDate = null;
    target.mllDepartureDateLayout = null;
    target.mTvEarliest = null;
    target.mTvLatest = null;
    target.mTvHotelClass = null;
    target.mTvDiningStandards = null;
    target.mTvPlane = null;
    target.mTvUseCar = null;
    target.mTvGuide = null;
    target.mTvTeamLeader = null;
    target.mTvOtherDemands = null;

    // Removing each listener breaks the link from view to activity that the captured target
    // creates. Nulling the field afterwards releases the view from this binding as well.
    viewTvProcessingOrders.setOnClickListener(null);
    viewTvProcessingOrders = null;
    viewSeeFollowUpRecord.setOnClickListener(null);
    viewSeeFollowUpRecord = null;
    viewInquiryActionLog.setOnClickListener(null);
    viewInquiryActionLog = null;
    viewLinSubmitRoadBook.setOnClickListener(null);
    viewLinSubmitRoadBook = null;

    // Cleared last, after all other cleanup has succeeded, so a later unbind call reaches the
    // guard above and throws.
    this.target = null;
  }
}
