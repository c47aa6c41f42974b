package app.analytics;

import kotlin.jvm.functions.Function1;

/** Tracks an event whose parameters the block puts into a fresh {@link AnalyticsParams}. */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void track(AnalyticsTracker tracker, String event, Function1 block) {
        AnalyticsParams params = new AnalyticsParams();
        block.invoke(params);
        tracker.track(event, params);
    }
}
