/*
 * Turns button presses on the order screen into ReduceResult values. Each static method reads a
 * ButtonsBlockState and starts an action list with a tracking event. Most then add either an
 * OrderAction that registers an OrderEvent at once or an OrderScreenEffect that opens a dialog or
 * screen first. updateCourier and changeNextOrder choose between these two paths from
 * isConfirmActionInfoEnabled, so the same press either commits directly or waits for a
 * confirmation dialog. Every method throws IllegalArgumentException when the order state, or the
 * driver status where it is read, is null. ReducerFactory reaches startOrder through a
 * StateReducer lambda.
 */
package app.order.buttons;

import app.order2.ArrivalStep;
import app.order2.OrderEvent;
import app.order2.OrderStatus;
import app.sound2.NotificationType;
import driver.DriverStatus;
import driver.DriverStatusUtils;
import geo.GeoUtils;
import java.util.ArrayList;
import java.util.List;
import orders.OrderState;
import orders.OrderStateUtils;
import points.PointRadiuses;
import reducer.ReduceResult;
import route.RoutePoint;
import model.InPlaceTime;
import ud0.r_2;

public abstract class OrderStates {

    /**
     * Handles the complete press. An order that is not intercity and whose route is unlocked goes
     * to route editing, either automatically or through the edit-route dialog. Any other order
     * goes to completion, which asks for confirmation unless the current position is within the
     * radius of the route point.
     */
    public static final ReduceResult selectOrder(ButtonsBlockState state) {
        OrderState orderState = state.getOrderState();
        if (orderState == null) throw new IllegalArgumentException("Required value was null.");

        List<OrderAction> actions = r_2.r(new OrderAction[]{new OrderAction.TrackAction.TrackCompleteClicked(orderState)});
        boolean intercity;
        if (!(intercity = OrderStateUtils.isIntercity(orderState)) && !orderState.getRoute().isLocked()) {
            // The auto-change path returns a changed state, copying the main button with false as
            // its second argument when one exists, and queues FindNearWaypoint with the current
            // position.
            if (state.getCurrentPosition() != null && state.getCanAutoChangeRoute()) {
                // the int arguments are the masks of parameters left at their defaults
                ButtonsBlockState toChange = ButtonsBlockState.copyDefaults(
                        state,
                        null,
                        null,
                        state.getMainButton() != null ? ButtonsBlockState.Button2.copyDefaults(state.getMainButton(), false, null, null, 6, null) : null,
                        false,
                        null,
                        null,
                        false,
                        false,
                        251,
                        null
                );

                actions.add(new OrderAction.FindNearWaypoint(state.getCurrentPosition()));
                return new ReduceResult(toChange, actions, null, 4, null);
            } else {
                actions.add(OrderAction.TrackAction.TrackEditRouteDialogShowed.INSTANCE);
                return new ReduceResult(null, actions, r_2.e(OrderScreenEffect.ShowEditRouteDialog.INSTANCE), 1, null);
            }
        } else {
            PointRadiuses radiuses;
            // With no route points there is nothing to measure against, so completion opens
            // directly and no confirmation is tracked.
            if (!orderState.getRoutePoints().isEmpty()) {
                radiuses = state.getPointRadiuses();
                Integer radius = radiuses != null ? radiuses.getRadius() : null;
                // The distance check needs both the current position and a radius. If either is
                // missing, the confirmation dialog is shown.
                if (state.getCurrentPosition() != null && radius != null) {
                    int distance = GeoUtils.distance(((RoutePoint) r_2.r0(orderState.getRoutePoints())).getPosition(), state.getCurrentPosition());
                    int maxDistance = radius;
                    // The boundary counts as near: with a radius of 100, a distance of 100 opens
                    // completion, while 101 shows the confirm dialog and adds
                    // TrackCompleteConfirmShown.
                    if (distance <= maxDistance) {
                        return new ReduceResult(null, actions, r_2.e(new OrderScreenEffect.OpenComplete(false)), 1, null);
                    } else {
                        actions.add(OrderAction.TrackAction.TrackCompleteConfirmShown.INSTANCE);
                        return new ReduceResult(null, actions, r_2.e(OrderScreenEffect.ShowConfirmCompleteDialog.INSTANCE), 1, null);
                    }
                } else {
                    actions.add(OrderAction.TrackAction.TrackCompleteConfirmShown.INSTANCE);
                    return new ReduceResult(null, actions, r_2.e(OrderScreenEffect.ShowConfirmCompleteDialog.INSTANCE), 1, null);
                }
            } else {
                return new ReduceResult(null, actions, r_2.e(new OrderScreenEffect.OpenComplete(false)), 1, null);
            }
        }
    }

    /**
     * Handles the drive press. The click is tracked first, so it is reported whether or not the
     * change is later confirmed.
     */
    public static final ReduceResult updateCourier(ButtonsBlockState state) {
        DriverStatus driverStatus = state.getDriverStatus();
        if (driverStatus == null) throw new IllegalArgumentException("Required value was null.");
        OrderState orderState = state.getOrderState();
        if (orderState == null) throw new IllegalArgumentException("Required value was null.");

        List actions = new ArrayList();
        List effects = new ArrayList();
        boolean confirm = state.isConfirmActionInfoEnabled();
        actions.add(new OrderAction.TrackAction.TrackDriveClicked(driverStatus, orderState));
        // With confirmation enabled, only the dialog effect is emitted and CourierUpdated is not
        // registered here. Without it, the event is registered straight away and effects stays
        // empty.
        if (confirm) {
            effects.add(OrderScreenEffect.ShowConfirmDriveDialog.INSTANCE);
        } else {
            actions.add(new OrderAction.RegisterOrderAction(OrderEvent.CourierUpdated.INSTANCE));
        }

        return new ReduceResult(null, actions, effects, 1, null);
    }

    /**
     * Uses the same confirm-or-register split as updateCourier, for the in-place press.
     * nextOrderState goes either into the dialog effect or into NextOrderChanged, which is built
     * with false as its second argument.
     */
    public static final ReduceResult changeNextOrder(ButtonsBlockState state, OrderStatus nextOrderState) {
        OrderState orderState = state.getOrderState();
        if (orderState == null) throw new IllegalArgumentException("Required value was null.");

        List actions = new ArrayList();
        List effects = new ArrayList();
        Boolean confirm = state.isConfirmActionInfoEnabled();
        actions.add(new OrderAction.TrackAction.TrackInPlaceClicked(orderState));
        if (confirm) {
            actions.add(OrderAction.TrackAction.TrackInPlaceDialogShowed.INSTANCE);
            effects.add(new OrderScreenEffect.ShowConfirmInPlaceDialog(nextOrderState));
        } else {
            actions.add(new OrderAction.RegisterOrderAction(new OrderEvent.NextOrderChanged(nextOrderState, false)));
        }

        return new ReduceResult(null, actions, effects, 1, null);
    }

    public static final ReduceResult startOrder(ButtonsBlockState state) {
        DriverStatus driverStatus = state.getDriverStatus();
        if (driverStatus == null) throw new IllegalArgumentException("Required value was null.");
        OrderState orderState = state.getOrderState();
        if (orderState == null) throw new IllegalArgumentException("Required value was null.");

        List actions = r_2.r(new OrderAction[]{new OrderAction.TrackAction.TrackChangeSharedOrderStateClicked(driverStatus, orderState)});
        // A shared driver status gets a confirmation dialog instead of a step change. Otherwise
        // the arrival step is registered directly and the effects are null.
        if (DriverStatusUtils.isShared(driverStatus)) {
            actions.add(OrderAction.TrackAction.TrackCompleteSharedConfirmShown.INSTANCE);
            return new ReduceResult(null, actions, r_2.e(OrderScreenEffect.ShowConfirmCompleteSharedOrder.INSTANCE), 1, null);
        } else {
            // Example: a status that DriverStatusUtils reports as in place registers
            // ArrivalStep.IN_PLACE, and any other non-shared status registers ArrivalStep.DO.
            ArrivalStep newState = DriverStatusUtils.isInPlace(driverStatus) ? ArrivalStep.IN_PLACE : ArrivalStep.DO;
            actions.add(new OrderAction.RegisterOrderAction(new OrderEvent.ArrivalStepChanged(newState)));
            return new ReduceResult(null, actions, null, 5, null);
        }
    }

    /**
     * Handles the accept press in one pass with no confirmation. In this order, it tracks the
     * click, stops the OrderAssigned sound and registers SelectInPlaceTime with the chosen time.
     * selectedTime is not checked for null here.
     */
    public static final ReduceResult assignOrder(ButtonsBlockState state, InPlaceTime selectedTime) {
        OrderState orderState = state.getOrderState();
        if (orderState == null) throw new IllegalArgumentException("Required value was null.");

        List actions = r_2.o(new OrderAction[]{
                new OrderAction.TrackAction.TrackAcceptClicked(orderState),
                new OrderAction.StopSound(NotificationType.OrderAssigned),
                new OrderAction.RegisterOrderAction(new OrderEvent.SelectInPlaceTime(selectedTime, false))
        });

        List effects = r_2.l();

        return new ReduceResult(null, actions, effects, 1, null);
    }
}
