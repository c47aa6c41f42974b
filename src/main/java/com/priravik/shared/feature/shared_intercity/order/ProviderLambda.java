package com.priravik.shared.feature.shared_intercity.order;

import kotlin.jvm.functions.Function0;

/** What a trip screen makes once, by kind: 2 the maker of the trip details' rows. */
@SuppressWarnings("rawtypes")
public final class ProviderLambda implements Function0 {
    private final int kind;

    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return new OrderDetailsRows();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
