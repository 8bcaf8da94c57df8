/*
 * Binds SearchAssignorActivity's result list and search box into its fields and routes clicks on
 * the cancel view to clickCancel(). unbind() nulls those fields and removes the listener, and it
 * can run only once per binding.
 */
package com.dorrorix.tos.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Implementation of {@link Unbinder} for {@link SearchAssignorActivity}
 */
public class SearchAssignorActivity_ViewBinding<T extends SearchAssignorActivity> implements Unbinder {

    protected T target;

    /**
     * Held so unbind() can remove the click listener it set.
     */
    private View cancelSearchView;

    public SearchAssignorActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyc_search_destination_result, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtKey = finder.findRequiredViewAsType(source, R.id.et_search_destination, "field 'mEtKey'", EditText.class);
        view = finder.findRequiredView(source, R.id.tv_cancel_search_destination, "method 'clickCancel'");
        cancelSearchView = view;
        // Debounced so rapid repeated taps on cancel don't each call clickCancel(), which finishes
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mEtKey = null;

        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;

        this.target = null;
    }
}
