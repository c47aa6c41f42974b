package com.priravik.driver.feature.notifications.assigned;

import com.priravik.driver.common.analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the receiver's lazy tracker. The shared instance always returns
 * AnalyticsTracker.Companion.getInstance().
 */
final class NotificationHelperProvider extends Lambda<AnalyticsTracker> implements Function0<AnalyticsTracker> {
    public static final NotificationHelperProvider instance = new NotificationHelperProvider();

    NotificationHelperProvider() {
        super(0);
    }

    @Override
    public final AnalyticsTracker invoke() {
        return AnalyticsTracker.Companion.getInstance();
    }
}
