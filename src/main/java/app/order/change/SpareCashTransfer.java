/*
 * Sends the fixed strings "spareCash" and "transfer", together with the given code, to
 * AnalyticsTracker.track; a null code throws before anything is sent.
 */
package app.order.change;

import app.analytics.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class SpareCashTransfer {
    private final AnalyticsTracker api;

    public SpareCashTransfer(AnalyticsTracker analyticsTracker) {
        Intrinsics.checkNotNullParameter(analyticsTracker, "api");
        this.api = analyticsTracker;
    }

    public final void transfer(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.api.track("spareCash", "transfer", code);
    }
}
