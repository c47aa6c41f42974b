package com.priravik.feature;

import com.priravik.feature.registration.country.CountryItem;

import kotlin.jvm.functions.Function2;

/** Tells whether two list items stand for the same row, by kind: 17 countries of the same code. */
public final class ItemComparator implements Function2<Object, Object, Boolean> {
    private final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object oldItem, Object newItem) {
        if (kind == 17) {
            return ((CountryItem) oldItem).getCode().equals(((CountryItem) newItem).getCode());
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
