package com.priravik.feature.preferences.permissions.ui;

import kotlin.jvm.functions.Function1;

/** Where the permissions list draws its dividers (index 4): below each row but the last. */
@SuppressWarnings("rawtypes")
public final class PermissionsDecorations implements Function1 {
    private final PermissionsActivity activity;

    public PermissionsDecorations(int index, PermissionsActivity activity) {
        if (index != 4) {
            throw new IllegalArgumentException("no decoration " + index);
        }
        this.activity = activity;
    }

    @Override
    public Object invoke(Object position) {
        return (Integer) position < activity.adapter.getItemCount() - 1;
    }
}
