package com.priravik.driver.config;

/**
 * Sound and look settings the older screens and services read directly.
 */
public final class ThemeConfig {

    /** Whether an incoming call also vibrates while it rings. */
    public static boolean vibrateEnabled = true;

    /** Whether the device is a tablet, and whether the screen is in landscape: lists may then show a grid. */
    public static boolean isTablet;
    public static boolean isLandscape;

    private ThemeConfig() {
    }
}
