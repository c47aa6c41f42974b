/*
 * Folds BlockEvents into StatusBlockState. reduce casts the event and handleEvent routes it by
 * interface. An InfoReceived snapshot replaces the whole state. A StatusTimeClicked reads the
 * current driver status and order progress to decide which tracking action and arrival-time effect
 * to emit. The click path changes no state and does nothing until an InfoReceived has filled
 * driverStatus and orderState.
 */
package app.statusblock;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import mvi.Reducer;

import driver.DriverState;
import driver.DriverStatus;
import driver.DriverStatusKt;

import orders.OrderState;

public final class StatusBlockReducer extends Reducer {

    @Override
    public void reduce(Reducer.ReducerScope reducerScope, Object event) {
        handleEvent(reducerScope, (BlockEvent) event);
    }

    private final void reduceInfoReceived(Reducer.ReducerScope reducerScope, BlockEvent.InfoEvent infoEvent) {
        if (!(infoEvent instanceof BlockEvent.InfoEvent.InfoReceived)) {
            throw new NoWhenBranchMatchedException();
        }
        StatusBlockState state = (StatusBlockState) reducerScope.getState();
        BlockEvent.InfoEvent.InfoReceived infoReceived = (BlockEvent.InfoEvent.InfoReceived) infoEvent;
        DriverState driverState = infoReceived.getDriverState();
        // Every field is replaced, not merged: a null in the event overwrites a previous non-null
        // value. A null DriverState becomes a null driverStatus, which makes later clicks a no-op.
        reducerScope.setState(state.copy(driverState != null ? driverState.getDriverStatus() : null, infoReceived.getOrderState(), infoReceived.getInPlaceText(), infoReceived.getTickerTime(), infoReceived.getTimerState(), infoReceived.getCurrentLanguage(), infoReceived.getRouteInfo()));
    }

    private final void reduceStatusTimeClicked(Reducer.ReducerScope reducerScope, BlockEvent.StatusTimeEvent statusTimeEvent) {
        if (!(statusTimeEvent instanceof BlockEvent.StatusTimeEvent.StatusTimeClicked)) {
            throw new NoWhenBranchMatchedException();
        }
        DriverStatus driverStatus = ((StatusBlockState) reducerScope.getState()).getDriverStatus();
        OrderState orderState = ((StatusBlockState) reducerScope.getState()).getOrderState();
        // Arrival time can only be edited for an order that is not completed
        if (driverStatus != null && orderState != null && !orderState.getProgress().isCompleted()) {
            // Not completed but not active: the click is still tracked, and the user gets the
            // cannot-edit message instead of the editor.
            if (!orderState.getProgress().isActive()) {
                reducerScope.emitActions(new StatusBlockAction[]{StatusBlockAction.TrackEditEvent.TrackEditArrivalTimeClicked.INSTANCE});
                reducerScope.emitEffects(new ArrivalTimeEditAction[]{ArrivalTimeEditAction.ShowCantEditArrivalTimeMessage.INSTANCE});
                return;
            }
            // For an active order only on-site, arriving or paused drivers get a response; any
            // other driver status emits nothing at all, not even the tracking action.
            if (DriverStatusKt.isOnSite(driverStatus) || DriverStatusKt.isArriving(driverStatus) || DriverStatusKt.isPaused(driverStatus)) {
                reducerScope.emitActions(new StatusBlockAction[]{StatusBlockAction.TrackEditEvent.TrackEditArrivalTimeClicked.INSTANCE});
                if (orderState.getProgress().isEditable()) {
                    reducerScope.emitEffects(new ArrivalTimeEditAction[]{ArrivalTimeEditAction.OpenEditArrivalTime.INSTANCE});
                } else {
                    reducerScope.emitEffects(new ArrivalTimeEditAction[]{ArrivalTimeEditAction.ShowCantEditArrivalTimeMessage.INSTANCE});
                }
            }
        }
    }

    protected void handleEvent(Reducer.ReducerScope reducerScope, BlockEvent event) {
        Intrinsics.checkNotNullParameter(reducerScope, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof BlockEvent.StatusTimeEvent) {
            reduceStatusTimeClicked(reducerScope, (BlockEvent.StatusTimeEvent) event);
        } else {
            if (!(event instanceof BlockEvent.InfoEvent)) {
                // A BlockEvent that is neither a StatusTimeEvent nor an InfoEvent ends here with
                // NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            reduceInfoReceived(reducerScope, (BlockEvent.InfoEvent) event);
        }
    }
}
