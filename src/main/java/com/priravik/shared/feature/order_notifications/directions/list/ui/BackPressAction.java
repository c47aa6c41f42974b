/*
 * Wraps the fragment back-press helper as a zero-argument Kotlin function, so the toolbar setup
 * can take it as its back callback; invoke runs navigateBack and returns Unit.
 */
package com.priravik.shared.feature.order_notifications.directions.list.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import common.BackPressKt;

import kotlin.Unit;

/**
 * Zero-argument toolbar back action. It calls onPriravikBackPressed on the fragment it was created
 * with.
 */
final class BackPressAction extends FunctionReferenceImpl implements Function0 {
    BackPressAction(Object obj) {
        super(0, obj, BackPressKt.class, "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1);
    }

    @Override
    public Object invoke() {
        navigateBack();
        return Unit.INSTANCE;
    }

    public final void navigateBack() {
        // The receiver given to the constructor must be a Fragment, or this cast fails.
        BackPressKt.onPriravikBackPressed((Fragment) this.receiver);
    }
}
