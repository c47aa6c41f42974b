/*
 * Sends menu analytics through the injected AnalyticsTracker, each method building one event from
 * fixed names and values. Dialog events come in pairs that share a code and the "LocalDialog"
 * channel: "wNotification" without a button, and "bNotification" with the pressed button. Other
 * methods log plain events, sometimes with one key and value. The nested MenuItem2, ToggleMenuItem
 * and AddonService types carry the ids and on/off flags that trackMenuItem,
 * trackOrderNotificationToggle and trackExtServices turn into "1" or "0". No state is kept apart
 * from the tracker, so calls may come in any order.
 */
package menu.analytics;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsParams;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAnalytics {

    private final AnalyticsTracker api;

    public MenuAnalytics(AnalyticsTracker api) {
        super();
        this.api = api;
    }

    /**
     * Vcard dialog events use code MENU_VCARD_INFO. The accept and cancel methods below differ
     * only in the button value.
     */
    public final void trackVcardShown() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("code", "MENU_VCARD_INFO");
        params.put("channel", "LocalDialog");
        this.api.logEvent("wNotification", params);
    }

    public final void trackVcardAccept() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("button", "ACCEPT");
        params.put("code", "MENU_VCARD_INFO");
        params.put("channel", "LocalDialog");
        this.api.logEvent("bNotification", params);
    }

    public final void trackVcardCancel() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("button", "CANCEL");
        params.put("code", "MENU_VCARD_INFO");
        params.put("channel", "LocalDialog");
        this.api.logEvent("bNotification", params);
    }

    /**
     * Hint dialog events use code MENU_SHOW_HINT, and UNDERSTAND is the only button reported.
     */
    public final void trackHintShown() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("code", "MENU_SHOW_HINT");
        params.put("channel", "LocalDialog");
        this.api.logEvent("wNotification", params);
    }

    public final void trackHintUnderstand() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("button", "UNDERSTAND");
        params.put("code", "MENU_SHOW_HINT");
        params.put("channel", "LocalDialog");
        this.api.logEvent("bNotification", params);
    }

    public final void trackCalsavoMenuOpen() {
        this.api.logEvent("bCalsavoMenu", "action", "1");
    }

    /**
     * Registration and promotion state share the "wMenuCalsavo" event and its "promotion" key, so
     * REGISTER arrives in the same field as promotion names.
     */
    public final void trackCalsavoRegister() {
        AnalyticsParams params = new AnalyticsParams();
        params.put("promotion", "REGISTER");
        this.api.logEvent("wMenuCalsavo", params);
    }

    /**
     * isActive is sent as "1" or "0", and a null promotion throws before logging.
     */
    public final void trackPromotionState(String promotion, boolean isActive) {
        Intrinsics.checkNotNullParameter(promotion, "promotion");
        AnalyticsParams params = new AnalyticsParams();
        params.put("promotion", promotion);
        params.put("isActive", isActive ? "1" : "0");
        this.api.logEvent("wMenuCalsavo", params);
    }

    public final void trackMenuOpen(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.api.logEvent("pMenu", "id", id);
    }

    /**
     * "bCalsavoMenu" action values are fixed strings. Each method sends the digit in its name, and
     * trackCalsavoMenuOpen sends "1".
     */
    public final void trackCalsavoMenuAction0() {
        this.api.logEvent("bCalsavoMenu", "action", "0");
    }

    public final void trackCalsavoMenuAction2() {
        this.api.logEvent("bCalsavoMenu", "action", "2");
    }

    public final void trackCalsavoMenuAction3() {
        this.api.logEvent("bCalsavoMenu", "action", "3");
    }

    public final void trackCalsavoMenuAction6() {
        this.api.logEvent("bCalsavoMenu", "action", "6");
    }

    public final void trackCalsavoMenuAction8() {
        this.api.logEvent("bCalsavoMenu", "action", "8");
    }

    /**
     * Every item reports its id, and only a ToggleMenuItem adds "value". For example,
     * ToggleMenuItem("X", true) gives id=X and value=1, while a plain MenuItem2 sends its id
     * alone.
     */
    public final void trackMenuItem(MenuItem2 item) {
        Intrinsics.checkNotNullParameter(item, "item");
        AnalyticsParams params = new AnalyticsParams();
        params.put("id", item.getItemId());
        if (item instanceof ToggleMenuItem) {
            String value = ((ToggleMenuItem)item).isEnabled() ? "1" : "0";
            params.put("value", value);
        }

        this.api.logEvent("bMenuItem", params);
    }

    public final void trackProfileOpen() {
        this.api.logEvent("bProfile");
    }

    public final void trackConfigOpen() {
        this.api.logEvent("bConfig");
    }

    /**
     * String.valueOf on a null orderId sends the text "null" as id_order rather than failing.
     */
    public final void trackOrderTabOpen(Long orderId) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("id_order", String.valueOf(orderId));
        this.api.logEvent("pMenuTabOpen", params);
    }

    /**
     * Only two item ids map to events: NOTICE_INTERCIT to the intercity event and NOTICE_ORDER to
     * the city event. Any other id returns without logging. Example: a disabled NOTICE_ORDER item
     * logs "sOrderNotificationsCity" with st=0.
     */
    public final void trackOrderNotificationToggle(ToggleMenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String action = item.getItemId();
        String st;
        if (Intrinsics.areEqual(action, "NOTICE_INTERCIT")) {
            st = "sOrderNotificationsIntercity";
        } else {
            if (!Intrinsics.areEqual(action, "NOTICE_ORDER")) {
                return;
            }

            st = "sOrderNotificationsCity";
        }

        this.api.logEvent(st, "st", item.isEnabled() ? "1" : "0");
    }

    /**
     * The count is sent as its decimal string, so zero and negative values are logged as given.
     */
    public final void trackSystemNotificationCount(int count) {
        this.api.logEvent("bMenuSystemNotification", "count", String.valueOf(count));
    }

    public final void trackSupportOpen() {
        this.api.logEvent("bSupportOpen");
    }

    public final void trackInfoOpen() {
        this.api.logEvent("bInfoApp");
    }

    public final void trackActivityLevelOpen() {
        this.api.logEvent("bMenuActivityLevel");
    }

    public final void trackPersonalCommissionOpen() {
        this.api.logEvent("bMenuPersonalCommission");
    }

    public final void trackCommissionWarningOpen() {
        this.api.logEvent("bMenuPersonalCommisionWarning");
    }

    public final void trackCommissionWarningShown() {
        this.api.logEvent("pMenuPersonalCommisionWarning");
    }

    public final void trackCalsavoPremium() {
        this.api.logEvent("bCalsavoPrem");
    }

    /**
     * Reports the on/off state of every service in allServices in one event, keyed by service id.
     * Example: allServices holding A active and B inactive, with service B now active, gives A=1
     * and B=1. A passed service whose id is absent from allServices is not reported.
     */
    public final void trackExtServices(MenuAnalytics.AddonService service, List allServices) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(allServices, "allServices");
        AnalyticsParams params = new AnalyticsParams();
        Iterator iterator = allServices.iterator();

        // the changed service reports its new state, all others their current one
        while(iterator.hasNext()) {
            MenuAnalytics.AddonService s = (MenuAnalytics.AddonService)iterator.next();
            boolean enabled = Intrinsics.areEqual(service.getServiceId(), s.getServiceId()) ? service.isActive() : s.isActive();
            params.put(s.getServiceId(), enabled ? "1" : "0");
        }

        this.api.logEvent("cExtServices", params);
    }

    /**
     * Base menu item holding only an id. getItemId can be overridden, and ToggleMenuItem overrides
     * it.
     */
    public static class MenuItem2 {
        private final String itemId;

        public String getItemId() {
            return this.itemId;
        }

        public MenuItem2(String id) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            this.itemId = id;
        }
    }

    /**
     * Menu item with an on/off flag, which trackMenuItem and trackOrderNotificationToggle report
     * as "1" or "0".
     */
    public static final class ToggleMenuItem extends MenuItem2 {
        private final String itemId;
        private final boolean enabled;

        @Override
        public String getItemId() {
            return this.itemId;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public ToggleMenuItem(String id, boolean enabled) {
            super(id);
            Intrinsics.checkNotNullParameter(id, "id");
            this.itemId = id;
            this.enabled = enabled;
        }
    }

    /**
     * Value type for an add-on service, holding an id and an active flag and compared by both.
     */
    public static final class AddonService {
        private final String serviceId;
        private final boolean isActive;

        public final String getServiceId() {
            return this.serviceId;
        }

        public final boolean isActive() {
            return this.isActive;
        }

        public AddonService(String serviceId, boolean isActive) {
            super();
            Intrinsics.checkNotNullParameter(serviceId, "id");
            this.serviceId = serviceId;
            this.isActive = isActive;
        }

        /**
         * Two services with the same id but different isActive values are not equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MenuAnalytics.AddonService)) {
                return false;
            } else {
                MenuAnalytics.AddonService service = (MenuAnalytics.AddonService)other;
                if (!Intrinsics.areEqual(this.serviceId, service.serviceId)) {
                    return false;
                } else {
                    return this.isActive == service.isActive;
                }
            }
        }

        /**
         * Combines the id hash with the flag hash so that equal services hash alike. With id hash
         * h, an active service gives 31*h + 1231, since Boolean.hashCode(true) is 1231.
         */
        @Override
        public int hashCode() {
            return this.serviceId.hashCode() * 31 + Boolean.hashCode(this.isActive);
        }

        @Override
        public String toString() {
            return "AddonService(id=" + this.serviceId + ", isActive=" + this.isActive + ")";
        }
    }
}
