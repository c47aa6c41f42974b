package com.priravik.feature.support;

import unnamed.ArrayEntryList;
import unnamed.EntryList;

/**
 * Origin of a feedback flow. Deep links in FeedbackFlowActivity always pass DEFAULT.
 */
public enum FeedbackEntry {
    DEFAULT,
    FROM_ORDER;

    private static final EntryList $ENTRIES = new ArrayEntryList(values());

    FeedbackEntry() {}
}
