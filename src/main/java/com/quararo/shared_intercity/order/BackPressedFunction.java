/*
 * Zero-argument function bound to a Fragment that runs BackPressKt.onPriravikBackPressed for it
 * and returns Unit; SharedIntercityOrderFragment passes one to ToolbarHelper.setUp.
 */
package com.quararo.shared_intercity.order;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import common.BackPressKt;

import kotlin.Unit;

final class BackPressedFunction extends FunctionReferenceImpl implements Function0 {
    public final void onBackPressed() {
        BackPressKt.onPriravikBackPressed((Fragment) receiver);
    }

    BackPressedFunction(Object obj) {
        super(0, obj, BackPressKt.class,
                "onPriravikBackPressed", "onPriravikBackPressed(Landroidx/fragment/app/Fragment;)V", 1);
    }

    @Override
    public Object invoke() {
        onBackPressed();
        return Unit.INSTANCE;
    }
}
