/*
 * Picks the StateReducer for an order's behavior. SHARED_INTERCITY reuses OrderStates.startOrder
 * through a lambda that ignores the selected time, DELIVERY and COURIER get their own strategies,
 * and every other behavior falls back to InStartPointButtonsStrategy. Each call builds a new
 * object.
 */
package app.order.buttons;

import orders.OrderState;
import reducer.ReduceResult;
import model.InPlaceTime;

public abstract class ReducerFactory {

    private static final ReduceResult reduceIntercity(ButtonsBlockState state, InPlaceTime selectedTime) {
        return OrderStates.startOrder(state);
    }

    /**
     * A null behavior makes the enum switch throw NullPointerException.
     */
    public static final StateReducer reducerFor(OrderState.Behavior behavior) {
        switch (behavior) {
            case SHARED_INTERCITY:
                return (state, time) -> reduceIntercity(state, time);
            case DELIVERY:
                return new DeliveryButtonsStrategy();
            case COURIER:
                return new CourierStageButtonsStrategy();
            default:
                return new InStartPointButtonsStrategy();
        }
    }
}
