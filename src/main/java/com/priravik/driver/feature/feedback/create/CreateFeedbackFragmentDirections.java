/*
 * Builds the two navigation actions out of the request screen: one to the new request's chat and
 * one to an organization's orders. Each action pairs its graph action id with a new bundle that
 * holds one long under the key organizationId.
 */
package com.priravik.driver.feature.feedback.create;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.priravik.R;

/** Where writing a support request leads in nav_feedback: the request's chat, or the organization's orders to attach one. */
public final class CreateFeedbackFragmentDirections {
    private CreateFeedbackFragmentDirections() {
    }

    public static ActionCreateToChat actionCreateToChat(long organizationId) {
        return new ActionCreateToChat(organizationId);
    }

    public static ActionCreateToOrders actionCreateToOrders(long organizationId) {
        return new ActionCreateToOrders(organizationId);
    }

    /** Carries the new request's id under the chat's argument name. */
    public static final class ActionCreateToChat implements NavDirections {
        /**
         * FeedbackChatArgs.fromBundle reads this value back from the same key. If the key is
         * renamed here but not there, opening the chat throws.
         */
        private final long organizationId;

        ActionCreateToChat(long organizationId) {
            this.organizationId = organizationId;
        }

        @Override
        public int getActionId() {
            return R.id.action_create_to_chat;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putLong("organizationId", organizationId);
            return bundle;
        }
    }

    public static final class ActionCreateToOrders implements NavDirections {
        /**
         * An organization's id here, the same kind of value the chat's ActionChatToOrders carries.
         */
        private final long organizationId;

        ActionCreateToOrders(long organizationId) {
            this.organizationId = organizationId;
        }

        @Override
        public int getActionId() {
            return R.id.action_create_to_orders;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putLong("organizationId", organizationId);
            return bundle;
        }
    }
}
