/*
 * Builds the one navigation action out of the request types sheet, which leads to writing the
 * request, with both ids in a new bundle.
 */
package com.priravik.driver.feature.feedback.types;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.priravik.R;

/** Where the request types lead in nav_feedback: writing the request. */
public final class FeedbackTypesFragmentDirections {
    private FeedbackTypesFragmentDirections() {
    }

    /**
     * The pair matches FeedbackTypesViewModel's openCreate: the picked type's id, or -1 when the
     * sheet is closed.
     */
    public static ActionTypesToCreate actionTypesToCreate(long organizationId, long typeId) {
        return new ActionTypesToCreate(organizationId, typeId);
    }

    public static final class ActionTypesToCreate implements NavDirections {
        private final long organizationId;
        private final long typeId;

        ActionTypesToCreate(long organizationId, long typeId) {
            this.organizationId = organizationId;
            this.typeId = typeId;
        }

        @Override
        public int getActionId() {
            return R.id.action_types_to_create;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putLong("organizationId", organizationId);
            // typeId is written even when it is -1, because CreateFeedbackFragmentArgs requires
            // the key.
            bundle.putLong("typeId", typeId);
            return bundle;
        }
    }
}
