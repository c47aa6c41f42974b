/*
 * Main-button strategy that requires a driver status and an order and branches on the driver
 * status.
 */
package app.order.buttons;

import app.order2.OrderStatus;
import driver.DriverStatus;
import driver.DriverStatusChecks;
import model.InPlaceTime;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import orders.OrderState;
import store.ReducerResult;

final class DeliveryButtonsStrategy implements StateReducer {
    public DeliveryButtonsStrategy() {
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
        // In the start point: at pickup the result carries an OpenOrderOptions effect for the
        // order, and elsewhere the order is assigned with the selected time. In destination the
        // order moves to IN_START_POINT, and any other status selects the order.
        if (DriverStatusChecks.isInStartPoint(driverStatus)) {
            return orderState.getCurrentPoint().isAtPickup() ? new ReducerResult(null, null, CollectionsKt.listOf(new OrderScreenEffect.OpenOrderOptions(orderState)), 3, null) : OrderStates.assignOrder(state, selectedTime);
        }
        return DriverStatusChecks.isInDestination(driverStatus) ? OrderStates.changeNextOrder(state, OrderStatus.IN_START_POINT) : OrderStates.selectOrder(state);
    }
}
