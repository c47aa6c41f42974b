package com.priravik.feature.chat.client.ui;

import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sets a toolbar item shown or hidden, by kind: 12 the client chat's call item. */
public final class MenuItemAction implements Function1<Boolean, Unit> {
    private final int kind;
    public final MenuItem item;

    public MenuItemAction(int kind, MenuItem item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public Unit invoke(Boolean visible) {
        if (kind != 12) {
            throw new IllegalArgumentException("kind " + kind);
        }
        item.setVisible(visible);
        return Unit.INSTANCE;
    }
}
