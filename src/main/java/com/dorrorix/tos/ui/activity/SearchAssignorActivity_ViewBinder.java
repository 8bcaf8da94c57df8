/*
 * Gives ButterKnife a way to bind SearchAssignorActivity: each bind() call returns a new
 * SearchAssignorActivity_ViewBinding for the target.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implementation of {@link ViewBinder} for {@link SearchAssignorActivity}
 */
public final class SearchAssignorActivity_ViewBinder implements ViewBinder<SearchAssignorActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchAssignorActivity target, Object source) {
        return new SearchAssignorActivity_ViewBinding<>(target, finder, source);
    }
}
