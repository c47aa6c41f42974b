/*
 * Builds the navigation directions used to leave the order details screen. Each Companion factory
 * returns a NavDirections object that pairs a fixed action id with a fresh argument bundle. The
 * two private action classes behave as value objects. Their equals, hashCode and toString depend
 * only on the carried argument, so two actions with equal arguments compare equal.
 */
package com.priravik.driver.feature.order.detail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.priravik.R;

/**
 * Navigation actions leading away from the order details screen.
 */
public abstract class OrderDetailActions {
    /**
     * Single shared entry point; the private constructor stops any other Companion instance from
     * being created.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        /**
         * The flag reaches the destination under the key "isFromOrderDetails".
         */
        public final NavDirections createToCurrentOrder(boolean isFromOrderDetails) {
            return new ToCurrentOrderAction(isFromOrderDetails);
        }

        /**
         * The id reaches the destination under the key "order_id", not "orderId".
         */
        public final NavDirections createMapToActions(long orderId) {
            return new MapToActionsAction(orderId);
        }
    }

    private static final class ToCurrentOrderAction implements NavDirections {
        private final boolean isFromOrderDetails;
        private final int actionId;

        public ToCurrentOrderAction(boolean isFromOrderDetails) {
            this.isFromOrderDetails = isFromOrderDetails;
            // The action id is the same for every instance of this class, which is why equals
            // ignores it.
            this.actionId = R.id.action_to_current_order;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so callers can change it without altering the
            // action.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromOrderDetails", isFromOrderDetails);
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
            // The instanceof check also returns false for null and for the other action type.
            if (!(o instanceof ToCurrentOrderAction)) {
                return false;
            }
            ToCurrentOrderAction other = (ToCurrentOrderAction) o;
            return isFromOrderDetails == other.isFromOrderDetails;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, so there are only two
            // possible hashes.
            return Boolean.hashCode(isFromOrderDetails);
        }

        @Override
        public String toString() {
            return "ActionToCurrentOrder(isFromOrderDetails=" + isFromOrderDetails + ")";
        }
    }

    private static final class MapToActionsAction implements NavDirections {
        private final long orderId;
        private final int actionId;

        public MapToActionsAction(long orderId) {
            this.orderId = orderId;
            this.actionId = R.id.action_map_to_actions;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The destination must read the order id with this exact snake_case key.
            bundle.putLong("order_id", orderId);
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
            if (!(o instanceof MapToActionsAction)) {
                return false;
            }
            MapToActionsAction other = (MapToActionsAction) o;
            return orderId == other.orderId;
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the high and low 32 bits; for example, orderId 42 hashes to 42.
            return Long.hashCode(orderId);
        }

        @Override
        public String toString() {
            return "ActionMapToActions(orderId=" + orderId + ")";
        }
    }
}
