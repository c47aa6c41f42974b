/*
 * Builds the navigation action from the support chat to an organization's orders. The action pairs
 * its graph action id with a bundle holding one long under the key organizationId.
 */
package com.priravik.driver.feature.feedback.chat;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.priravik.R;

/** Where the support chat leads: the organization's orders, to attach one. */
public final class FeedbackChatFragmentDirections {
    /**
     * Private, so the class only serves as a holder for the static factory.
     */
    private FeedbackChatFragmentDirections() {
    }

    public static ActionChatToOrders actionChatToOrders(long organizationId) {
        return new ActionChatToOrders(organizationId);
    }

    public static final class ActionChatToOrders implements NavDirections {
        private final long organizationId;

        ActionChatToOrders(long organizationId) {
            this.organizationId = organizationId;
        }

        @Override
        public int getActionId() {
            return R.id.action_chat_to_orders;
        }

        @Override
        public Bundle getArguments() {
            // A new bundle on each call, so a caller can change it without affecting the action.
            Bundle bundle = new Bundle();
            bundle.putLong("organizationId", organizationId);
            return bundle;
        }
    }
}
