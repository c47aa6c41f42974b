package com.priravik.driver.app;

/** The place that holds a screen's settings while they are edited. */
public interface SettingsHost {
}
