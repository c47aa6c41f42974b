package com.priravik.shared.feature.auto_assign_order.edit.edit_filter.ui;

import androidx.fragment.app.Fragment;

import common.BackPressKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

/**
 * Function reference to BackPressKt.onPriravikBackPressed, bound to the fragment as receiver. The
 * toolbar calls invoke on a navigation click.
 */
final class EditFilterFragment$NavigationClick extends FunctionReferenceImpl implements Function0 {
    EditFilterFragment$NavigationClick(Object target) {
        super(0, target, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1);
    }

    @Override
    public Object invoke() {
        navigateBack();
        return Unit.INSTANCE;
    }

    public final void navigateBack() {
        BackPressKt.onPriravikBackPressed((Fragment) receiver);
    }
}
