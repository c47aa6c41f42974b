/*
 * Lists eight notification kinds used by NotificationController; getEntries returns them as an
 * immutable list in declaration order.
 */
package app.sound2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    Message,
    Alarm,
    StatusChanged,
    OrderAssigned,
    OrderNotAccepted,
    DriverLate,
    ClientLate,
    NewOrderInList;

    private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }
}
