/*
 * Binds PDFDisplayActivity's views. The constructor looks up five required views by id, stores
 * them in the activity's fields and wires the see-PDF button to seePDF(). unbind() reverses all of
 * it. Each binding is built once and unbound once; a second unbind() throws.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Implementation of {@link Unbinder} for {@link PDFDisplayActivity}
 */
public class PDFDisplayActivity_ViewBinding<T extends PDFDisplayActivity> implements Unbinder {

    protected T target;

    /**
     * Kept only so unbind() can detach the click listener it set on the button.
     */
    private View seePdfView;

    public PDFDisplayActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mTvTripName = finder.findRequiredViewAsType(source, R.id.tv_trip_name, "field 'mTvTripName'", TextView.class);
        target.mRelRoot = finder.findRequiredViewAsType(source, R.id.rel_pdf_display, "field 'mRelRoot'", RelativeLayout.class);
        target.mRecyclerViewPDF = finder.findRequiredViewAsType(source, R.id.recyc_public_config_pdf, "field 'mRecyclerViewPDF'", RecyclerView.class);
        target.mCheckBoxPDFLargeImageDisplay = finder.findRequiredViewAsType(source, R.id.ck_PDFLargeImageDisplay, "field 'mCheckBoxPDFLargeImageDisplay'", CheckBox.class);
        target.mCheckBoxckShowTravelQuotes = finder.findRequiredViewAsType(source, R.id.ck_showTravelQuotes, "field 'mCheckBoxckShowTravelQuotes'", CheckBox.class);
        view = finder.findRequiredView(source, R.id.btn_see_pdf, "method 'seePDF'");
        seePdfView = view;
        // A debouncing listener, so rapid repeated taps are collapsed instead of each calling
        // seePDF().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seePDF();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran and the fields were nulled then, so a repeat
        // call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTripName = null;
        target.mRelRoot = null;
        target.mRecyclerViewPDF = null;
        target.mCheckBoxPDFLargeImageDisplay = null;
        target.mCheckBoxckShowTravelQuotes = null;

        seePdfView.setOnClickListener(null);
        seePdfView = null;

        // Clearing the target is what makes a later unbind() fail the check above.
        this.target = null;
    }
}
