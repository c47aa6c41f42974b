/*
 * Runs the places screen's coroutine body for kind 29. It passes the fragment and the coroutine's
 * continuation to PlacesNavigation.collectPicked, which suspends while it collects picked places,
 * so the value returned is that call's result or its suspension marker.
 */
package com.priravik.feature.registration.city;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The places screen's work while its view lives (kind 29): each picked place is taken where it goes. */
final class PlacesCoroutineBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RegistrationPlacesFragment fragment;
    private final int kind;

    PlacesCoroutineBlock(RegistrationPlacesFragment fragment, Continuation<? super Unit> completion, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A block of any other kind fails when its body runs, not when it is built.
        if (kind != 29) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return PlacesNavigation.collectPicked(fragment, continuation);
    }
}
