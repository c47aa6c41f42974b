/*
 * Three ordered arrival steps, with their entries kept in an EnumEntries list.
 */
package app.order2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArrivalStep {
    START,
    IN_PLACE,
    DO;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
