/*
 * Defines the effects the order screen can be asked to perform, as a flat set of fourteen
 * immutable value classes under one interface. Seven carry a payload set through a public
 * constructor. The other seven have a private constructor and a shared INSTANCE. Several payload
 * types match those of OrderScreenMessage (Waypoint, OrderStatus, an isSharedOrder flag, an
 * Exception), so such a value can move from a message into an effect unchanged. Every class
 * implements field-based equals, hashCode and toString, so equal effects compare and hash alike.
 */
package app.order.buttons;

import androidx.annotation.NonNull;

import com.priravik.model.waypoints.Waypoint;

import java.util.Objects;

import app.order2.OrderStatus;
import orders.OrderState;

/**
 * Effect hierarchy for the Order screen.
 */
public interface OrderScreenEffect {

    final class ShowConfirmAddWaypoint implements OrderScreenEffect {
        public ShowConfirmAddWaypoint(@NonNull Waypoint waypoint) {
            // A null waypoint throws NullPointerException here, so getWaypoint never yields null.
            this.waypoint = java.util.Objects.requireNonNull(waypoint, "waypoint");
        }

        @NonNull private final Waypoint waypoint;
        public Waypoint getWaypoint() {
            return waypoint;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowConfirmAddWaypoint)) return false;
            ShowConfirmAddWaypoint that = (ShowConfirmAddWaypoint) o;
            // Equality follows Waypoint.equals, and the hash below uses the single field's hash
            // directly (31 * 0 + h).
            if (!Objects.equals(waypoint, that.waypoint)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + Objects.hashCode(waypoint);
            return result;
        }

        @Override
        public String toString() {
            return "ShowConfirmAddWaypoint(waypoint=" + waypoint + ")";
        }
    }

    final class OpenOrderOptions implements OrderScreenEffect {
        public OpenOrderOptions(@NonNull OrderState currentOrderState) {
            // The OrderState must be non-null, whereas ButtonsInfoReceived allows a null
            // orderState. Passing that snapshot's value straight in without a null check would
            // throw NullPointerException here.
            this.currentOrderState = java.util.Objects.requireNonNull(currentOrderState, "currentOrderState");
        }

        @NonNull private final OrderState currentOrderState;
        public OrderState getCurrentOrderState() {
            return currentOrderState;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenOrderOptions)) return false;
            OpenOrderOptions that = (OpenOrderOptions) o;
            if (!Objects.equals(currentOrderState, that.currentOrderState)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + Objects.hashCode(currentOrderState);
            return result;
        }

        @Override
        public String toString() {
            return "OpenOrderOptions(currentOrderState=" + currentOrderState + ")";
        }
    }

    final class ShowConfirmDriveDialog  implements OrderScreenEffect {
        /**
         * Private, so the only instance in use is INSTANCE. equals checks the type alone and
         * hashCode is a fixed constant, which is consistent because all instances are equal.
         */
        private ShowConfirmDriveDialog () {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowConfirmDriveDialog)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 165641415;
        }

        @Override
        public String toString() {
            return "ShowConfirmDriveDialog";
        }
        /**
         * Initialized once at class load; the empty constructor has no ordering dependencies.
         */
        public static final ShowConfirmDriveDialog INSTANCE = new ShowConfirmDriveDialog ();
    }

    final class ShowConfirmCompleteSharedOrder  implements OrderScreenEffect {
        private ShowConfirmCompleteSharedOrder () {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowConfirmCompleteSharedOrder)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 252522309;
        }

        @Override
        public String toString() {
            return "ShowConfirmCompleteSharedOrder";
        }
        public static final ShowConfirmCompleteSharedOrder INSTANCE = new ShowConfirmCompleteSharedOrder ();
    }

    final class OpenComplete implements OrderScreenEffect {
        /**
         * Holds a primitive flag, so no null check is needed. ShowConfirmCompleteSharedOrder above
         * carries no flag at all.
         */
        public OpenComplete(boolean isSharedOrder) {
            this.isSharedOrder = isSharedOrder;
        }

        private final boolean isSharedOrder;
        public boolean isSharedOrder() {
            return isSharedOrder;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenComplete)) return false;
            OpenComplete that = (OpenComplete) o;
            if (!Objects.equals(isSharedOrder, that.isSharedOrder)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // The boolean boxes to Boolean, so the hash is 1231 when shared and 1237 when not.
            result = 31 * result + Objects.hashCode(isSharedOrder);
            return result;
        }

        @Override
        public String toString() {
            return "OpenComplete(isSharedOrder=" + isSharedOrder + ")";
        }
    }

    final class ShowConfirmCompleteDialog  implements OrderScreenEffect {
        private ShowConfirmCompleteDialog () {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowConfirmCompleteDialog)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1291860372;
        }

        @Override
        public String toString() {
            return "ShowConfirmCompleteDialog";
        }
        public static final ShowConfirmCompleteDialog INSTANCE = new ShowConfirmCompleteDialog ();
    }

    final class ShowOrderMessageError  implements OrderScreenEffect {
        private ShowOrderMessageError () {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowOrderMessageError)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1268774438;
        }

        @Override
        public String toString() {
            return "ShowOrderMessageError";
        }
        public static final ShowOrderMessageError INSTANCE = new ShowOrderMessageError ();
    }

    final class ShowError implements OrderScreenEffect {
        public ShowError(@NonNull Exception error) {
            // Rejects a null exception at construction, naming "error" in the thrown message.
            this.error = java.util.Objects.requireNonNull(error, "error");
        }

        @NonNull private final Exception error;
        public Exception getError() {
            return error;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowError)) return false;
            ShowError that = (ShowError) o;
            // Throwable keeps identity equality, so two ShowError effects are equal only when they
            // wrap the same exception object.
            if (!Objects.equals(error, that.error)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + Objects.hashCode(error);
            return result;
        }

        @Override
        public String toString() {
            return "ShowError(error=" + error + ")";
        }
    }

    final class OpenOrderActions  implements OrderScreenEffect {
        private OpenOrderActions () {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenOrderActions)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -490393199;
        }

        @Override
        public String toString() {
            return "OpenOrderActions";
        }
        public static final OpenOrderActions INSTANCE = new OpenOrderActions ();
    }

    final class ShowConfirmInPlaceDialog implements OrderScreenEffect {
        public ShowConfirmInPlaceDialog(@NonNull OrderStatus nextOrderState) {
            // Requires a non-null OrderStatus, the same type carried by InPlaceConfirmClicked.
            this.nextOrderState = java.util.Objects.requireNonNull(nextOrderState, "nextOrderState");
        }

        @NonNull private final OrderStatus nextOrderState;
        public OrderStatus getNextOrderState() {
            return nextOrderState;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowConfirmInPlaceDialog)) return false;
            ShowConfirmInPlaceDialog that = (ShowConfirmInPlaceDialog) o;
            if (!Objects.equals(nextOrderState, that.nextOrderState)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + Objects.hashCode(nextOrderState);
            return result;
        }

        @Override
        public String toString() {
            return "ShowConfirmInPlaceDialog(nextOrderState=" + nextOrderState + ")";
        }
    }

    final class OpenCancelOrderDialog implements OrderScreenEffect {
        /**
         * Any long is accepted, including zero and negative values; no range check is made.
         */
        public OpenCancelOrderDialog(long orderId) {
        this.orderId = orderId;
    }
        private final long orderId;
        public long getOrderId() {
            return orderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenCancelOrderDialog)) return false;
            OpenCancelOrderDialog that = (OpenCancelOrderDialog) o;
            // Objects.equals boxes both longs to Long, and Long.equals compares by value.
            if (!Objects.equals(orderId, that.orderId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Long.hashCode is (int) (v ^ (v >>> 32)). For example, orderId 5 hashes to 5, and
            // orderId 4294967296 (2^32) hashes to 1.
            result = 31 * result + Objects.hashCode(orderId);
            return result;
        }

        @Override
        public String toString() {
            return "OpenCancelOrderDialog(orderId=" + orderId + ")";
        }
    }

    final class OpenCancelOrderTypes implements OrderScreenEffect {
        /**
         * Has the same shape and hash as OpenCancelOrderDialog. The instanceof check in equals
         * still keeps the two classes unequal when they hold the same orderId.
         */
        public OpenCancelOrderTypes(long orderId) {
        this.orderId = orderId;
    }
        private final long orderId;
        public long getOrderId() {
            return orderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenCancelOrderTypes)) return false;
            OpenCancelOrderTypes that = (OpenCancelOrderTypes) o;
            if (!Objects.equals(orderId, that.orderId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + Objects.hashCode(orderId);
            return result;
        }

        @Override
        public String toString() {
            return "OpenCancelOrderTypes(orderId=" + orderId + ")";
        }
    }

    final class OpenEditRoute  implements OrderScreenEffect {
        /**
         * Private constructor; use INSTANCE. Equality is by type only, with a constant hash.
         */
        private OpenEditRoute () {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenEditRoute)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 709682653;
        }

        @Override
        public String toString() {
            return "OpenEditRoute";
        }
        public static final OpenEditRoute INSTANCE = new OpenEditRoute ();
    }

    final class ShowEditRouteDialog  implements OrderScreenEffect {
        /**
         * Another payloadless singleton: a private constructor, type-only equals, and a fixed hash
         * shared by all instances.
         */
        private ShowEditRouteDialog () {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowEditRouteDialog)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 2146116722;
        }

        @Override
        public String toString() {
            return "ShowEditRouteDialog";
        }
        public static final ShowEditRouteDialog INSTANCE = new ShowEditRouteDialog ();
    }
}
