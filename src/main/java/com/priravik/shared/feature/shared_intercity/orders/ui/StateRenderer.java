/*
 * Wraps the fragment's private render as a one-argument function so StoreBindings.bind can pass
 * states to it: invoke casts the argument to SharedIntercityOrdersState, forwards it to the
 * fragment held as the receiver through the static access$render bridge, and returns Unit.
 */
package com.priravik.shared.feature.shared_intercity.orders.ui;

import com.priravik.shared.feature.shared_intercity.orders.presentation.SharedIntercityOrdersState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class StateRenderer extends FunctionReferenceImpl implements Function1 {
    StateRenderer(Object obj) {
        // The object passed in becomes the receiver, and invoke2 casts it back to the fragment on
        // every call.
        super(1, obj, SharedIntercityOrdersFragment.class, "render", "render(Lcom/priravik/shared/feature/shared_intercity/orders/presentation/SharedIntercityOrdersState;)V", 0);
    }

    public final void invoke2(SharedIntercityOrdersState state) {
        SharedIntercityOrdersFragment.access$render((SharedIntercityOrdersFragment) this.receiver, state);
    }

    @Override
    public Object invoke(Object obj) {
        invoke2((SharedIntercityOrdersState) obj);
        return Unit.INSTANCE;
    }
}
