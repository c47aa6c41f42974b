package com.priravik.driver.util;

import java.lang.ref.WeakReference;

/** Weak links to views and listeners that must not be kept alive by a callback. */
public final class WeakRefUtils {
    private WeakRefUtils() {
    }

    public static <T> WeakReference<T> weakReference(T value) {
        return new WeakReference<>(value);
    }
}
