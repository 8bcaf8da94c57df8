/*
 * Gives ButterKnife a way to bind PublishConfigurationActivity: each bind() call creates a new
 * binding for the target, and that binding's unbind() later clears what it set.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implementation of {@link ViewBinder} for {@link PublishConfigurationActivity}
 */
public final class PublishConfigurationActivity_ViewBinder implements ViewBinder<PublishConfigurationActivity> {
    @Override
    public Unbinder bind(Finder finder, PublishConfigurationActivity target, Object source) {
        return new PublishConfigurationActivity_ViewBinding<>(target, finder, source);
    }
}
