/*
 * Reports analytics for the local dialog with code CALSAVO_DATA_SENT. The shown call logs
 * "wNotification" with code and channel, and the confirm call logs "bNotification" with the same
 * pair plus button CONFIRM. trackCalsavoSent logs the upgrade type's string under "type_confirm".
 * All events go through the injected AnalyticsTracker.
 */
package menu.analytics;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsParams;
import kotlin.jvm.internal.Intrinsics;
import calsavo.CalsavoUpgrade.UpgradeType;

public final class NotificationTracker {

    private final AnalyticsTracker api;

    public NotificationTracker(AnalyticsTracker api) {
        super();
        this.api = api;
    }

    public final void trackShownNotification() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("code", "CALSAVO_DATA_SENT");
        params.put("channel", "LocalDialog");
        this.api.logEvent("wNotification", params);
    }

    public final void trackConfirmNotification() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("button", "CONFIRM");
        params.put("code", "CALSAVO_DATA_SENT");
        params.put("channel", "LocalDialog");
        this.api.logEvent("bNotification", params);
    }

    /**
     * A null upgradeType throws before anything is logged.
     */
    public final void trackCalsavoSent(UpgradeType upgradeType) {
        Intrinsics.checkNotNullParameter(upgradeType, "upgradeType");
        this.api.logEvent("bCalsavoPrSSent", "type_confirm", upgradeType.getType());
    }
}
