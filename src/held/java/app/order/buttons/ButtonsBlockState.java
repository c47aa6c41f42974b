/*
 * Immutable snapshot of the buttons block: driver status, order, main button, device position,
 * point radiuses and three flags. Nothing is mutated; ButtonsBlockReducer produces new instances
 * through copy or the mask-based copy$default, and the mask constructor supplies defaults for the
 * factory's initial state. Value equality, hashing and toString cover all eight fields, so two
 * snapshots with equal contents compare equal. The nested Button holds the main button's enabled
 * flag, text and tip and follows the same copy pattern.
 */
package app.order.buttons;

import com.priravik.models.Position;

import driver.DriverStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import orders.OrderState;
import points.PointRadiuses;

public final class ButtonsBlockState {
    private final Position currentPosition;
    private final boolean isAssignedUrgent;
    private final boolean isConfirmActionInfoEnabled;
    private final DriverStatus driverStatus;
    private final OrderState orderState;
    /**
     * Null when the received order has no primary button; see
     * ButtonsBlockReducer.applyStateUpdate.
     */
    private final Button mainButton;
    private final PointRadiuses pointRadiuses;
    /**
     * Defaults to true in the mask constructor, the only field whose default is not null or false.
     */
    private final boolean canAutoChangeRoute;

    public ButtonsBlockState(DriverStatus driverStatus, OrderState orderState, Button mainButton, boolean isConfirmActionInfoEnabled, Position currentPosition, PointRadiuses pointRadiuses, boolean canAutoChangeRoute, boolean isAssignedUrgent) {
        this.driverStatus = driverStatus;
        this.orderState = orderState;
        this.mainButton = mainButton;
        this.isConfirmActionInfoEnabled = isConfirmActionInfoEnabled;
        this.currentPosition = currentPosition;
        this.pointRadiuses = pointRadiuses;
        this.canAutoChangeRoute = canAutoChangeRoute;
        this.isAssignedUrgent = isAssignedUrgent;
    }

    // Each set bit of mask keeps the current value of the matching field instead of the given argument.
    public static ButtonsBlockState copy$default(ButtonsBlockState buttonsBlockState, DriverStatus driverStatus, OrderState orderState, Button mainButton, boolean isConfirmActionInfoEnabled, Position currentPosition, PointRadiuses pointRadiuses, boolean canAutoChangeRoute, boolean isAssignedUrgent, int mask, Object marker) {
        // Bit values follow parameter order: 1 driverStatus, 2 orderState, 4 mainButton, 8
        // isConfirmActionInfoEnabled, 16 currentPosition, 32 pointRadiuses, 64 canAutoChangeRoute,
        // 128 isAssignedUrgent. For example, mask 251 (all bits but 4) keeps every field except
        // mainButton.
        return buttonsBlockState.copy((mask & 1) != 0 ? buttonsBlockState.driverStatus : driverStatus, (mask & 2) != 0 ? buttonsBlockState.orderState : orderState, (mask & 4) != 0 ? buttonsBlockState.mainButton : mainButton, (mask & 8) != 0 ? buttonsBlockState.isConfirmActionInfoEnabled : isConfirmActionInfoEnabled, (mask & 16) != 0 ? buttonsBlockState.currentPosition : currentPosition, (mask & 32) != 0 ? buttonsBlockState.pointRadiuses : pointRadiuses, (mask & 64) != 0 ? buttonsBlockState.canAutoChangeRoute : canAutoChangeRoute, (mask & 128) != 0 ? buttonsBlockState.isAssignedUrgent : isAssignedUrgent);
    }

    /**
     * Always builds a new instance and leaves the receiver unchanged.
     */
    public final ButtonsBlockState copy(DriverStatus driverStatus, OrderState orderState, Button mainButton, boolean isConfirmActionInfoEnabled, Position currentPosition, PointRadiuses pointRadiuses, boolean canAutoChangeRoute, boolean isAssignedUrgent) {
        return new ButtonsBlockState(driverStatus, orderState, mainButton, isConfirmActionInfoEnabled, currentPosition, pointRadiuses, canAutoChangeRoute, isAssignedUrgent);
    }

    public final boolean getCanAutoChangeRoute() {
        return this.canAutoChangeRoute;
    }

    public final Position getCurrentPosition() {
        return this.currentPosition;
    }

    public final DriverStatus getDriverStatus() {
        return this.driverStatus;
    }

    public final Button getMainButton() {
        return this.mainButton;
    }

    public final OrderState getOrderState() {
        return this.orderState;
    }

    public final PointRadiuses getPointRadiuses() {
        return this.pointRadiuses;
    }

    /**
     * driverStatus is compared by reference with !=. The other object fields go through
     * Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals; booleans
     * compare directly.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonsBlockState)) {
            return false;
        }
        ButtonsBlockState buttonsBlockState = (ButtonsBlockState) other;
        if (this.driverStatus != buttonsBlockState.driverStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderState, buttonsBlockState.orderState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mainButton, buttonsBlockState.mainButton) || this.isConfirmActionInfoEnabled != buttonsBlockState.isConfirmActionInfoEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentPosition, buttonsBlockState.currentPosition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pointRadiuses, buttonsBlockState.pointRadiuses) || this.canAutoChangeRoute != buttonsBlockState.canAutoChangeRoute) {
            return false;
        }
        return this.isAssignedUrgent == buttonsBlockState.isAssignedUrgent;
    }

    public final boolean isAssignedUrgent() {
        return this.isAssignedUrgent;
    }

    public final boolean isConfirmActionInfoEnabled() {
        return this.isConfirmActionInfoEnabled;
    }

    /**
     * Folds the fields in constructor order with multiplier 31, counting a null field as 0, so
     * objects that are equal under equals hash the same.
     */
    public int hashCode() {
        DriverStatus driverStatus = this.driverStatus;
        int iHashCode = (driverStatus == null ? 0 : driverStatus.hashCode()) * 31;
        OrderState orderState = this.orderState;
        int iHashCode2 = (iHashCode + (orderState == null ? 0 : orderState.hashCode())) * 31;
        Button button = this.mainButton;
        int iHashCode3 = (((iHashCode2 + (button == null ? 0 : button.hashCode())) * 31) + Boolean.hashCode(this.isConfirmActionInfoEnabled)) * 31;
        Position position = this.currentPosition;
        int iHashCode4 = (iHashCode3 + (position == null ? 0 : position.hashCode())) * 31;
        PointRadiuses pointRadiuses = this.pointRadiuses;
        return ((((iHashCode4 + (pointRadiuses != null ? pointRadiuses.hashCode() : 0)) * 31) + Boolean.hashCode(this.canAutoChangeRoute)) * 31) + Boolean.hashCode(this.isAssignedUrgent);
    }

    public String toString() {
        return "ButtonsBlockState(driverStatus=" + this.driverStatus + ", orderState=" + this.orderState + ", mainButton=" + this.mainButton + ", isConfirmActionInfoEnabled=" + this.isConfirmActionInfoEnabled + ", currentPosition=" + this.currentPosition + ", pointRadiuses=" + this.pointRadiuses + ", canAutoChangeRoute=" + this.canAutoChangeRoute + ", isAssignedUrgent=" + this.isAssignedUrgent + ')';
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ButtonsBlockState(DriverStatus driverStatus, OrderState orderState, Button mainButton, boolean isConfirmActionInfoEnabled, Position currentPosition, PointRadiuses pointRadiuses, boolean canAutoChangeRoute, boolean isAssignedUrgent, int mask, DefaultConstructorMarker marker) {
        // Defaults are null for object fields, false for isConfirmActionInfoEnabled and
        // isAssignedUrgent, and true for canAutoChangeRoute. With mask 255 every passed value is
        // ignored.
        this((mask & 1) != 0 ? null : driverStatus, (mask & 2) != 0 ? null : orderState, (mask & 4) != 0 ? null : mainButton, (mask & 8) != 0 ? false : isConfirmActionInfoEnabled, (mask & 16) != 0 ? null : currentPosition, (mask & 32) != 0 ? null : pointRadiuses, (mask & 64) != 0 ? true : canAutoChangeRoute, (mask & 128) != 0 ? false : isAssignedUrgent);
    }

    /**
     * Main action button. ButtonsBlockReducer builds it from the order's button text and tip, and
     * it sets isEnabled back to true on errors and near-waypoint updates.
     */
    public static final class Button {
        private final boolean isEnabled;
        private final String text;
        private final String tip;

        public Button(boolean isEnabled, String text, String tip) {
            this.isEnabled = isEnabled;
            this.text = text;
            this.tip = tip;
        }

        // Each set bit of mask keeps the current value of the matching field instead of the given argument.
        public static Button copy$default(Button button, boolean isEnabled, String text, String tip, int mask, Object marker) {
            // Bit 1 keeps isEnabled, 2 keeps text and 4 keeps tip. Mask 6 from ButtonsBlockReducer
            // therefore keeps text and tip and takes isEnabled from the argument.
            if ((mask & 1) != 0) {
                isEnabled = button.isEnabled;
            }
            if ((mask & 2) != 0) {
                text = button.text;
            }
            if ((mask & 4) != 0) {
                tip = button.tip;
            }
            return button.copy(isEnabled, text, tip);
        }

        public final Button copy(boolean isEnabled, String text, String tip) {
            return new Button(isEnabled, text, tip);
        }

        public final String getText() {
            return this.text;
        }

        public final String getTip() {
            return this.tip;
        }

        public final boolean isEnabled() {
            return this.isEnabled;
        }

        /**
         * Field-by-field value equality; text and tip may be null, and two null strings count as
         * equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Button)) {
                return false;
            }
            Button button = (Button) other;
            if (this.isEnabled != button.isEnabled) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, button.text)) {
                return false;
            }
            return Intrinsics.areEqual(this.tip, button.tip);
        }

        /**
         * Same 31-based fold as the outer class, with null strings contributing 0.
         */
        public int hashCode() {
            int iHashCode = Boolean.hashCode(this.isEnabled) * 31;
            String text = this.text;
            int iHashCode2 = (iHashCode + (text == null ? 0 : text.hashCode())) * 31;
            String tip = this.tip;
            return iHashCode2 + (tip != null ? tip.hashCode() : 0);
        }

        public String toString() {
            return "Button(isEnabled=" + this.isEnabled + ", text=" + this.text + ", tip=" + this.tip + ')';
        }
    }
}
