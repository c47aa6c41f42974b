/*
 * Adapts the fragment's private render method to a one-argument Kotlin function, which the
 * fragment passes to StoreBindings.bind as its state callback. The untyped invoke casts its
 * argument to IntercityDirectionsState and returns Unit, and the typed one rejects null and
 * forwards through the fragment's static invokeRender accessor.
 */
package com.priravik.shared.feature.order_notifications.directions.list.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import presentation.IntercityDirectionsState;

final class StateRenderer extends FunctionReferenceImpl implements Function1 {
    StateRenderer(Object obj) {
        super(1, obj, IntercityDirectionsFragment.class, "render", "render(Lcom/priravik/shared/feature/order_notifications/directions/list/presentation/IntercityDirectionsState;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((IntercityDirectionsState) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(IntercityDirectionsState state) {
        Intrinsics.checkNotNullParameter(state, "p0");
        IntercityDirectionsFragment.invokeRender((IntercityDirectionsFragment) this.receiver, state);
    }
}
