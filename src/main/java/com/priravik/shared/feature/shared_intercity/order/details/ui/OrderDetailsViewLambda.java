/*
 * Serves the trip details' one-argument callbacks by kind. The numbering differs from the current
 * trip's view lambda: here 0 is the binding and 1 the rows, so the same number means different
 * work in the two screens.
 */
package com.priravik.shared.feature.shared_intercity.order.details.ui;

import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityOrderDetailsBinding;
import com.priravik.shared.feature.shared_intercity.order.OrderDetailsStores;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsMsg;

import adapter.AdapterBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The trip details' view parts, by kind: 0 the view binding, 1 the list's rows (see OrderDetailsStores.addRows), 2 a pull on the list loads the trip
 * again.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class OrderDetailsViewLambda implements Function1 {
    private final SharedIntercityOrderDetailsFragment fragment;
    private final int kind;

    OrderDetailsViewLambda(SharedIntercityOrderDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The argument is ignored; requireView throws if the fragment has no view yet.
                return FragmentSharedIntercityOrderDetailsBinding.bind(fragment.requireView());
            case 1:
                // The method reference lets the rows fetch the store when they need it instead of
                // capturing one now.
                OrderDetailsStores.addRows((AdapterBuilder) value, fragment::getStore);
                return Unit.INSTANCE;
            case 2:
                // Refresh sets only refreshing, so the shown trip stays and the state's trip is
                // not switched to Loading.
                fragment.getStore().accept(SharedIntercityOrderDetailsMsg.Refresh.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
