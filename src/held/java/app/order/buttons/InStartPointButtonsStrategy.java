/*
 * Main-button strategy that requires a driver status and an order, and branches only on the driver
 * status and on whether the current point is at pickup.
 */
package app.order.buttons;

import app.order2.OrderStatus;
import driver.DriverStatus;
import driver.DriverStatusChecks;
import model.InPlaceTime;
import kotlin.jvm.internal.Intrinsics;
import orders.OrderState;
import store.ReducerResult;

final class InStartPointButtonsStrategy implements StateReducer {
    public InStartPointButtonsStrategy() {
    }

    @Override // app.order.buttons.StateReducer
    public ReducerResult reduce(ButtonsBlockState state, InPlaceTime selectedTime) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(selectedTime, "selectedTime");
        DriverStatus driverStatus = state.getDriverStatus();
        if (driverStatus == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        OrderState orderState = state.getOrderState();
        if (orderState == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // In the start point at pickup the order moves to IN_START_POINT; away from pickup it is
        // assigned with the selected time.
        if (DriverStatusChecks.isInStartPoint(driverStatus)) {
            return orderState.getCurrentPoint().isAtPickup() ? OrderStates.changeNextOrder(state, OrderStatus.IN_START_POINT) : OrderStates.assignOrder(state, selectedTime);
        }
        // Outside the start point, a selectable status selects the order and any other status
        // updates the courier.
        return DriverStatusChecks.isOrderSelectable(driverStatus) ? OrderStates.selectOrder(state) : OrderStates.updateCourier(state);
    }
}
