/*
 * Reads the request screen's organization and type ids from a navigation bundle, under the keys
 * the organizations and types actions write.
 */
package com.priravik.driver.feature.feedback.create;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The arguments of the request screen in nav_feedback: the organization and the request type. */
public final class CreateFeedbackFragmentArgs implements NavArgs {
    private final long organizationId;
    private final long typeId;

    private CreateFeedbackFragmentArgs(long organizationId, long typeId) {
        this.organizationId = organizationId;
        this.typeId = typeId;
    }

    /**
     * Both keys must be present, or it throws IllegalArgumentException. Any present long is
     * accepted, including -1, which the organizations and types screens send when a choice is
     * skipped.
     */
    public static CreateFeedbackFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(CreateFeedbackFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("organizationId")) {
            throw new IllegalArgumentException("Required argument \"organizationId\" is missing and does not have an android:defaultValue");
        }
        if (!bundle.containsKey("typeId")) {
            throw new IllegalArgumentException("Required argument \"typeId\" is missing and does not have an android:defaultValue");
        }
        return new CreateFeedbackFragmentArgs(bundle.getLong("organizationId"), bundle.getLong("typeId"));
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public long getTypeId() {
        return typeId;
    }
}
