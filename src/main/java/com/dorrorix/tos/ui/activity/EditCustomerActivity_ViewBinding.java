/*
 * Looks up the form's views in source, writes them into the activity's fields and attaches
 * debounced click listeners to five of them, keeping those five views in its own fields. unbind()
 * must follow the constructor and run only once: it nulls the activity's fields, detaches the five
 * listeners, then clears target.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

/**
 * Binds the customer form. male and female go to onViewClicked(View), the birthday cell to
 * onBrithdayClicked, remove to onRemoveClicked and the birthday clear icon to onViewClicked().
 * unbind() undoes this once.
 */
public class EditCustomerActivity_ViewBinding<T extends EditCustomerActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled last in unbind(); null means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each of these five views is kept only so unbind() can remove its click listener later.
   */
  private View viewMale;

  private View viewFemale;

  private View viewEtBrithday;

  private View viewDeleteBirthday;

  private View viewRemove;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public EditCustomerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEtName = finder.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    // The description string names both the field and the handler; findRequiredView puts it into
    // the error thrown when the id is missing.
    view = finder.findRequiredView(source, R.id.male, "field 'mTvMale' and method 'onViewClicked'");
    target.mTvMale = finder.castView(view, R.id.male, "field 'mTvMale'", TextView.class);
    viewMale = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable has run on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked(View) can tell male from female; a tap on
        // female arrives here with the female view as p0.
        target.onViewClicked(p0);
      }
    });
    // Assigned with no cast, as a plain View.
    target.mTvMaleLine = finder.findRequiredView(source, R.id.male_line, "field 'mTvMaleLine'");
    view = finder.findRequiredView(source, R.id.female, "field 'mTvFemale' and method 'onViewClicked'");
    target.mTvFemale = finder.castView(view, R.id.female, "field 'mTvFemale'", TextView.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFemaleLine = finder.findRequiredView(source, R.id.female_line, "field 'mTvFemaleLine'");
    view = finder.findRequiredView(source, R.id.etBrithday, "field 'mEtBrithday' and method 'onBrithdayClicked'");
    target.mEtBrithday = finder.castView(view, R.id.etBrithday, "field 'mEtBrithday'", TextView.class);
    viewEtBrithday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; onBrithdayClicked takes no argument.
        target.onBrithdayClicked();
      }
    });
    target.mEtAge = finder.findRequiredViewAsType(source, R.id.etAge, "field 'mEtAge'", EditText.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = finder.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtIDCard = finder.findRequiredViewAsType(source, R.id.etIDCard, "field 'mEtIDCard'", EditText.class);
    target.mEtPassport = finder.findRequiredViewAsType(source, R.id.etPassport, "field 'mEtPassport'", EditText.class);
    view = finder.findRequiredView(source, R.id.delete_birthday, "field 'mIvDeleteBirthday' and method 'onViewClicked'");
    target.mIvDeleteBirthday = finder.castView(view, R.id.delete_birthday, "field 'mIvDeleteBirthday'", ImageView.class);
    viewDeleteBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked overload, a different method from the one male and
        // female reach.
        target.onViewClicked();
      }
    });
    target.mCheckIsOrg = finder.findRequiredViewAsType(source, R.id.checkIsOrg, "field 'mCheckIsOrg'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.remove, "field 'mBtnRemove' and method 'onRemoveClicked'");
    target.mBtnRemove = finder.castView(view, R.id.remove, "field 'mBtnRemove'", Button.class);
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mTvMale = null;
    target.mTvMaleLine = null;
    target.mTvFemale = null;
    target.mTvFemaleLine = null;
    target.mEtBrithday = null;
    target.mEtAge = null;
    target.mEtPhone = null;
    target.mEtEmail = null;
    target.mEtIDCard = null;
    target.mEtPassport = null;
    target.mIvDeleteBirthday = null;
    target.mCheckIsOrg = null;
    target.mBtnRemove = null;

    // Detaching each listener drops its captured reference to target, so the views no longer hold
    // the activity through it.
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewEtBrithday.setOnClickListener(null);
    viewEtBrithday = null;
    viewDeleteBirthday.setOnClickListener(null);
    viewDeleteBirthday = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
