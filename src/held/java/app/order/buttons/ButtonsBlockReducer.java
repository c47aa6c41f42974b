/*
 * Turns order-screen messages into new buttons-block state, tracking actions and one-shot screen
 * effects. Messages split into user actions and screen updates. User actions mostly add a
 * TrackAction plus either an effect or a RegisterOrderAction, built from the order and driver
 * status held in state. Screen updates write data into state. The main-button press is handed to a
 * per-order-type StateReducer from ReducerFactory, and its result is merged into the scope.
 * Handlers that need the order show ShowOrderMessageError when state holds none, whereas those
 * that need the driver status throw.
 */
package app.order.buttons;

import com.priravik.model.waypoints.Waypoint;

import app.order2.OrderStatus;
import app.sound2.NotificationType;
import driver.DriverInfo;
import driver.DriverStatus;
import driver.DriverStatusChecks;
import model.InPlaceTime;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import orders.OrderState;
import store.ReducerResult;
import store.StoreReducer;

public final class ButtonsBlockReducer extends StoreReducer {
    @Override
    public void reduce(StoreReducer.Scope scope, Object event) {
        // Casts without a check, so an event that is not an OrderScreenMessage fails with
        // ClassCastException here.
        handleEvent(scope, (OrderScreenMessage) event);
    }

    protected void handleEvent(StoreReducer.Scope scope, OrderScreenMessage event) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof OrderScreenMessage.UserAction) {
            handleCommand(scope, (OrderScreenMessage.UserAction) event);
        } else if (event instanceof OrderScreenMessage.ScreenUpdate) {
            handleAction(scope, (OrderScreenMessage.ScreenUpdate) event);
        } else {
            // Only the UserAction and ScreenUpdate branches are handled; any other subtype throws
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps each user click to its handler. The cancel branches add just a tracking action, while
     * the add-waypoint-cancel and edit-route branches also emit OpenEditRoute.
     */
    private final void handleCommand(StoreReducer.Scope scope, OrderScreenMessage.UserAction userAction) {
        if (userAction instanceof OrderScreenMessage.UserAction.ActionsClicked) {
            processOrderState(scope);
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.MainActionClicked) {
            applyStrategy(scope, ((OrderScreenMessage.UserAction.MainActionClicked) userAction).getSelectedTime());
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.InPlaceConfirmClicked) {
            showOrderOnMap(scope, ((OrderScreenMessage.UserAction.InPlaceConfirmClicked) userAction).getNextOrderState());
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.DriveConfirmClicked) {
            openOrderInfo(scope);
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.CompleteConfirmClicked) {
            setAutoChangeRoute(scope);
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.CompleteCancelClicked) {
            scope.addActions(new OrderAction[]{new OrderAction.TrackAction.TrackCompleteCancelClicked(((OrderScreenMessage.UserAction.CompleteCancelClicked) userAction).isSharedOrder())});
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.AddWaypointConfirmClicked) {
            addWaypointEffect(scope, ((OrderScreenMessage.UserAction.AddWaypointConfirmClicked) userAction).getWaypoint());
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.AddWaypointCancelClicked) {
            scope.addActions(new OrderAction[]{OrderAction.TrackAction.TrackAddWaypointCancelClicked.INSTANCE});
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.OpenEditRoute.INSTANCE});
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.EditRouteClicked) {
            scope.addActions(new OrderAction[]{OrderAction.TrackAction.TrackEditRouteDialogYesClicked.INSTANCE});
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.OpenEditRoute.INSTANCE});
            return;
        }
        if (userAction instanceof OrderScreenMessage.UserAction.DriveConfirmCancelled) {
            scope.addActions(new OrderAction[]{OrderAction.TrackAction.TrackDriveCancelClicked.INSTANCE});
            return;
        }
        // InPlaceCancelClicked reaches the end of the method after tracking.
        // EditRouteCancelClicked returns after tracking, and any subtype matched by no branch
        // throws.
        if (userAction instanceof OrderScreenMessage.UserAction.InPlaceCancelClicked) {
            scope.addActions(new OrderAction[]{OrderAction.TrackAction.TrackInPlaceCancelClicked.INSTANCE});
        } else {
            if (userAction instanceof OrderScreenMessage.UserAction.EditRouteCancelClicked) {
                scope.addActions(new OrderAction[]{OrderAction.TrackAction.TrackEditRouteDialogNoClicked.INSTANCE});
                return;
            }
            throw new NoWhenBranchMatchedException();
        }
    }

    private final void handleAction(StoreReducer.Scope scope, OrderScreenMessage.ScreenUpdate screenUpdate) {
        if (screenUpdate instanceof OrderScreenMessage.ScreenUpdate.ButtonsInfoReceived) {
            applyStateUpdate(scope, (OrderScreenMessage.ScreenUpdate.ButtonsInfoReceived) screenUpdate);
            return;
        }
        if (screenUpdate instanceof OrderScreenMessage.ScreenUpdate.NearWaypointReceived) {
            handleWaypointUpdate(scope, ((OrderScreenMessage.ScreenUpdate.NearWaypointReceived) screenUpdate).getWaypoint());
            return;
        }
        // CaughtError is the last known update; anything else throws before state is read.
        if (!(screenUpdate instanceof OrderScreenMessage.ScreenUpdate.CaughtError)) {
            throw new NoWhenBranchMatchedException();
        }
        // On an error the main button, if present, is re-enabled with its text and tip kept.
        // Button mask 6 keeps bits 2 and 4 (text, tip) and takes isEnabled=true, and state mask
        // 251 is 255 minus 4, so only mainButton is replaced. A null button stays null, then
        // ShowError carries the caught error to the screen.
        ButtonsBlockState state = (ButtonsBlockState) scope.getState();
        ButtonsBlockState.Button buttonPlaceholder = state.getMainButton();
        if (buttonPlaceholder != null) {
            buttonPlaceholder = ButtonsBlockState.Button.copy$default(buttonPlaceholder, true, null, null, 6, null);
        }
        scope.setState(ButtonsBlockState.copy$default(state, null, null, buttonPlaceholder, false, null, null, false, false, 251, null));
        scope.addEffects(new OrderScreenEffect[]{new OrderScreenEffect.ShowError(((OrderScreenMessage.ScreenUpdate.CaughtError) screenUpdate).getError())});
    }

    /**
     * Rebuilds all eight state fields from the received info rather than patching only some of
     * them.
     */
    private final void applyStateUpdate(StoreReducer.Scope scope, OrderScreenMessage.ScreenUpdate.ButtonsInfoReceived buttonsInfoReceived) {
        ButtonsBlockState state = (ButtonsBlockState) scope.getState();
        OrderState orderState = buttonsInfoReceived.getOrderState();
        // A main button exists only when the order, its buttons and its primary button are all
        // non-null. It is disabled while an order action runs, e.g. isOrderActionRunning=true
        // gives isEnabled=false.
        ButtonsBlockState.Button mainButton = (orderState == null || orderState.getButtons() == null || orderState.getButtons().getButton() == null) ? null : new ButtonsBlockState.Button(!buttonsInfoReceived.getIsOrderActionRunning(), orderState.getButtons().getButton().getText(), orderState.getButtons().getButton().getTip());
        DriverInfo driverInfo = buttonsInfoReceived.getDriverInfo();
        // A missing DriverInfo stores a null driver status, which later makes ActionsClicked,
        // DriveConfirmClicked and the strategies throw.
        scope.setState(state.copy(driverInfo != null ? driverInfo.getStatus() : null, buttonsInfoReceived.getOrderState(), mainButton, buttonsInfoReceived.isConfirmActionInfoEnabled(), buttonsInfoReceived.getCurrentPosition(), buttonsInfoReceived.getPointRadiuses(), buttonsInfoReceived.getCanAutoChangeRoute(), buttonsInfoReceived.getIsAssignedUrgent()));
    }

    /**
     * Handles the complete-confirm click: without an order it shows the order error. Otherwise it
     * tracks and opens completion with the same flag, true for intercity orders and false for the
     * rest.
     */
    private final void setAutoChangeRoute(StoreReducer.Scope scope) {
        OrderState orderState = ((ButtonsBlockState) scope.getState()).getOrderState();
        if (orderState == null) {
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.ShowOrderMessageError.INSTANCE});
            return;
        }
        if (orderState.getOrderType().isIntercity()) {
            scope.addActions(new OrderAction[]{new OrderAction.TrackAction.TrackCompleteConfirmClicked(true)});
            scope.addEffects(new OrderScreenEffect[]{new OrderScreenEffect.OpenComplete(true)});
        } else {
            scope.addActions(new OrderAction[]{new OrderAction.TrackAction.TrackCompleteConfirmClicked(false)});
            scope.addEffects(new OrderScreenEffect[]{new OrderScreenEffect.OpenComplete(false)});
        }
    }

    /**
     * Chooses between the order-actions sheet and the cancel flow. The driver status is checked
     * first, so a null status throws even when the order is also missing.
     */
    private final void processOrderState(StoreReducer.Scope scope) {
        DriverStatus driverStatus = ((ButtonsBlockState) scope.getState()).getDriverStatus();
        if (driverStatus == null) {
            throw new IllegalStateException("Required value was null.");
        }
        OrderState orderState = ((ButtonsBlockState) scope.getState()).getOrderState();
        if (orderState == null) {
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.ShowOrderMessageError.INSTANCE});
            return;
        }
        if (orderState.getOrderType().isIntercity()) {
            showOrderPrompt(scope, orderState);
            return;
        }
        // A non-intercity order at pickup opens actions. Away from pickup, a driver in the start
        // point or an assigned courier goes to cancellation, and every other status opens actions.
        if (orderState.getCurrentPoint().isAtPickup()) {
            showOrderPrompt(scope, orderState);
        } else if (DriverStatusChecks.isInStartPoint(driverStatus) || DriverStatusChecks.isCourierAssigned(driverStatus)) {
            showOrderAssigned(scope, orderState);
        } else {
            showOrderPrompt(scope, orderState);
        }
    }

    private final void showOrderPrompt(StoreReducer.Scope scope, OrderState orderState) {
        scope.addActions(new OrderAction[]{new OrderAction.TrackAction.TrackActionsClicked(orderState)});
        scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.OpenOrderActions.INSTANCE});
    }

    /**
     * Tracks the cancel click and stops the OrderAssigned sound. It then opens a cancel dialog or
     * the list of cancel types, depending on the current point's isCancelByDialog, both keyed by
     * order id.
     */
    private final void showOrderAssigned(StoreReducer.Scope scope, OrderState orderState) {
        scope.addActions(new OrderAction[]{new OrderAction.TrackAction.TrackCancelClicked(orderState), new OrderAction.StopSound(NotificationType.OrderAssigned)});
        if (orderState.getCurrentPoint().isCancelByDialog()) {
            scope.addEffects(new OrderScreenEffect[]{new OrderScreenEffect.OpenCancelOrderDialog(orderState.getOrderId())});
        } else {
            scope.addEffects(new OrderScreenEffect[]{new OrderScreenEffect.OpenCancelOrderTypes(orderState.getOrderId())});
        }
    }

    /**
     * Drive confirmation tracks with both driver status and order, then registers a Reset order
     * action. As in processOrderState, a null driver status throws before the order is checked.
     */
    private final void openOrderInfo(StoreReducer.Scope scope) {
        DriverStatus driverStatus = ((ButtonsBlockState) scope.getState()).getDriverStatus();
        if (driverStatus == null) {
            throw new IllegalStateException("Required value was null.");
        }
        OrderState orderState = ((ButtonsBlockState) scope.getState()).getOrderState();
        if (orderState == null) {
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.ShowOrderMessageError.INSTANCE});
        } else {
            scope.addActions(new OrderAction[]{new OrderAction.TrackAction.TrackDriveConfirmClicked(driverStatus, orderState), new OrderAction.RegisterOrderAction(app.order2.OrderAction.Reset.INSTANCE)});
        }
    }

    /**
     * In-place confirmation registers a StateChanged to the status chosen in the dialog, passing
     * true as its second argument.
     */
    private final void showOrderOnMap(StoreReducer.Scope scope, OrderStatus orderStatus) {
        OrderState orderState = ((ButtonsBlockState) scope.getState()).getOrderState();
        if (orderState == null) {
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.ShowOrderMessageError.INSTANCE});
        } else {
            scope.addActions(new OrderAction[]{new OrderAction.TrackAction.TrackInPlaceConfirmClicked(orderState), new OrderAction.RegisterOrderAction(new app.order2.OrderAction.StateChanged(orderStatus, true))});
        }
    }

    /**
     * Main-button press: the order type picks a StateReducer from ReducerFactory and the result is
     * merged back. A null result state leaves the current state in place, while the result's
     * actions and effects are always appended, even when empty.
     */
    private final void applyStrategy(StoreReducer.Scope scope, InPlaceTime inPlaceTime) {
        ButtonsBlockState state = (ButtonsBlockState) scope.getState();
        OrderState orderState = state.getOrderState();
        if (orderState == null) {
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.ShowOrderMessageError.INSTANCE});
            return;
        }
        ReducerResult result = ReducerFactory.reducerFor(orderState.getOrderType()).reduce(state, inPlaceTime);
        ButtonsBlockState newState = (ButtonsBlockState) result.getState();
        if (newState != null) {
            scope.setState(newState);
        }
        scope.addActions((OrderAction[]) result.getActions().toArray(new OrderAction[0]));
        scope.addEffects((OrderScreenEffect[]) result.getEffects().toArray(new OrderScreenEffect[0]));
    }

    /**
     * A near waypoint first re-enables the main button with the same masks as CaughtError. It then
     * asks for route editing when the waypoint is already in the route, or for confirming its
     * addition when it is not.
     */
    private final void handleWaypointUpdate(StoreReducer.Scope scope, Waypoint waypoint) {
        ButtonsBlockState state = (ButtonsBlockState) scope.getState();
        ButtonsBlockState.Button buttonPlaceholder = state.getMainButton();
        scope.setState(ButtonsBlockState.copy$default(state, null, null, buttonPlaceholder != null ? ButtonsBlockState.Button.copy$default(buttonPlaceholder, true, null, null, 6, null) : null, false, null, null, false, false, 251, null));
        if (waypoint.isInRoute()) {
            scope.addActions(new OrderAction[]{OrderAction.TrackAction.TrackEditRouteDialogShowed.INSTANCE});
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.ShowEditRouteDialog.INSTANCE});
        } else {
            scope.addActions(new OrderAction[]{OrderAction.TrackAction.TrackConfirmAddWaypointShown.INSTANCE});
            scope.addEffects(new OrderScreenEffect[]{new OrderScreenEffect.ShowConfirmAddWaypoint(waypoint)});
        }
    }

    /**
     * Confirming a waypoint addition registers WaypointAdded with the waypoint and the order's
     * current waypoint count, e.g. 2 for an order holding two waypoints.
     */
    private final void addWaypointEffect(StoreReducer.Scope scope, Waypoint waypoint) {
        OrderState orderState = ((ButtonsBlockState) scope.getState()).getOrderState();
        if (orderState == null) {
            scope.addEffects(new OrderScreenEffect[]{OrderScreenEffect.ShowOrderMessageError.INSTANCE});
            return;
        }
        int size = orderState.getWaypoints().size();
        scope.addActions(new OrderAction[]{OrderAction.TrackAction.TrackAddWaypointConfirmClicked.INSTANCE, new OrderAction.RegisterOrderAction(new app.order2.OrderAction.WaypointAdded(waypoint, size))});
    }
}
