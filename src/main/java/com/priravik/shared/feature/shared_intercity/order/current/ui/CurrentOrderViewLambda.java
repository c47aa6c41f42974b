/*
 * Serves the current trip screen's one-argument callbacks, choosing the work by the kind fixed at
 * construction. Rows and pulls both reach the fragment's store through getStore, which is read
 * when the callback runs rather than when the lambda is made.
 */
package com.priravik.shared.feature.shared_intercity.order.current.ui;

import com.priravik.shared.feature.shared_intercity.databinding.FragmentSharedIntercityCurrentOrderBinding;
import com.priravik.shared.feature.shared_intercity.order.OrderDetailsStores;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsMsg;

import adapter.AdapterBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The current trip's view parts, by kind: 0 the list's rows (see OrderDetailsStores.addRows), 1 a pull on the list
 * loads the trip again, 2 the view binding.
 */
@SuppressWarnings("rawtypes")
final class CurrentOrderViewLambda implements Function1 {
    private final SharedIntercityCurrentOrderDetailsFragment fragment;
    private final int kind;

    CurrentOrderViewLambda(SharedIntercityCurrentOrderDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The store is passed as a method reference, so the rows fetch it when they need
                // it instead of capturing one now.
                OrderDetailsStores.addRows((AdapterBuilder) value, fragment::getStore);
                return Unit.INSTANCE;
            case 1:
                // Refresh rather than Load sets only refreshing and keeps the shown trip.
                // busyStates looks at Loading and removing, so the toolbar progress stays off
                // during a pull.
                fragment.getStore().accept(SharedIntercityOrderDetailsMsg.Refresh.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // The argument is ignored; requireView throws if the fragment has no view yet.
                return FragmentSharedIntercityCurrentOrderBinding.bind(fragment.requireView());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
