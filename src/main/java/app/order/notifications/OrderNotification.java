/*
 * An immutable notification option: a non-null id and title, a selected flag and an optional
 * integer value. Equality, hashCode and toString cover all four fields, so two instances built
 * from the same SelectableOption compare equal.
 */
package app.order.notifications;

import kotlin.jvm.internal.Intrinsics;

public final class OrderNotification {
    private final boolean isSelected;
    private final String notificationId;
    private final String title;
    private final Integer value;

    /**
     * Parameters arrive as id, title, isSelected, value, which is not the field order; a null id
     * or title throws here.
     */
    public OrderNotification(String id, String title, boolean isSelected, Integer value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.notificationId = id;
        this.title = title;
        this.isSelected = isSelected;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderNotification)) {
            return false;
        }
        OrderNotification orderNotification = (OrderNotification) obj;
        // The value is compared with null-safe equality, so two null values match.
        if (!Intrinsics.areEqual(this.notificationId, orderNotification.notificationId) || !Intrinsics.areEqual(this.title, orderNotification.title) || this.isSelected != orderNotification.isSelected || !Intrinsics.areEqual(this.value, orderNotification.value)) {
            return false;
        }
        return true;
    }

    public final String getNotificationId() {
        return this.notificationId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // The id and title hashes combine first, then the flag, each step multiplied by 31; a null
        // value adds 0 at the end.
        int hashCode = ((((this.notificationId.hashCode() * 31) + this.title.hashCode()) * 31) + Boolean.hashCode(this.isSelected)) * 31;
        Integer value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public String toString() {
        String id = this.notificationId;
        String title = this.title;
        boolean selected = this.isSelected;
        Integer value = this.value;
        return "OrderNotification(id=" + id + ", title=" + title + ", isSelected=" + selected + ", value=" + value + ")";
    }
}
