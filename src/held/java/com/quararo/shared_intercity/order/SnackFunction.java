/*
 * One-argument function bound to a SharedIntercityOrderFragment. Each String it receives goes to
 * IntentFactory.showSnack for that fragment, and the Boolean result is dropped in favour of Unit,
 * which lets CallbackObserver use it as a LiveData callback.
 */
package com.quararo.shared_intercity.order;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlin.Unit;

import helpers.IntentFactory;

final class SnackFunction extends AdaptedFunctionReference implements Function1 {
    public final void showSnack2(String str) {
        IntentFactory.showSnack((SharedIntercityOrderFragment) receiver, str);
    }

    SnackFunction(Object obj) {
        super(1, obj, IntentFactory.class,
                "showSnack", "showSnack(Landroidx/fragment/app/Fragment;Ljava/lang/String;)Z", 9);
    }

    @Override
    public Object invoke(Object obj) {
        showSnack2((String) obj);
        return Unit.INSTANCE;
    }
}
