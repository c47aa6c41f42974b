package com.priravik.feature.preferences.permissions.ui;

import com.quararo.permission_wizard.Permission;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** The permissions screen's lists, by index; 18: the permissions the app works with, in the system problems' order. */
@SuppressWarnings("rawtypes")
public final class ListInitializers implements Function0 {
    private final int index;

    public ListInitializers(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        if (index != 18) {
            throw new IllegalArgumentException("no list " + index);
        }
        return Arrays.asList(Permission.location(), Permission.windows(), Permission.media(), Permission.camera(),
                Permission.voice());
    }
}
