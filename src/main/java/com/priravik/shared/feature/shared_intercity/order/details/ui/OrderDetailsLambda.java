package com.priravik.shared.feature.shared_intercity.order.details.ui;

import com.priravik.shared.feature.shared_intercity.order.OrderDetailsStores;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsMsg;

import common.BackPressKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The trip details' actions and providers, by kind: 0 load the trip again (the error's Retry), 1 leave the screen
 * (the toolbar's up), 2 leave the screen (the error's Close), 3 a new store for the trip of the view model, which
 * loads it first.
 */
@SuppressWarnings("rawtypes")
final class OrderDetailsLambda implements Function0 {
    private final SharedIntercityOrderDetailsFragment fragment;
    private final int kind;

    OrderDetailsLambda(SharedIntercityOrderDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                fragment.getStore().accept(SharedIntercityOrderDetailsMsg.Load.INSTANCE);
                return Unit.INSTANCE;
            case 1:
            case 2:
                BackPressKt.onPriravikBackPressed(fragment);
                return Unit.INSTANCE;
            case 3:
                return OrderDetailsStores.create(fragment, fragment.getViewModel().getOrderId());
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
