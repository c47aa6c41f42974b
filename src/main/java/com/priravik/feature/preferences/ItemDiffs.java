package com.priravik.feature.preferences;

import com.quararo.permission_wizard.Permission;

import kotlin.jvm.functions.Function2;

/** The preferences screens' list item comparisons, by index; 28: two permissions are the same row when they are one permission. */
public final class ItemDiffs implements Function2<Object, Object, Boolean> {
    private final int index;

    public ItemDiffs(int index) {
        this.index = index;
    }

    @Override
    public Boolean invoke(Object oldItem, Object newItem) {
        switch (index) {
            case 28:
                return ((Permission) oldItem).getName().equals(((Permission) newItem).getName());
            default:
                throw new IllegalArgumentException("no item comparison " + index);
        }
    }
}
