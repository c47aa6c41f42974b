package com.priravik.feature.preferences.background;

import com.priravik.feature.preferences.KeepScreenOnFeatureDi;

import kotlin.reflect.KProperty;

/** The "deps" property of KeepScreenOnInitializer: built on first read, then kept. */
public final class DepsDelegate {
    private KeepScreenOnFeatureDi deps;

    public KeepScreenOnFeatureDi getValue(Object thisRef, KProperty<?> property) {
        if (deps == null) {
            deps = new KeepScreenOnFeatureDi();
        }
        return deps;
    }
}
