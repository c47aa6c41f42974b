/*
 * Eight order statuses, each paired with a lowercase hyphenated text code set in its constructor
 * and returned by getCode.
 */
package app.order2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderStatus {
    ACCEPTED("accepted"),
    DRIVE("drive"),
    EXPIRED_ARRIVAL_TIME("expired-arrival-time"),
    IN_START_POINT("in-start-point"),
    ON_WAY("on-way"),
    PICKUP_PACKAGE("pickup-package"),
    IN_DESTINATION("in-destination"),
    PACKAGE_TAKEN("package-taken");

    private final String code;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private OrderStatus(String codeparam) {
        code = codeparam;
    }

    public final String getCode() {
        return this.code;
    }
}
