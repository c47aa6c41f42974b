package app.order.change;

import app.analytics.AnalyticsTracker;

import je0.t_2;

public final class SpareCashTransfer {
    private final AnalyticsTracker api;

    public SpareCashTransfer(AnalyticsTracker analyticsTracker) {
        t_2.g(analyticsTracker, "api");
        this.api = analyticsTracker;
    }

    /**
     * Sends a "spareCash" / "transfer" analytics event carrying the given code.
     */
    public final void transfer(String code) {
        t_2.g(code, "code");
        this.api.logEvent("spareCash", "transfer", code);
    }
}
