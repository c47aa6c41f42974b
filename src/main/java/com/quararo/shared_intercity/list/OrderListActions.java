/*
 * Navigation directions for leaving the order list: one opens order creation with a deeplink
 * Intent, the other opens order info. Both carry the order id and the assigned-order flag. Callers
 * obtain them through the FACTORY singleton. Each direction is an immutable value whose equals,
 * hashCode and toString cover its arguments, and getArguments builds a new Bundle on every call.
 */
package com.quararo.shared_intercity.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import actions.ActionIds;

import androidx.navigation.NavDirections;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrderListActions {
    public static final ActionFactory FACTORY = new ActionFactory(null);

    /**
     * Direction to order creation; the deeplink may be null, and equals and hashCode both allow
     * for that.
     */
    private static final class CreateOrderAction implements NavDirections {
        private final boolean isFromAssignedOrder;
        private final Intent deeplink;
        private final long orderId;
        private final int actionId;

        public CreateOrderAction(boolean isFromAssignedOrder, Intent deeplink, long orderId) {
            this.isFromAssignedOrder = isFromAssignedOrder;
            this.deeplink = deeplink;
            this.orderId = orderId;
            // The action id is fixed for each class, which is why equals and hashCode leave it
            // out.
            this.actionId = ActionIds.actionOrderListToCreateOrder;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromAssignedOrder", this.isFromAssignedOrder);
            bundle.putLong("orderId", this.orderId);
            // Intent implements Parcelable, so this first branch runs and the deeplink is stored
            // with putParcelable under "deeplink"; a null deeplink is stored as a null entry.
            if (Parcelable.class.isAssignableFrom(Intent.class)) {
                bundle.putParcelable("deeplink", this.deeplink);
                return bundle;
            } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                bundle.putSerializable("deeplink", (Serializable) this.deeplink);
                return bundle;
            } else {
                throw new UnsupportedOperationException(Intent.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CreateOrderAction)) return false;
            CreateOrderAction that = (CreateOrderAction) o;
            if (this.isFromAssignedOrder != that.isFromAssignedOrder) return false;
            // areEqual accepts a null deeplink on either side and otherwise uses Intent's own
            // equals.
            if (!Intrinsics.areEqual(this.deeplink, that.deeplink)) return false;
            return this.orderId == that.orderId;
        }

        @Override
        public int hashCode() {
            // Folds the fields as ((flag)*31 + deeplink)*31 + id, with 0 for a null deeplink. For
            // example, true, null and 5 give 1231*31 = 38161, then 38161*31 + 5 = 1182996.
            int i = Boolean.hashCode(this.isFromAssignedOrder) * 31;
            Intent intent = this.deeplink;
            return (i + (intent == null ? 0 : intent.hashCode())) * 31
                    + Long.hashCode(this.orderId);
        }

        @Override
        public String toString() {
            boolean isFrom = this.isFromAssignedOrder;
            Intent intent = this.deeplink;
            long id = this.orderId;
            return "ActionOrderListToCreateOrder(isFromAssignedOrder=" + isFrom
                    + ", deeplink=" + intent + ", orderId=" + id + ")";
        }
    }

    /**
     * Direction to order info, carrying only the flag and the id.
     */
    private static final class OrderInfoAction implements NavDirections {
        private final boolean isFromAssignedOrder;
        private final long orderId;
        private final int actionId;

        public OrderInfoAction(boolean isFromAssignedOrder, long orderId) {
            this.isFromAssignedOrder = isFromAssignedOrder;
            this.orderId = orderId;
            this.actionId = ActionIds.actionOrderListToOrderInfo;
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
            if (!(o instanceof OrderInfoAction)) return false;
            OrderInfoAction that = (OrderInfoAction) o;
            if (this.isFromAssignedOrder != that.isFromAssignedOrder) return false;
            return this.orderId == that.orderId;
        }

        @Override
        public int hashCode() {
            // Example: false with id 7 gives 1237*31 + 7 = 38354.
            return Boolean.hashCode(this.isFromAssignedOrder) * 31
                    + Long.hashCode(this.orderId);
        }

        @Override
        public String toString() {
            return "ActionOrderListToOrderInfo(isFromAssignedOrder=" + this.isFromAssignedOrder
                    + ", orderId=" + this.orderId + ")";
        }
    }

    public static final class ActionFactory {
        private ActionFactory() {}

        /**
         * The marker argument is ignored; FACTORY passes null.
         */
        public ActionFactory(DefaultConstructorMarker marker) {
            this();
        }

        // Bit 4 of the mask marks orderId as omitted, in which case it defaults to 0.
        public static NavDirections createCreateOrderActionDefault(
                ActionFactory factory, boolean isFromAssignedOrder,
                Intent deeplink, long orderId, int mask, Object o
        ) {
            // Only the value 4 in mask is tested. For example, mask 6 gives 6 & 4 = 4, so orderId
            // becomes 0, while mask 3 keeps the passed id.
            return factory.createCreateOrderAction(isFromAssignedOrder, deeplink,
                    (mask & 4) != 0 ? 0L : orderId);
        }

        /**
         * Creates a new direction on each call; two calls with the same arguments give equal
         * objects.
         */
        public final NavDirections createCreateOrderAction(
                boolean isFromAssignedOrder, Intent deeplink, long orderId) {
            return new CreateOrderAction(isFromAssignedOrder, deeplink, orderId);
        }

        public final NavDirections createOrderInfoAction(boolean isFromAssignedOrder, long orderId) {
            return new OrderInfoAction(isFromAssignedOrder, orderId);
        }
    }
}
