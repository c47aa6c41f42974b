/*
 * Interface that supplies an analytics tracker, a dialog factory and a settings store.
 */
package app.ui;

import app.analytics.AnalyticsTracker;

public interface AppComponent {
    AnalyticsTracker getAnalytics();

    DialogFactory getDialogFactory();

    SettingsStore getSettings();
}
