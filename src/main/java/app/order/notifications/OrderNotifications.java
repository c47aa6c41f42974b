/*
 * Groups a titled list of OrderNotification entries, with one shared EMPTY instance returned by
 * Companion.getEMPTY. Equality compares the title and the list, and the list comparison uses
 * OrderNotification.equals on each element, so two values built from the same data are equal.
 */
package app.order.notifications;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class OrderNotifications {
    public static final Companion Companion = new Companion(null);
    private static final OrderNotifications EMPTY;
    private final List<OrderNotification> notifications;
    private final String title;

    public static final class Companion {
        private Companion() {
        }

        public final OrderNotifications getEMPTY() {
            return OrderNotifications.EMPTY;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        List emptyList = CollectionsKt.emptyList();
        // Built once when the class initializes, with an empty title and an empty list, so
        // getEMPTY returns this same object on every call.
        EMPTY = new OrderNotifications("", emptyList);
    }

    public OrderNotifications(String title, List<OrderNotification> notifications) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(notifications, "notifications");
        this.title = title;
        this.notifications = notifications;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderNotifications)) {
            return false;
        }
        OrderNotifications orderNotifications = (OrderNotifications) obj;
        if (!Intrinsics.areEqual(this.title, orderNotifications.title) || !Intrinsics.areEqual(this.notifications, orderNotifications.notifications)) {
            return false;
        }
        return true;
    }

    public final List<OrderNotification> getNotifications() {
        return this.notifications;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // The title hash times 31, plus the list hash, which in turn depends on each element's
        // hash.
        return (this.title.hashCode() * 31) + this.notifications.hashCode();
    }

    @Override
    public String toString() {
        String title = this.title;
        List<OrderNotification> list = this.notifications;
        return "OrderNotifications(title=" + title + ", notifications=" + list + ")";
    }
}
