package app.analytics;

/** The older screens' way to the app's analytics tracker: named events and button clicks. */
public class Analytics {
    private static final Analytics instance = new Analytics(new AnalyticsTracker());

    private final AnalyticsTracker tracker;

    Analytics(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public static Analytics getInstance() {
        return instance;
    }

    public void logEvent(String event) {
        tracker.track(event);
    }

    public void logEvent(String event, AnalyticsParams params) {
        tracker.track(event, params);
    }

    /** The older screens' name for logEvent. */
    public void sendEvent(String event) {
        logEvent(event);
    }

    public void sendEvent(String event, AnalyticsParams params) {
        logEvent(event, params);
    }

    /** A tap on the button of that name. */
    public void logClick(String button) {
        tracker.track(button);
    }
}
