package com.priravik.shared.feature.shared_intercity.order;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** What a trip screen makes once, by kind: 1 the current trip's flow of one-off events, 2 the maker of the trip
 * details' rows. */
@SuppressWarnings("rawtypes")
public final class ProviderLambda implements Function0 {
    private final int kind;

    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
            case 2:
                return new OrderDetailsRows();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
