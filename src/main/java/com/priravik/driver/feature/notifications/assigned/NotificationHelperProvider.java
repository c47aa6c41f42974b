package com.priravik.driver.feature.notifications.assigned;

import app.analytics.AnalyticsTracker;
import com.priravik.driver.app.DriverApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the receiver's lazy tracker. The shared instance always returns the app's
 * tracker (its core module's).
 */
final class NotificationHelperProvider extends Lambda<AnalyticsTracker> implements Function0<AnalyticsTracker> {
    public static final NotificationHelperProvider instance = new NotificationHelperProvider();

    NotificationHelperProvider() {
        super(0);
    }

    @Override
    public final AnalyticsTracker invoke() {
        return ((DriverApplication) DriverApplication.getAppContext()).getCoreModule().getAnalyticsTracker();
    }
}
