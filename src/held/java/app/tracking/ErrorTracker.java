/*
 * Reports errors to analytics as a "websocket_error" event carrying the caller's tag, the
 * throwable and the app's source code, version code and version name. The tracker and the
 * configuration are held in Lazy wrappers, so neither is resolved until the first error is
 * tracked. Each call reads the build details from the configuration again when the parameters are
 * filled.
 */
package app.tracking;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsTracker;
import app.config.AppConfiguration;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorTracker {
    private final Lazy analyticsTracker;
    private final Lazy configurationApk;

    public ErrorTracker(Lazy analyticsTracker, Lazy configurationApk) {
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        Intrinsics.checkNotNullParameter(configurationApk, "configurationApk");
        this.analyticsTracker = analyticsTracker;
        this.configurationApk = configurationApk;
    }

    private final AnalyticsTracker getTrackerConfig() {
        return (AnalyticsTracker) this.analyticsTracker.getValue();
    }

    private final AppConfiguration getConfiguration() {
        return (AppConfiguration) this.configurationApk.getValue();
    }

    /**
     * Runs as the parameter-builder lambda inside AnalyticsEvents.track, with the params object as
     * its receiver. It returns Unit only to satisfy the Kotlin function type.
     */
    private static final Unit buildErrorParams(String tag, Throwable error, ErrorTracker errorTracker, AnalyticsParams analyticsParams) {
        Intrinsics.checkNotNullParameter(analyticsParams, "$this$track");
        analyticsParams.put("tag", tag);
        analyticsParams.put("error", error);
        analyticsParams.put("sourceCode", errorTracker.getConfiguration().getSourceCode());
        analyticsParams.put("versionCode", errorTracker.getConfiguration().getVersionCode());
        // Mask 1 leaves getVersionName's second argument at its default, so the null passed here
        // is ignored.
        analyticsParams.put("versionName", AppConfiguration.getVersionName$default(errorTracker.getConfiguration(), null, 1, null));
        return Unit.INSTANCE;
    }

    public final void trackError(Throwable error, String tag) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(tag, "tag");
        AnalyticsEvents.track(getTrackerConfig(), "websocket_error", params -> buildErrorParams(tag, error, this, (AnalyticsParams) params));
    }
}
