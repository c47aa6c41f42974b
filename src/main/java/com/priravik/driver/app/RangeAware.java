package com.priravik.driver.app;

/** A settings screen that names the host holding the settings it edits; null when it edits the app's own. */
public interface RangeAware {
    SettingsHost getSettingsHost();
}
