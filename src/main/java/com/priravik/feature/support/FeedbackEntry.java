/*
 * Entry points of feedback; FeedbackFlowActivity puts DEFAULT under "entry" via putSerializable.
 */
package com.priravik.feature.support;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum FeedbackEntry {
    DEFAULT,
    FROM_ORDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    FeedbackEntry() {}
}
