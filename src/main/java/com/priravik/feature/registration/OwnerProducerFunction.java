package com.priravik.feature.registration;

import kotlin.jvm.functions.Function0;

/**
 * The owner of a registration screen's view model, by kind: 12, 17 the fragment itself,
 * 13, 18 the owner the given producer makes.
 */
@SuppressWarnings("rawtypes")
public final class OwnerProducerFunction implements Function0 {
    private final int kind;
    private final Object source;

    public OwnerProducerFunction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 12:
            case 17:
                return source;
            case 13:
            case 18:
                return ((Function0) source).invoke();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
