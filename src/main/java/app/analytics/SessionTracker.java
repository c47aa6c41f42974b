/*
 * Reports app lifecycle events to the tracker by fixed name, each as a bare event with no
 * parameters. It also keeps a random UUID session id, which resetSession replaces.
 */
package app.analytics;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;


public final class SessionTracker {
    private final AnalyticsTracker api;

    /** The analytics session the app's events belong to; a reset starts a new one. */
    private String sessionId = UUID.randomUUID().toString();

    public SessionTracker(AnalyticsTracker api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    public final void trackFirstOpenCustom() {
        this.api.trackEvent("first_open_custom");
    }

    public final void trackSessionInactive() {
        this.api.trackEvent("session_inactive");
    }

    public final void trackSessionFolded() {
        this.api.trackEvent("session_folded");
    }

    public final void trackSessionUp() {
        this.api.trackEvent("session_up");
    }

    /**
     * Replaces the id with a fresh random UUID string; no event is sent.
     */
    public final void resetSession() {
        this.sessionId = UUID.randomUUID().toString();
    }
}
