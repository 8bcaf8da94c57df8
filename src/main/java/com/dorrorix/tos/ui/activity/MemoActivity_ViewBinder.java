/*
 * Gives ButterKnife the binder for MemoActivity: bind() creates a MemoActivity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p/>
 * 高危注解类，此类会进行运行时反射，可能会被混淆破坏功能
 */
public final class MemoActivity_ViewBinder implements ViewBinder<MemoActivity> {
    @Override
    public Unbinder bind(Finder finder, MemoActivity target, Object source) {
        return new MemoActivity_ViewBinding<>(target, finder, source);
    }
}
