/*
 * Builds analytics events for push notifications and hands them to the injected tracker. Each send
 * method fills a fresh AnalyticsParams with an id and a code, substituting defaults for missing
 * values. It then tags the channel as Push and calls track with a fixed event name. The typed
 * variant also records whether there is an image, plus nm and showtype, all as strings.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class NotificationSender {
    private final AnalyticsTracker api;

    public NotificationSender(AnalyticsTracker api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    public final void sendBasicNotification(String id, String code) {
        AnalyticsParams analyticsParams = new AnalyticsParams();
        // A null or blank id is reported as "0", so the id key is filled on every call.
        if (id == null || StringsKt.isBlank(id)) {
            id = "0";
        }
        analyticsParams.put("id", id);
        if (code == null) {
            code = "";
        }
        analyticsParams.put("code", code);
        analyticsParams.put("channel", "Push");
        this.api.track("bNotification", analyticsParams);
    }

    public final void sendTypedNotification(boolean hasImage, Integer nm, Integer showType, String id, String code) {
        AnalyticsParams analyticsParams = new AnalyticsParams();
        // Only null is replaced here, unlike sendBasicNotification; a blank id such as "  " is
        // sent unchanged.
        if (id == null) {
            id = "0";
        }
        analyticsParams.put("id", id);
        if (code == null) {
            code = "";
        }
        analyticsParams.put("code", code);
        // The boolean is encoded as the string "1" or "0".
        analyticsParams.put("img", hasImage ? "1" : "0");
        String showTypeValue = null;
        // Boxed Integers become decimal strings, so 3 gives "3"; null turns into the empty string
        // just below.
        String nmValue = nm != null ? String.valueOf(nm.intValue()) : null;
        if (nmValue == null) {
            nmValue = "";
        }
        analyticsParams.put("nm", nmValue);
        if (showType != null) {
            showTypeValue = String.valueOf(showType.intValue());
        }
        if (showTypeValue == null) {
            showTypeValue = "";
        }
        analyticsParams.put("showtype", showTypeValue);
        analyticsParams.put("channel", "Push");
        this.api.track("wNotification", analyticsParams);
    }
}
