/*
 * Connects ButterKnife to EditCustomerActivity: bind passes the target, finder and source to
 * EditCustomerActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditCustomerActivity_ViewBinder implements ViewBinder<com.dorrorix.tos.ui.activity.EditCustomerActivity> {
	@Override
	public Unbinder bind(Finder finder, com.dorrorix.tos.ui.activity.EditCustomerActivity target, Object source) {
		return new com.dorrorix.tos.ui.activity.EditCustomerActivity_ViewBinding<>(target, finder, source);
	}
}
