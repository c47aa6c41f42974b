package com.priravik.driver.feature.feedback.chat;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The arguments of the support chat in nav_feedback: the request, under the name its callers give it (organizationId). */
public final class FeedbackChatArgs implements NavArgs {
    private final long organizationId;

    private FeedbackChatArgs(long organizationId) {
        this.organizationId = organizationId;
    }

    public static FeedbackChatArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(FeedbackChatArgs.class.getClassLoader());
        if (!bundle.containsKey("organizationId")) {
            throw new IllegalArgumentException("Required argument \"organizationId\" is missing and does not have an android:defaultValue");
        }
        return new FeedbackChatArgs(bundle.getLong("organizationId"));
    }

    public long getOrganizationId() {
        return organizationId;
    }
}
