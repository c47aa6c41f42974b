package com.priravik.driver.di;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

/** The older screens' way to what the app's Koin container holds. */
public final class Injector {
    private Injector() {
    }

    /** The container's instance of that class, looked up on first use. */
    public static <T> Lazy<T> inject(Class<T> type) {
        return KoinJavaComponent.inject(type);
    }
}
