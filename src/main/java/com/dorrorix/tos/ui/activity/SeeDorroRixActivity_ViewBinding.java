/*
 * All binding happens in the constructor. Each view is looked up as required, and each click goes
 * through a debounced listener to the matching method on the activity. Only back receives the
 * clicked view; the other six handlers take no arguments. unbind clears the listeners in the same
 * order they were added and nulls target last, so any later call throws.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the trip-name field and seven click targets of SeeDorroRixActivity. Each clickable view is
 * kept so unbind can clear its listener.
 */
public class SeeDorroRixActivity_ViewBinding<T extends SeeDorroRixActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  private View mBackView;

  private View mWeChatRoadbookView;

  private View mPdfDisplayView;

  private View mMobileApplicationView;

  private View mItineraryWechatView;

  private View mItineraryPdfView;

  private View mItineraryDocxView;

  public SeeDorroRixActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for every clickable view, and each view is copied to its own field
    // before the next lookup overwrites it.
    View view;
    target.mTvTripName = finder.findRequiredViewAsType(source, R.id.tv_trip_name, "field 'mTvTripName'", TextView.class);
    // A required lookup fails when the id is not in the layout; its description names the method
    // being bound, for the error message.
    view = finder.findRequiredView(source, R.id.img_back_see_dorrorix, "method 'back'");
    mBackView = view;
    // Debouncing suppresses quick repeat clicks, so a double tap starts one screen or one request,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weChatRoadbook, "method 'clickWeChatRoadbook'");
    mWeChatRoadbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeChatRoadbook();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pdf_display, "method 'clickPDFDisplay'");
    mPdfDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPDFDisplay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile_application, "method 'clickMobileApplication'");
    mMobileApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMobileApplication();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_itinerary_wechat, "method 'onItineraryWechatClicked'");
    mItineraryWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItineraryWechatClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_itinerary_pdf, "method 'onItineraryPdfClicked'");
    mItineraryPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItineraryPdfClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_itinerary_docx, "method 'onItineraryDocxClicked'");
    mItineraryDocxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItineraryDocxClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only one view field lives on the activity; the clickable views are held in this binding's
    // own fields.
    target.mTvTripName = null;

    // Clearing each listener drops the reference it holds to the activity through target.
    mBackView.setOnClickListener(null);
    mBackView = null;

    mWeChatRoadbookView.setOnClickListener(null);
    mWeChatRoadbookView = null;

    mPdfDisplayView.setOnClickListener(null);
    mPdfDisplayView = null;

    mMobileApplicationView.setOnClickListener(null);
    mMobileApplicationView = null;

    mItineraryWechatView.setOnClickListener(null);
    mItineraryWechatView = null;

    mItineraryPdfView.setOnClickListener(null);
    mItineraryPdfView = null;

    mItineraryDocxView.setOnClickListener(null);
    mItineraryDocxView = null;

    this.target = null;
  }
}
