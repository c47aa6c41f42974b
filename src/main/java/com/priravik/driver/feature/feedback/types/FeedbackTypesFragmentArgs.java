/*
 * Reads the organization id that the request types sheet needs from its navigation bundle, as
 * ActionOrganizationsToTypes writes it.
 */
package com.priravik.driver.feature.feedback.types;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The arguments of the request types sheet in nav_feedback: the organization. */
public final class FeedbackTypesFragmentArgs implements NavArgs {
    private final long organizationId;

    private FeedbackTypesFragmentArgs(long organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Throws IllegalArgumentException when organizationId is absent; any present long, including
     * -1, is accepted.
     */
    public static FeedbackTypesFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(FeedbackTypesFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("organizationId")) {
            throw new IllegalArgumentException("Required argument \"organizationId\" is missing and does not have an android:defaultValue");
        }
        return new FeedbackTypesFragmentArgs(bundle.getLong("organizationId"));
    }

    public long getOrganizationId() {
        return organizationId;
    }
}
