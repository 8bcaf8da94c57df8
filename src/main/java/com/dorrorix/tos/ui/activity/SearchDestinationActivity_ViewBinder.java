/*
 * Gives ButterKnife a way to bind SearchDestinationActivity: each bind() call returns a new
 * SearchDestinationActivity_ViewBinding for the target and source.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implementation of {@link ViewBinder} for {@link SearchDestinationActivity}
 */
public final class SearchDestinationActivity_ViewBinder implements ViewBinder<SearchDestinationActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchDestinationActivity target, Object source) {
        return new SearchDestinationActivity_ViewBinding<>(target, finder, source);
    }
}
