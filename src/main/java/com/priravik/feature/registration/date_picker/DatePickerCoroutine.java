/*
 * Serves as the body of the date picker's coroutine block. invoke hands straight to
 * DatePickerWheels.follow, which collects the view model's day for as long as the coroutine runs.
 */
package com.priravik.feature.registration.date_picker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The date picker's work while its view lives (kind 1): the wheels follow the view model's day. */
final class DatePickerCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final DatePickerFragment fragment;
    private final int kind;

    DatePickerCoroutine(DatePickerFragment fragment, Continuation<? super Unit> completion, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (kind != 1) {
            throw new IllegalArgumentException("kind " + kind);
        }
        // The continuation is passed on so follow can suspend; its result, which may be the
        // suspended marker, goes back to the caller.
        return DatePickerWheels.follow(fragment, continuation);
    }
}
