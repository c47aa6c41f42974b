package com.priravik.shared.feature.shared_intercity.order.actions.ui;

import kotlin.jvm.functions.Function2;

/** The order actions' diff rule, by kind: 8 two rows are the same action when they move the trip to the same stage. */
@SuppressWarnings("rawtypes")
final class AdapterFactoryLambda implements Function2 {
    private final int kind;

    AdapterFactoryLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (kind != 8) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return ((OrderActionItem) first).getStage() == ((OrderActionItem) second).getStage();
    }
}
