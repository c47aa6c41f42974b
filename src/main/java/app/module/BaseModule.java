package app.module;

import app.analytics.AnalyticsTracker;
import navigation.Navigator;

/**
 * What the signed-in driver's screens share, handed out by the Application through
 * app.user.UserComponents. View models take it by delegation, so its members read as their own.
 */
public interface BaseModule {
    AnalyticsTracker getAnalyticsTracker();

    Navigator getNavigator();
}
