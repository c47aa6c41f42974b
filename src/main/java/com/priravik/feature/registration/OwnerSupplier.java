package com.priravik.feature.registration;

import kotlin.jvm.functions.Function0;

/**
 * The owner of a registration screen's view model, by kind: 6, 8 the fragment itself, 7, 9 the owner the given
 * producer makes.
 */
@SuppressWarnings("rawtypes")
public final class OwnerSupplier implements Function0 {
    private final int kind;
    private final Object source;

    public OwnerSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 6:
            case 8:
                return source;
            case 7:
            case 9:
                return ((Function0) source).invoke();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
