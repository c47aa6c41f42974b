/*
 * Builds the navigation direction to the screen that picks how to call a client. The single
 * factory wraps an order id and a client id in a NavDirections object. That object has a fixed
 * action id, an argument bundle, and value-based equality over both ids.
 */
package com.priravik.driver.feature.order.detail.actions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.priravik.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation actions leading to the choice of how to call the client.
 */
public abstract class PickTypeActions {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        /**
         * clientId is not checked, so a null passes into the bundle and into equals and hashCode,
         * which both tolerate it.
         */
        public final NavDirections createCallToClient(long orderId, String clientId) {
            return new ToCallToClientAction(orderId, clientId);
        }
    }

    private static final class ToCallToClientAction implements NavDirections {
        private final long orderId;
        private final String clientId;
        private final int actionId;

        public ToCallToClientAction(long orderId, String clientId) {
            this.orderId = orderId;
            this.clientId = clientId;
            this.actionId = R.id.action_to_pick_type_call_to_client;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The destination reads these values under the camelCase keys "orderId" and
            // "clientId".
            bundle.putLong("orderId", orderId);
            bundle.putString("clientId", clientId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ToCallToClientAction)) {
                return false;
            }
            ToCallToClientAction other = (ToCallToClientAction) o;
            // The primitive id is compared first, as the cheaper check.
            if (orderId != other.orderId) {
                return false;
            }
            // Intrinsics.areEqual is null-safe, so two null client ids count as equal.
            if (!Intrinsics.areEqual(clientId, other.clientId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 31 × Long.hashCode(orderId) plus the client id's hash, or 0 for null;
            // for example, orderId 5 with a null clientId gives 155.
            int result = Long.hashCode(orderId) * 31;
            String id = clientId;
            return result + (id == null ? 0 : id.hashCode());
        }

        @Override
        public String toString() {
            return "ActionToPickTypeCallToClient(orderId=" + orderId + ", clientId=" + clientId + ")";
        }
    }
}
