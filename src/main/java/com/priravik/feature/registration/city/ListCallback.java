package com.priravik.feature.registration.city;

import kotlin.jvm.functions.Function2;

/** Compares list rows, by kind: 18 two places are the same row when their ids are equal. */
final class ListCallback implements Function2<Object, Object, Boolean> {
    private final int kind;

    ListCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object oldItem, Object newItem) {
        if (kind == 18) {
            return ((PlaceItem) oldItem).getId() == ((PlaceItem) newItem).getId();
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
