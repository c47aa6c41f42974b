package com.priravik.feature.registration.city;

import kotlin.jvm.functions.Function0;

/**
 * The owner of the places screen's view model, by kind: 13 the fragment itself, 14 the owner the given producer makes.
 */
@SuppressWarnings("rawtypes")
final class OwnerProducer implements Function0 {
    private final int kind;
    private final Object source;

    OwnerProducer(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 13:
                return source;
            case 14:
                return ((Function0) source).invoke();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
