/*
 * Defines the messages the order screen receives, as immutable value classes grouped under two
 * sub-interfaces: ScreenUpdate carries data arriving from outside, and UserAction carries clicks.
 * Classes with a payload take it in a public constructor. Non-null payloads are checked there, so
 * they fail at creation rather than later. Classes without a payload have a private constructor
 * and one shared INSTANCE. Every class defines equals, hashCode and toString from its fields, so
 * two messages built from equal payloads compare equal, hash alike and print the same.
 */
package app.order.buttons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priravik.model.waypoints.Waypoint;
import com.priravik.models.Position;

import java.util.Objects;

import app.order2.OrderStatus;
import geo.PointRadiuses;
import model.InPlaceTime;
import orders.OrderState;
import driver.DriverState;

/**
 * Message hierarchy for the Order screen.
 */
public interface OrderScreenMessage {

    /**
     * Groups the three data-bearing updates (a Waypoint, a snapshot of button inputs, and a caught
     * Exception), kept apart from the UserAction click messages below.
     */
    interface ScreenUpdate extends OrderScreenMessage {
        final class NearWaypointReceived  implements ScreenUpdate {
            public NearWaypointReceived (@NonNull Waypoint waypoint) {
            // requireNonNull throws NullPointerException with the message "waypoint" at
            // construction, so getWaypoint never returns null even though it carries no
            // annotation.
            this.waypoint = java.util.Objects.requireNonNull(waypoint, "waypoint");
        }
        @NonNull private final Waypoint waypoint;
            public Waypoint getWaypoint () {
                return waypoint;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof NearWaypointReceived)) return false;
                NearWaypointReceived that = (NearWaypointReceived) o;
                // Equality delegates to Waypoint.equals, so two messages match only as far as
                // Waypoint defines value equality.
                if (!Objects.equals(waypoint, that.waypoint)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                int result = 0;
                // The hash starts at 0 and folds in each field with multiplier 31. With a single
                // field the result is just the waypoint's hash (31 * 0 + h = h), which keeps it
                // consistent with equals.
                result = 31 * result + Objects.hashCode(waypoint);
                return result;
            }

            @Override
            public String toString() {
                return "NearWaypointReceived(waypoint=" + waypoint + ")";
            }
        }

        final class ButtonsInfoReceived  implements ScreenUpdate {
            /**
             * Unlike the other payload classes, this constructor does no null checks. The four
             * object arguments may be null and are stored as given.
             */
            public ButtonsInfoReceived (@Nullable DriverState driverState, @Nullable OrderState orderState, boolean isConfirmActionInfoEnabled, boolean isOrderActionRunning, @Nullable Position currentPosition, @Nullable PointRadiuses pointRadiuses, boolean canAutoChangeRoute, boolean isAssignedUrgent) {
            this.driverState = driverState;
            this.orderState = orderState;
            this.isConfirmActionInfoEnabled = isConfirmActionInfoEnabled;
            this.isOrderActionRunning = isOrderActionRunning;
            this.currentPosition = currentPosition;
            this.pointRadiuses = pointRadiuses;
            this.canAutoChangeRoute = canAutoChangeRoute;
            this.isAssignedUrgent = isAssignedUrgent;
        }
        @Nullable private final DriverState driverState;
        @Nullable private final OrderState orderState;
        private final boolean isConfirmActionInfoEnabled;
        private final boolean isOrderActionRunning;
        @Nullable private final Position currentPosition;
        @Nullable private final PointRadiuses pointRadiuses;
        private final boolean canAutoChangeRoute;
        private final boolean isAssignedUrgent;
            /**
             * May return null, as may getOrderState, getCurrentPosition and getPointRadiuses,
             * because the constructor accepts nulls for those fields.
             */
            public DriverState getDriverState () {
                return driverState;
            }

            public OrderState getOrderState () {
                return orderState;
            }

            public boolean isConfirmActionInfoEnabled () {
                return isConfirmActionInfoEnabled;
            }

            public boolean isOrderActionRunning () {
                return isOrderActionRunning;
            }

            public Position getCurrentPosition () {
                return currentPosition;
            }

            public PointRadiuses getPointRadiuses () {
                return pointRadiuses;
            }

            public boolean getCanAutoChangeRoute () {
                return canAutoChangeRoute;
            }

            public boolean isAssignedUrgent () {
                return isAssignedUrgent;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ButtonsInfoReceived)) return false;
                ButtonsInfoReceived that = (ButtonsInfoReceived) o;
                // Objects.equals treats two nulls as equal. The boolean fields are autoboxed to
                // Boolean for the boolean comparisons below, so they are still compared by value.
                if (!Objects.equals(driverState, that.driverState)) return false;
                if (!Objects.equals(orderState, that.orderState)) return false;
                if (!Objects.equals(isConfirmActionInfoEnabled, that.isConfirmActionInfoEnabled)) return false;
                if (!Objects.equals(isOrderActionRunning, that.isOrderActionRunning)) return false;
                if (!Objects.equals(currentPosition, that.currentPosition)) return false;
                if (!Objects.equals(pointRadiuses, that.pointRadiuses)) return false;
                if (!Objects.equals(canAutoChangeRoute, that.canAutoChangeRoute)) return false;
                if (!Objects.equals(isAssignedUrgent, that.isAssignedUrgent)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                int result = 0;
                // Fields are folded in declaration order, and a null field contributes 0. Booleans
                // box to Boolean, whose hash is 1231 for true and 1237 for false. For example,
                // with driverState and orderState null and isConfirmActionInfoEnabled false, the
                // result is 0 after two steps and then 31 * 0 + 1237 = 1237.
                result = 31 * result + Objects.hashCode(driverState);
                result = 31 * result + Objects.hashCode(orderState);
                result = 31 * result + Objects.hashCode(isConfirmActionInfoEnabled);
                result = 31 * result + Objects.hashCode(isOrderActionRunning);
                result = 31 * result + Objects.hashCode(currentPosition);
                result = 31 * result + Objects.hashCode(pointRadiuses);
                result = 31 * result + Objects.hashCode(canAutoChangeRoute);
                result = 31 * result + Objects.hashCode(isAssignedUrgent);
                return result;
            }

            @Override
            public String toString() {
                // Prints every field in declaration order. Null fields appear as "null", and the
                // other objects rely on their own toString.
                return "ButtonsInfoReceived(driverState=" + driverState + ", orderState=" + orderState + ", isConfirmActionInfoEnabled=" + isConfirmActionInfoEnabled + ", isOrderActionRunning=" + isOrderActionRunning + ", currentPosition=" + currentPosition + ", pointRadiuses=" + pointRadiuses + ", canAutoChangeRoute=" + canAutoChangeRoute + ", isAssignedUrgent=" + isAssignedUrgent + ")";
            }
        }

        final class CaughtError  implements ScreenUpdate {
            public CaughtError (@NonNull Exception error) {
            // Rejects a null exception at construction with a NullPointerException naming "error".
            this.error = java.util.Objects.requireNonNull(error, "error");
        }
        @NonNull private final Exception error;
            public Exception getError () {
                return error;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof CaughtError)) return false;
                CaughtError that = (CaughtError) o;
                // Throwable does not override equals or hashCode. Two CaughtError instances are
                // therefore equal only when they wrap the very same exception object, and the hash
                // follows that identity.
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
                return "CaughtError(error=" + error + ")";
            }
        }
    }

    /**
     * Groups twelve click messages. Four of them carry a payload (MainActionClicked,
     * CompleteCancelClicked, AddWaypointConfirmClicked, InPlaceConfirmClicked); the other eight
     * are payloadless singletons reached through INSTANCE.
     */
    interface UserAction extends OrderScreenMessage {
        final class ActionsClicked  implements UserAction {
            /**
             * Private, so code outside the class must use INSTANCE rather than new.
             */
            private ActionsClicked () {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // With no fields, equality depends only on the type: any ActionsClicked equals any
                // other.
                if (!(o instanceof ActionsClicked)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // A fixed constant is enough here, because every instance is equal to every other
                // and so must share one hash.
                return 348721097;
            }

            @Override
            public String toString() {
                return "ActionsClicked";
            }
        /**
         * This static field is set once during class initialization. The constructor does no work,
         * so declaring it after the methods changes nothing.
         */
        public static final ActionsClicked INSTANCE = new ActionsClicked ();
        }

        final class MainActionClicked implements UserAction {
            public MainActionClicked(@NonNull InPlaceTime selectedTime) {
            // Rejects a null selectedTime with a NullPointerException naming the argument, so
            // getSelectedTime never returns null.
            this.selectedTime = java.util.Objects.requireNonNull(selectedTime, "selectedTime");
        }
        @NonNull private final InPlaceTime selectedTime;
            public InPlaceTime getSelectedTime() {
                return selectedTime;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof MainActionClicked)) return false;
                MainActionClicked that = (MainActionClicked) o;
                if (!Objects.equals(selectedTime, that.selectedTime)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                int result = 0;
                result = 31 * result + Objects.hashCode(selectedTime);
                return result;
            }

            @Override
            public String toString() {
                return "MainActionClicked(selectedTime=" + selectedTime + ")";
            }
        }

        final class CompleteCancelClicked implements UserAction {
            /**
             * The payload is a primitive, so no null check is needed.
             */
            public CompleteCancelClicked(boolean isSharedOrder) {
            this.isSharedOrder = isSharedOrder;
        }
        private final boolean isSharedOrder;
            public boolean isSharedOrder() {
                return isSharedOrder;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof CompleteCancelClicked)) return false;
                CompleteCancelClicked that = (CompleteCancelClicked) o;
                // The boolean is boxed for Objects.equals and compared by value.
                if (!Objects.equals(isSharedOrder, that.isSharedOrder)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                int result = 0;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so the result is 31 * 0
                // + 1231 = 1231 for a shared order and 1237 otherwise.
                result = 31 * result + Objects.hashCode(isSharedOrder);
                return result;
            }

            @Override
            public String toString() {
                return "CompleteCancelClicked(isSharedOrder=" + isSharedOrder + ")";
            }
        }

        /**
         * Same singleton pattern as ActionsClicked: private constructor, type-only equality,
         * constant hash, and a shared INSTANCE. EditRouteCancelClicked, EditRouteClicked,
         * InPlaceCancelClicked, AddWaypointCancelClicked, DriveConfirmClicked and
         * CompleteConfirmClicked repeat it.
         */
        final class DriveConfirmCancelled  implements UserAction {
            private DriveConfirmCancelled () {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof DriveConfirmCancelled)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return 1348301788;
            }

            @Override
            public String toString() {
                return "DriveConfirmCancelled";
            }
        public static final DriveConfirmCancelled INSTANCE = new DriveConfirmCancelled ();
        }

        final class EditRouteCancelClicked  implements UserAction {
            private EditRouteCancelClicked () {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof EditRouteCancelClicked)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return -481010547;
            }

            @Override
            public String toString() {
                return "EditRouteCancelClicked";
            }
        public static final EditRouteCancelClicked INSTANCE = new EditRouteCancelClicked ();
        }

        final class EditRouteClicked  implements UserAction {
            private EditRouteClicked () {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof EditRouteClicked)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return -816086937;
            }

            @Override
            public String toString() {
                return "EditRouteClicked";
            }
        public static final EditRouteClicked INSTANCE = new EditRouteClicked ();
        }

        final class InPlaceCancelClicked  implements UserAction {
            private InPlaceCancelClicked () {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof InPlaceCancelClicked)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return 1385125034;
            }

            @Override
            public String toString() {
                return "InPlaceCancelClicked";
            }
        public static final InPlaceCancelClicked INSTANCE = new InPlaceCancelClicked ();
        }

        final class AddWaypointCancelClicked  implements UserAction {
            private AddWaypointCancelClicked () {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof AddWaypointCancelClicked)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return 1619144778;
            }

            @Override
            public String toString() {
                return "AddWaypointCancelClicked";
            }
        public static final AddWaypointCancelClicked INSTANCE = new AddWaypointCancelClicked ();
        }

        final class AddWaypointConfirmClicked implements UserAction {
            public AddWaypointConfirmClicked(@NonNull Waypoint waypoint) {
            // Fails at construction on a null waypoint, matching NearWaypointReceived, which
            // carries the same Waypoint type.
            this.waypoint = java.util.Objects.requireNonNull(waypoint, "waypoint");
        }
        @NonNull private final Waypoint waypoint;
            public Waypoint getWaypoint() {
                return waypoint;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof AddWaypointConfirmClicked)) return false;
                AddWaypointConfirmClicked that = (AddWaypointConfirmClicked) o;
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
                return "AddWaypointConfirmClicked(waypoint=" + waypoint + ")";
            }
        }

        final class InPlaceConfirmClicked implements UserAction {
            /**
             * The payload is app.order2.OrderStatus, a different type from the orders.OrderState
             * held by ButtonsInfoReceived. A value of one cannot be passed where the other is
             * expected.
             */
            public InPlaceConfirmClicked(@NonNull OrderStatus nextOrderState) {
            this.nextOrderState = java.util.Objects.requireNonNull(nextOrderState, "nextOrderState");
        }
        @NonNull private final OrderStatus nextOrderState;
            public OrderStatus getNextOrderState() {
                return nextOrderState;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof InPlaceConfirmClicked)) return false;
                InPlaceConfirmClicked that = (InPlaceConfirmClicked) o;
                // Equality and the hash both rest on OrderStatus's own equals and hashCode.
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
                return "InPlaceConfirmClicked(nextOrderState=" + nextOrderState + ")";
            }
        }

        final class DriveConfirmClicked  implements UserAction {
            private DriveConfirmClicked () {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof DriveConfirmClicked)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return -2003369614;
            }

            @Override
            public String toString() {
                return "DriveConfirmClicked";
            }
        public static final DriveConfirmClicked INSTANCE = new DriveConfirmClicked ();
        }

        final class CompleteConfirmClicked  implements UserAction {
            private CompleteConfirmClicked () {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof CompleteConfirmClicked)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return -662825153;
            }

            @Override
            public String toString() {
                return "CompleteConfirmClicked";
            }
        public static final CompleteConfirmClicked INSTANCE = new CompleteConfirmClicked ();
        }
    }
}
