/*
 * Decides what the main button does for courier-type orders. reduce requires a driver status and
 * an order, then routes by whether the order is in a courier stage: if so, the order's stage picks
 * the next OrderStatus, otherwise the driver status does. Each branch returns a ReducerResult from
 * OrderStates: changeNextOrder to a given status, assignOrder with the chosen time, or selectOrder
 * as the fallback.
 */
package app.order.buttons;

import app.order2.OrderStatus;
import driver.DriverStatus;
import driver.DriverStatusChecks;
import model.InPlaceTime;
import kotlin.jvm.internal.Intrinsics;
import orders.OrderState;
import stages.OrderStages;
import store.ReducerResult;

final class CourierStageButtonsStrategy implements StateReducer {
    public CourierStageButtonsStrategy() {
    }

    /**
     * Courier assigned: at pickup the order moves to PICKUP_PACKAGE, otherwise it is assigned with
     * the selected time. Heading to pickup or delivering moves to ON_WAY, in destination moves to
     * IN_DESTINATION, and any other status selects the order.
     */
    private final ReducerResult resolveByDriverStatus(ButtonsBlockState state, InPlaceTime selectedTime, DriverStatus driverStatus, OrderState orderState) {
        if (DriverStatusChecks.isCourierAssigned(driverStatus)) {
            return orderState.getCurrentPoint().isAtPickup() ? OrderStates.changeNextOrder(state, OrderStatus.PICKUP_PACKAGE) : OrderStates.assignOrder(state, selectedTime);
        }
        if (DriverStatusChecks.isHeadingToPickup(driverStatus) || DriverStatusChecks.isOnWayToDelivery(driverStatus)) {
            return OrderStates.changeNextOrder(state, OrderStatus.ON_WAY);
        }
        return DriverStatusChecks.isInDestination(driverStatus) ? OrderStates.changeNextOrder(state, OrderStatus.IN_DESTINATION) : OrderStates.selectOrder(state);
    }

    private final ReducerResult resolveByCourierStatus(ButtonsBlockState state, InPlaceTime selectedTime, OrderState orderState) {
        OrderStages.OrderStage stage = orderState.getStage();
        switch (stage) {
            case COURIER_SET:
                return orderState.getCurrentPoint().isAtPickup() ? OrderStates.changeNextOrder(state, OrderStatus.PICKUP_PACKAGE) : OrderStates.assignOrder(state, selectedTime);
            // Both stages advance to PACKAGE_TAKEN; stages not listed fall to selectOrder.
            case COURIER_ORIGIN:
            case PICKUP_PACKAGE:
                return OrderStates.changeNextOrder(state, OrderStatus.PACKAGE_TAKEN);
            case PACKAGE_TAKEN:
                return OrderStates.changeNextOrder(state, OrderStatus.ON_WAY);
            case DELIVERY:
                return OrderStates.changeNextOrder(state, OrderStatus.IN_DESTINATION);
            default:
                return OrderStates.selectOrder(state);
        }
    }

    @Override // app.order.buttons.StateReducer
    public ReducerResult reduce(ButtonsBlockState state, InPlaceTime selectedTime) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(selectedTime, "selectedTime");
        DriverStatus driverStatus = state.getDriverStatus();
        // A missing driver status or order throws IllegalArgumentException, even for courier
        // stages, where only the order is read afterward.
        if (driverStatus == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        OrderState orderState = state.getOrderState();
        if (orderState == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return orderState.isCourierStage() ? resolveByCourierStatus(state, selectedTime, orderState) : resolveByDriverStatus(state, selectedTime, driverStatus, orderState);
    }
}
