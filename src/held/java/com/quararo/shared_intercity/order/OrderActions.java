/*
 * Builds the navigation directions that lead away from the order screen, to the edit, actions and
 * map destinations. Callers go through the shared FACTORY, whose methods each wrap their arguments
 * in a new private value object and return it as NavDirections. Each object keeps its arguments
 * and a fixed action id. getArguments packs the arguments into a Bundle on request. equals,
 * hashCode and toString work from the arguments, so two directions built from equal inputs compare
 * equal.
 */
package com.quararo.shared_intercity.order;

import android.os.Bundle;

import actions.ActionIds;

import navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Directions leaving the order screen. All three carry the same two arguments, under
 * "isFromAssignedOrder" and "orderId"; only the action id differs.
 */
public abstract class OrderActions {
    /**
     * The marker argument is ignored, and passing null reaches the private no-argument
     * constructor. Outside code can also build a factory the same way, but it would behave the
     * same as this one.
     */
    public static final OrderActionFactory FACTORY = new OrderActionFactory(null);

    /**
     * Private, so it can only be built through the factory, which returns it typed as
     * NavDirections.
     */
    private static final class EditOrderAction implements NavDirections {
        private final boolean isFromAssignedOrder;
        private final long orderId;
        private final int actionId;

        /**
         * The action id is a constant, so equality and hashing depend on the two arguments alone.
         */
        public EditOrderAction(boolean isFromAssignedOrder, long orderId) {
            this.isFromAssignedOrder = isFromAssignedOrder;
            this.orderId = orderId;
            this.actionId = ActionIds.actionOrderToEditOrder;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changes a caller makes to one result never
            // reach the action or later calls.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromAssignedOrder", this.isFromAssignedOrder);
            bundle.putLong("orderId", this.orderId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The instanceof test also rejects null. It also rejects the other two action classes,
            // even when their arguments match, because each class checks only its own type.
            if (!(o instanceof EditOrderAction)) return false;
            EditOrderAction that = (EditOrderAction) o;
            if (this.isFromAssignedOrder != that.isFromAssignedOrder) return false;
            return this.orderId == that.orderId;
        }

        @Override
        public int hashCode() {
            // Example: false and orderId 7 give 1237 * 31 + 7 = 38354. Long.hashCode folds the
            // upper 32 bits into the lower ones, so ids beyond the int range still spread.
            return Boolean.hashCode(this.isFromAssignedOrder) * 31
                    + Long.hashCode(this.orderId);
        }

        @Override
        public String toString() {
            return "ActionOrderToEditOrder(isFromAssignedOrder="
                    + this.isFromAssignedOrder + ", orderId=" + this.orderId + ")";
        }
    }

    /**
     * Holds the same arguments as the other two actions, but its getArguments, equals, hashCode
     * and toString all handle orderId before isFromAssignedOrder.
     */
    private static final class OrderActionsAction implements NavDirections {
        private final long orderId;
        private final boolean isFromAssignedOrder;
        private final int actionId;

        /**
         * Unlike the other actions, orderId comes first here. The two parameters have different
         * types, so a call with them swapped does not compile.
         */
        public OrderActionsAction(long orderId, boolean isFromAssignedOrder) {
            this.orderId = orderId;
            this.isFromAssignedOrder = isFromAssignedOrder;
            this.actionId = ActionIds.actionOrderToOrderActions;
        }

        @Override
        public Bundle getArguments() {
            // Key order in the Bundle does not matter to readers; the key names do.
            Bundle bundle = new Bundle();
            bundle.putLong("orderId", this.orderId);
            bundle.putBoolean("isFromAssignedOrder", this.isFromAssignedOrder);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OrderActionsAction)) return false;
            OrderActionsAction that = (OrderActionsAction) o;
            // Compares the same two fields that hashCode uses, so equal objects always give equal
            // hashes.
            if (this.orderId != that.orderId) return false;
            return this.isFromAssignedOrder == that.isFromAssignedOrder;
        }

        @Override
        public int hashCode() {
            // The fields are hashed in reverse order compared with the other actions. Example:
            // orderId 7 and false give 7 * 31 + 1237 = 1454.
            return Long.hashCode(this.orderId) * 31
                    + Boolean.hashCode(this.isFromAssignedOrder);
        }

        @Override
        public String toString() {
            return "ActionOrderToOrderActions(orderId=" + this.orderId
                    + ", isFromAssignedOrder=" + this.isFromAssignedOrder + ")";
        }
    }

    /**
     * Matches EditOrderAction field for field; only the action id and the toString label differ.
     */
    private static final class OrderMapAction implements NavDirections {
        private final boolean isFromAssignedOrder;
        private final long orderId;
        private final int actionId;

        public OrderMapAction(boolean isFromAssignedOrder, long orderId) {
            this.isFromAssignedOrder = isFromAssignedOrder;
            this.orderId = orderId;
            this.actionId = ActionIds.actionOrderToOrderMap;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromAssignedOrder", this.isFromAssignedOrder);
            bundle.putLong("orderId", this.orderId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OrderMapAction)) return false;
            OrderMapAction that = (OrderMapAction) o;
            if (this.isFromAssignedOrder != that.isFromAssignedOrder) return false;
            return this.orderId == that.orderId;
        }

        @Override
        public int hashCode() {
            // Example: true and orderId 7 give 1231 * 31 + 7 = 38168. EditOrderAction gives the
            // same hash for the same inputs, but the two are still unequal because of the class
            // check in equals.
            return Boolean.hashCode(this.isFromAssignedOrder) * 31
                    + Long.hashCode(this.orderId);
        }

        @Override
        public String toString() {
            return "ActionOrderToOrderMap(isFromAssignedOrder=" + this.isFromAssignedOrder
                    + ", orderId=" + this.orderId + ")";
        }
    }

    public static final class OrderActionFactory {
        /**
         * Private, so the public marker constructor is the only way outside code can create a
         * factory.
         */
        private OrderActionFactory() {}

        public OrderActionFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call returns a new object. Two calls with the same arguments give objects that are
         * equal but not the same instance.
         */
        public final NavDirections createEditOrderAction(boolean isFromAssignedOrder, long orderId) {
            return new EditOrderAction(isFromAssignedOrder, orderId);
        }

        /**
         * The parameter order, orderId first, follows the OrderActionsAction constructor rather
         * than the other two factory methods.
         */
        public final NavDirections createOrderActionsAction(long orderId, boolean isFromAssignedOrder) {
            return new OrderActionsAction(orderId, isFromAssignedOrder);
        }

        /**
         * The map direction carries the same two argument keys as the edit direction, so both
         * destinations read the same Bundle layout.
         */
        public final NavDirections createOrderMapAction(boolean isFromAssignedOrder, long orderId) {
            return new OrderMapAction(isFromAssignedOrder, orderId);
        }
    }
}
