package app.module;

import app.analytics.AnalyticsTracker;
import app.events.AppEventBus;
import app.sound2.NotificationController;
import navigation.Navigator;

/**
 * What the signed-in driver's screens share, handed out by the Application through
 * app.user.UserComponents. View models take it by delegation, so its members read as their own.
 */
public interface BaseModule {
    AnalyticsTracker getAnalyticsTracker();

    Navigator getNavigator();

    /** The alert sounds and vibration. */
    NotificationController notificationController();

    /** The app-wide events the requests and screens post. */
    AppEventBus appEvent();

    /** The messages shown over the open screen. */
    MessageStreams messageStreams();

    /** The device's location fixes, handed on to the listeners added to it. */
    com.priravik.location.LocationTracker getLocationManager();
}
