/*
 * Defines a closed family of value objects that all implement the OrderAction interface, for code
 * elsewhere to create and inspect. Each variant either carries one or two fields or is a stateless
 * singleton reached through INSTANCE. Every class hand-writes equals, hashCode and toString from
 * its fields, so two separately built actions with equal contents compare and hash alike and can
 * serve as map keys or be deduplicated. Fields are final and set only in constructors. The nested
 * TrackAction interface marks a subset of variants so callers can test for that whole group with
 * one instanceof check.
 */
package app.order.buttons;

import com.priravik.models.Position;

import app.driver.DriverStatus;
import app.orderstate.OrderState;
import app.sound2.NotificationType;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Declares no methods; it only ties the nested variants to one type. A consumer tells variants
 * apart with instanceof or class checks and reads the payload through each class's getters.
 */
public interface OrderAction {
    /**
     * Carries one NotificationType; equality and hashing depend on that value alone.
     */
    final class StopSound implements OrderAction {
        /**
         * The annotation records a non-null expectation, but the constructor does not check it. A
         * null passed in would be stored and would only fail later, with a NullPointerException,
         * when hashCode calls sound.hashCode().
         */
        @NotNull
        private final NotificationType sound;

        public StopSound(@NotNull NotificationType sound) {
            this.sound = sound;
        }

        public final NotificationType getSound() {
            return sound;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false here without a separate
            // check. Because the class is final, no subclass can make this comparison asymmetric.
            if (!(other instanceof OrderAction.StopSound)) {
                return false;
            }
            OrderAction.StopSound that = (OrderAction.StopSound) other;
            // Compares the two sounds by reference, so the actions are equal only when both hold
            // the very same NotificationType instance.
            return sound == that.sound;
        }

        @Override
        public int hashCode() {
            // Uses the same field that equals compares, so equal actions always get equal hashes.
            return sound.hashCode();
        }

        @Override
        public String toString() {
            return "StopSound(sound=" + sound + ")";
        }
    }
    /**
     * Stateless variant: the private constructor leaves INSTANCE as the only object, so the action
     * is always passed around as that shared value.
     */
    final class ObserveButtonsInfo implements OrderAction {
        public static final OrderAction.ObserveButtonsInfo INSTANCE = new OrderAction.ObserveButtonsInfo();

        /**
         * Private, so no code outside this class can create a second object; callers must use
         * INSTANCE.
         */
        private ObserveButtonsInfo() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality depends only on the type, because the class has no fields to compare.
            return other instanceof OrderAction.ObserveButtonsInfo;
        }

        @Override
        public int hashCode() {
            // A fixed constant keeps hashCode consistent with the type-only equals, since every
            // instance is equal to every other. Any fixed int would satisfy that rule, but
            // changing it alters the iteration order of hash-based collections that hold this
            // action.
            return 2066721881;
        }

        @Override
        public String toString() {
            return "ObserveButtonsInfo";
        }
    }
    /**
     * Carries a Position; equality and hashing defer entirely to Position's own equals and
     * hashCode.
     */
    final class FindNearWaypoint implements OrderAction {
        @NotNull
        private final Position position;

        public FindNearWaypoint(@NotNull Position position) {
            this.position = position;
        }

        public final Position getPosition() {
            return position;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OrderAction.FindNearWaypoint)) {
                return false;
            }
            OrderAction.FindNearWaypoint that = (OrderAction.FindNearWaypoint) other;
            // Objects.equals tolerates a null on either side and otherwise calls Position.equals,
            // so the result is only as strict as that method.
            return Objects.equals(position, that.position);
        }

        @Override
        public int hashCode() {
            // Calls position.hashCode() directly, so a null position throws here even though
            // equals would tolerate it.
            return position.hashCode();
        }

        @Override
        public String toString() {
            return "FindNearWaypoint(position=" + position + ")";
        }
    }
    /**
     * Wraps an action from the app.order2 package. Its type has to be written fully qualified,
     * because inside this interface the simple name OrderAction resolves to
     * app.order.buttons.OrderAction itself.
     */
    final class RegisterOrderAction implements OrderAction {
        @NotNull
        private final app.order2.OrderAction action;

        public RegisterOrderAction(@NotNull app.order2.OrderAction action) {
            this.action = action;
        }

        public final app.order2.OrderAction getAction() {
            return action;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OrderAction.RegisterOrderAction)) {
                return false;
            }
            OrderAction.RegisterOrderAction that = (OrderAction.RegisterOrderAction) other;
            // Delegates to the wrapped action's equals, so two wrappers are equal exactly when
            // their inner actions are.
            return Objects.equals(action, that.action);
        }

        @Override
        public int hashCode() {
            // Reuses the inner action's hash unchanged, so a wrapper and its inner action hash
            // alike; equals still tells them apart by class.
            return action.hashCode();
        }

        @Override
        public String toString() {
            return "RegisterOrderAction(action=" + action + ")";
        }
    }

    /**
     * Singleton with no payload; it follows the same private-constructor and INSTANCE rules as
     * ObserveButtonsInfo.
     */
    final class GetCanAutoChangeRoute implements OrderAction {
        public static final OrderAction.GetCanAutoChangeRoute INSTANCE = new OrderAction.GetCanAutoChangeRoute();

        private GetCanAutoChangeRoute() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof OrderAction.GetCanAutoChangeRoute;
        }

        @Override
        public int hashCode() {
            // Constant hash, consistent with the type-only equals below it.
            return -1701628342;
        }

        @Override
        public String toString() {
            return "GetCanAutoChangeRoute";
        }
    }
    /**
     * Every class nested here implements TrackAction and, through it, OrderAction. An instanceof
     * TrackAction check therefore selects exactly these variants, and each of them is still
     * accepted anywhere an OrderAction is expected.
     */
    public interface TrackAction extends OrderAction {
        /**
         * Captures an OrderState at construction and exposes it unchanged through getOrderState.
         */
        final class TrackActionsClicked implements OrderAction.TrackAction {
            @NotNull
            private final OrderState orderState;

            public TrackActionsClicked(@NotNull OrderState orderState) {
                this.orderState = orderState;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // Requires the exact same class. A TrackCancelClicked with an equal OrderState is
                // still not equal to this action, because each variant checks its own type.
                if (!(other instanceof OrderAction.TrackAction.TrackActionsClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackActionsClicked that = (OrderAction.TrackAction.TrackActionsClicked) other;
                // Delegates to OrderState.equals and treats two nulls as equal.
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                // Calls orderState.hashCode() directly, so a null state passed past the annotation
                // fails here with a NullPointerException.
                return orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackActionsClicked(orderState=" + orderState + ")";
            }
        }
        /**
         * Same shape as TrackActionsClicked: a single OrderState field with value equality
         * restricted to this class.
         */
        final class TrackCancelClicked implements OrderAction.TrackAction {
            @NotNull
            private final OrderState orderState;

            public TrackCancelClicked(@NotNull OrderState orderState) {
                this.orderState = orderState;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackCancelClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackCancelClicked that = (OrderAction.TrackAction.TrackCancelClicked) other;
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                return orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackCancelClicked(orderState=" + orderState + ")";
            }
        }
        /**
         * Payload-free singleton; any two references to it are equal, and hashing returns the
         * constant below.
         */
        final class TrackEditRouteDialogShowed implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackEditRouteDialogShowed INSTANCE = new OrderAction.TrackAction.TrackEditRouteDialogShowed();

            private TrackEditRouteDialogShowed() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackEditRouteDialogShowed;
            }

            @Override
            public int hashCode() {
                // Fixed hash that matches the type-only equality.
                return -534576987;
            }

            @Override
            public String toString() {
                return "TrackEditRouteDialogShowed";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackEditRouteDialogYesClicked implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackEditRouteDialogYesClicked INSTANCE = new OrderAction.TrackAction.TrackEditRouteDialogYesClicked();

            private TrackEditRouteDialogYesClicked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackEditRouteDialogYesClicked;
            }

            @Override
            public int hashCode() {
                return 164309769;
            }

            @Override
            public String toString() {
                return "TrackEditRouteDialogYesClicked";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackEditRouteDialogNoClicked implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackEditRouteDialogNoClicked INSTANCE = new OrderAction.TrackAction.TrackEditRouteDialogNoClicked();

            private TrackEditRouteDialogNoClicked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackEditRouteDialogNoClicked;
            }

            @Override
            public int hashCode() {
                return -788784579;
            }

            @Override
            public String toString() {
                return "TrackEditRouteDialogNoClicked";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackAddWaypointConfirmClicked implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackAddWaypointConfirmClicked INSTANCE = new OrderAction.TrackAction.TrackAddWaypointConfirmClicked();

            private TrackAddWaypointConfirmClicked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackAddWaypointConfirmClicked;
            }

            @Override
            public int hashCode() {
                return 1808364939;
            }

            @Override
            public String toString() {
                return "TrackAddWaypointConfirmClicked";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackAddWaypointCancelClicked implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackAddWaypointCancelClicked INSTANCE = new OrderAction.TrackAction.TrackAddWaypointCancelClicked();

            private TrackAddWaypointCancelClicked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackAddWaypointCancelClicked;
            }

            @Override
            public int hashCode() {
                return 1766307721;
            }

            @Override
            public String toString() {
                return "TrackAddWaypointCancelClicked";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackConfirmAddWaypointShown implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackConfirmAddWaypointShown INSTANCE = new OrderAction.TrackAction.TrackConfirmAddWaypointShown();

            private TrackConfirmAddWaypointShown() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackConfirmAddWaypointShown;
            }

            @Override
            public int hashCode() {
                return -242635343;
            }

            @Override
            public String toString() {
                return "TrackConfirmAddWaypointShown";
            }
        }
        /**
         * Carries both a DriverStatus and an OrderState. Both take part in equals and hashCode, so
         * two actions that differ in either field are distinct.
         */
        final class TrackDriveClicked implements OrderAction.TrackAction {
            @NotNull
            private final DriverStatus driverStatus;
            @NotNull
            private final OrderState orderState;

            public TrackDriveClicked(@NotNull DriverStatus driverStatus, @NotNull OrderState orderState) {
                this.driverStatus = driverStatus;
                this.orderState = orderState;
            }

            public final DriverStatus getDriverStatus() {
                return driverStatus;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackDriveClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackDriveClicked that = (OrderAction.TrackAction.TrackDriveClicked) other;
                // Compares the driver status by reference and returns early on a mismatch, so the
                // order state is compared only when the statuses are the same instance.
                if (driverStatus != that.driverStatus) {
                    return false;
                }
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                // Combines the two field hashes by multiplying by 31 and adding. For example, a
                // status hash of 2 and a state hash of 7 give 2*31+7 = 69. Large values overflow
                // and wrap in int arithmetic, which keeps the result deterministic and consistent
                // with equals.
                return driverStatus.hashCode() * 31 + orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackDriveClicked(driverStatus=" + driverStatus + ", orderState=" + orderState + ")";
            }
        }
        /**
         * Same two fields and the same equality rules as TrackDriveClicked, but a different class,
         * so the two are never equal to each other.
         */
        final class TrackDriveConfirmClicked implements OrderAction.TrackAction {
            @NotNull
            private final DriverStatus driverStatus;
            @NotNull
            private final OrderState orderState;

            public TrackDriveConfirmClicked(@NotNull DriverStatus driverStatus, @NotNull OrderState orderState) {
                this.driverStatus = driverStatus;
                this.orderState = orderState;
            }

            public final DriverStatus getDriverStatus() {
                return driverStatus;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackDriveConfirmClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackDriveConfirmClicked that = (OrderAction.TrackAction.TrackDriveConfirmClicked) other;
                // Checks the status by reference first and short-circuits on a mismatch before
                // comparing states.
                if (driverStatus != that.driverStatus) {
                    return false;
                }
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                // Same 31-based combination as TrackDriveClicked; for example, hashes 1 and 4 give
                // 35.
                return driverStatus.hashCode() * 31 + orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackDriveConfirmClicked(driverStatus=" + driverStatus + ", orderState=" + orderState + ")";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackDriveCancelClicked implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackDriveCancelClicked INSTANCE = new OrderAction.TrackAction.TrackDriveCancelClicked();

            private TrackDriveCancelClicked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackDriveCancelClicked;
            }

            @Override
            public int hashCode() {
                return 981808449;
            }

            @Override
            public String toString() {
                return "TrackDriveCancelClicked";
            }
        }
        /**
         * Holds the same pair of fields as TrackDriveClicked, and equality and hashing follow the
         * same reference-then-value order.
         */
        final class TrackChangeSharedOrderStateClicked implements OrderAction.TrackAction {
            @NotNull
            private final DriverStatus driverStatus;
            @NotNull
            private final OrderState orderState;

            public TrackChangeSharedOrderStateClicked(@NotNull DriverStatus driverStatus, @NotNull OrderState orderState) {
                this.driverStatus = driverStatus;
                this.orderState = orderState;
            }

            public final DriverStatus getDriverStatus() {
                return driverStatus;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackChangeSharedOrderStateClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackChangeSharedOrderStateClicked that = (OrderAction.TrackAction.TrackChangeSharedOrderStateClicked) other;
                if (driverStatus != that.driverStatus) {
                    return false;
                }
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                // Same 31-based hash; for example, hashes 0 and 9 give 9, so a status hash of zero
                // leaves only the state's contribution.
                return driverStatus.hashCode() * 31 + orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackChangeSharedOrderStateClicked(driverStatus=" + driverStatus + ", orderState=" + orderState + ")";
            }
        }
        /**
         * Single OrderState payload with value equality.
         */
        final class TrackAcceptClicked implements OrderAction.TrackAction {
            @NotNull
            private final OrderState orderState;

            public TrackAcceptClicked(@NotNull OrderState orderState) {
                this.orderState = orderState;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackAcceptClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackAcceptClicked that = (OrderAction.TrackAction.TrackAcceptClicked) other;
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                return orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackAcceptClicked(orderState=" + orderState + ")";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackInPlaceCancelClicked implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackInPlaceCancelClicked INSTANCE = new OrderAction.TrackAction.TrackInPlaceCancelClicked();

            private TrackInPlaceCancelClicked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackInPlaceCancelClicked;
            }

            @Override
            public int hashCode() {
                return 1300255593;
            }

            @Override
            public String toString() {
                return "TrackInPlaceCancelClicked";
            }
        }
        /**
         * Single OrderState payload; equality and hashing delegate to OrderState.
         */
        final class TrackInPlaceConfirmClicked implements OrderAction.TrackAction {
            @NotNull
            private final OrderState orderState;

            public TrackInPlaceConfirmClicked(@NotNull OrderState orderState) {
                this.orderState = orderState;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackInPlaceConfirmClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackInPlaceConfirmClicked that = (OrderAction.TrackAction.TrackInPlaceConfirmClicked) other;
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                return orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackInPlaceConfirmClicked(orderState=" + orderState + ")";
            }
        }
        /**
         * Single OrderState payload; equality and hashing delegate to OrderState.
         */
        final class TrackInPlaceClicked implements OrderAction.TrackAction {
            @NotNull
            private final OrderState orderState;

            public TrackInPlaceClicked(@NotNull OrderState orderState) {
                this.orderState = orderState;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackInPlaceClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackInPlaceClicked that = (OrderAction.TrackAction.TrackInPlaceClicked) other;
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                return orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackInPlaceClicked(orderState=" + orderState + ")";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackInPlaceDialogShowed implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackInPlaceDialogShowed INSTANCE = new OrderAction.TrackAction.TrackInPlaceDialogShowed();

            private TrackInPlaceDialogShowed() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackInPlaceDialogShowed;
            }

            @Override
            public int hashCode() {
                return -62921432;
            }

            @Override
            public String toString() {
                return "TrackInPlaceDialogShowed";
            }
        }
        /**
         * Single OrderState payload; equality and hashing delegate to OrderState.
         */
        final class TrackCompleteClicked implements OrderAction.TrackAction {
            @NotNull
            private final OrderState orderState;

            public TrackCompleteClicked(@NotNull OrderState orderState) {
                this.orderState = orderState;
            }

            public final OrderState getOrderState() {
                return orderState;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackCompleteClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackCompleteClicked that = (OrderAction.TrackAction.TrackCompleteClicked) other;
                return Objects.equals(orderState, that.orderState);
            }

            @Override
            public int hashCode() {
                return orderState.hashCode();
            }

            @Override
            public String toString() {
                return "TrackCompleteClicked(orderState=" + orderState + ")";
            }
        }
        /**
         * Carries only a boolean, so at most two distinct values of this class can compare
         * unequal: one built with true and one built with false.
         */
        final class TrackCompleteConfirmClicked implements OrderAction.TrackAction {
            private final boolean isSharedOrder;

            public TrackCompleteConfirmClicked(boolean isSharedOrder) {
                this.isSharedOrder = isSharedOrder;
            }

            public final boolean isSharedOrder() {
                return isSharedOrder;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackCompleteConfirmClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackCompleteConfirmClicked that = (OrderAction.TrackAction.TrackCompleteConfirmClicked) other;
                // Compares primitives directly, so no null case exists for this field.
                return isSharedOrder == that.isSharedOrder;
            }

            @Override
            public int hashCode() {
                // Boolean.hashCode returns 1231 for true and 1237 for false, which gives the two
                // possible values of this class different hashes.
                return Boolean.hashCode(isSharedOrder);
            }

            @Override
            public String toString() {
                return "TrackCompleteConfirmClicked(isSharedOrder=" + isSharedOrder + ")";
            }
        }
        /**
         * Mirrors TrackCompleteConfirmClicked with a single boolean, but as a separate class it
         * never equals that variant, even with the same flag.
         */
        final class TrackCompleteCancelClicked implements OrderAction.TrackAction {
            private final boolean isSharedOrder;

            public TrackCompleteCancelClicked(boolean isSharedOrder) {
                this.isSharedOrder = isSharedOrder;
            }

            public final boolean isSharedOrder() {
                return isSharedOrder;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderAction.TrackAction.TrackCompleteCancelClicked)) {
                    return false;
                }
                OrderAction.TrackAction.TrackCompleteCancelClicked that = (OrderAction.TrackAction.TrackCompleteCancelClicked) other;
                return isSharedOrder == that.isSharedOrder;
            }

            @Override
            public int hashCode() {
                // Yields 1231 when the flag is true and 1237 when it is false.
                return Boolean.hashCode(isSharedOrder);
            }

            @Override
            public String toString() {
                return "TrackCompleteCancelClicked(isSharedOrder=" + isSharedOrder + ")";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackCompleteConfirmShown implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackCompleteConfirmShown INSTANCE = new OrderAction.TrackAction.TrackCompleteConfirmShown();

            private TrackCompleteConfirmShown() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackCompleteConfirmShown;
            }

            @Override
            public int hashCode() {
                return -1013911320;
            }

            @Override
            public String toString() {
                return "TrackCompleteConfirmShown";
            }
        }
        /**
         * Singleton with no fields; equality is by type alone.
         */
        final class TrackCompleteSharedConfirmShown implements OrderAction.TrackAction {
            public static final OrderAction.TrackAction.TrackCompleteSharedConfirmShown INSTANCE = new OrderAction.TrackAction.TrackCompleteSharedConfirmShown();

            private TrackCompleteSharedConfirmShown() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof OrderAction.TrackAction.TrackCompleteSharedConfirmShown;
            }

            @Override
            public int hashCode() {
                // Fixed hash that matches the type-only equality of this singleton.
                return 1354063021;
            }

            @Override
            public String toString() {
                return "TrackCompleteSharedConfirmShown";
            }
        }
    }
}
