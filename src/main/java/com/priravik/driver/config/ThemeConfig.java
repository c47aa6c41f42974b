package com.priravik.driver.config;

/**
 * Sound and look settings the older screens and services read directly.
 */
public final class ThemeConfig {

    /** Whether an incoming call also vibrates while it rings. */
    public static boolean vibrateEnabled = true;

    private ThemeConfig() {
    }
}
