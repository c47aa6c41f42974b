/*
 * Builds the two navigation actions out of the organizations list: to one organization's request
 * types, or straight to writing a request. The keys organizationId and typeId must match what
 * FeedbackTypesFragmentArgs and CreateFeedbackFragmentArgs read, and those throw when a key is
 * missing.
 */
package com.priravik.driver.feature.feedback.organizations;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.priravik.R;

/** Where the feedback organizations lead in nav_feedback: a request's types, or writing it. */
public final class FeedbackOrganizationsFragmentDirections {
    private FeedbackOrganizationsFragmentDirections() {
    }

    public static ActionOrganizationsToTypes actionOrganizationsToTypes(long organizationId) {
        return new ActionOrganizationsToTypes(organizationId);
    }

    /**
     * Takes the pair carried by FeedbackOrganizationsViewModel's openCreate, for example 7 and 3
     * for an organization with a single type, or -1 and -1 after the skip.
     */
    public static ActionOrganizationsToCreate actionOrganizationsToCreate(long organizationId, long typeId) {
        return new ActionOrganizationsToCreate(organizationId, typeId);
    }

    public static final class ActionOrganizationsToTypes implements NavDirections {
        private final long organizationId;

        ActionOrganizationsToTypes(long organizationId) {
            this.organizationId = organizationId;
        }

        @Override
        public int getActionId() {
            return R.id.action_organizations_to_types;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putLong("organizationId", organizationId);
            return bundle;
        }
    }

    public static final class ActionOrganizationsToCreate implements NavDirections {
        private final long organizationId;
        private final long typeId;

        ActionOrganizationsToCreate(long organizationId, long typeId) {
            this.organizationId = organizationId;
            this.typeId = typeId;
        }

        @Override
        public int getActionId() {
            return R.id.action_organizations_to_create;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putLong("organizationId", organizationId);
            // Both ids are written even when they are -1, because CreateFeedbackFragmentArgs
            // requires both keys.
            bundle.putLong("typeId", typeId);
            return bundle;
        }
    }
}
