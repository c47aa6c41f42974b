package com.priravik.feature.registration.country;

import kotlin.jvm.functions.Function0;

/**
 * The owner of a registration screen's view model, by kind: 11 the fragment itself,
 * 12 the owner the given producer makes.
 */
@SuppressWarnings("rawtypes")
final class OwnerFunction implements Function0 {
    private final int kind;
    private final Object source;

    OwnerFunction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11:
                return source;
            case 12:
                return ((Function0) source).invoke();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
