/*
 * Maps each OrderGroupsEvent to store actions, through the Executor.Scope passed to every call.
 * Commands go to scope.dispatch and effects to scope.publish, and state changes are made with
 * scope.getState and scope.setState. handleEvent splits events into user and system events and
 * hands each to its handler. The user handler only emits commands and effects, while the system
 * handler is the only one that rebuilds OrderGroupsState. An event class that no branch names
 * causes NoWhenBranchMatchedException.
 */
package app.ordergroups;

import kotlin.jvm.internal.Intrinsics;

import s80.Executor;
import app.store.ProfileItems;

import kotlin.NoWhenBranchMatchedException;

public final class OrderGroupsExecutor extends Executor {

    /**
     * Entry point called with an untyped event. Anything that is not an OrderGroupsEvent fails the
     * cast with ClassCastException before any handler runs.
     */
    @Override
    public void execute(Executor.Scope scope, Object event) {
        handleEvent(scope, (OrderGroupsEvent) event);
    }

    /**
     * Data-carrying events are matched with instanceof. Singletons are matched with areEqual
     * against INSTANCE; since their equals tests only the class, either style matches them. The
     * first matching branch wins.
     */
    private final void handleUserEvent(Executor.Scope scope,
      OrderGroupsEvent.UserEvent userEvent) {
        if (userEvent instanceof OrderGroupsEvent.UserEvent.TabOpened) {
            scope.dispatch(new OrderGroupsCommand[]{new OrderGroupsCommand.AnalyticsCommand.TabOpened(
              ((OrderGroupsEvent.UserEvent.TabOpened) userEvent).getActivityClass())});
        } else if (Intrinsics.areEqual(userEvent, OrderGroupsEvent.UserEvent.ScreenStarted.INSTANCE)) {
            scope.dispatch(new OrderGroupsCommand[]{OrderGroupsCommand.SetSoundStreamCommand.Enable.INSTANCE});
        } else if (Intrinsics.areEqual(userEvent, OrderGroupsEvent.UserEvent.ScreenStopped.INSTANCE)) {
            scope.dispatch(new OrderGroupsCommand[]{OrderGroupsCommand.SetSoundStreamCommand.Disable.INSTANCE});
        } else if (userEvent instanceof OrderGroupsEvent.UserEvent.EmptyGroupsVisibilityToggled) {
            OrderGroupsEvent.UserEvent.EmptyGroupsVisibilityToggled emptyGroupsVisibilityToggled =
              (OrderGroupsEvent.UserEvent.EmptyGroupsVisibilityToggled) userEvent;
            // Both commands go in one dispatch call: the visibility change comes first, and the
            // analytics command gets the same tab and flag.
            scope.dispatch(new OrderGroupsCommand[]{new OrderGroupsCommand.SetEmptyGroupsVisibilityCommand(
              emptyGroupsVisibilityToggled.getGroupType(),
              emptyGroupsVisibilityToggled.isVisible()), new OrderGroupsCommand.AnalyticsCommand.EmptyGroupsToggled(
              emptyGroupsVisibilityToggled.getGroupType(), emptyGroupsVisibilityToggled.isVisible())});
        } else if (userEvent instanceof OrderGroupsEvent.UserEvent.FilterTariffsClicked) {
            // Analytics is dispatched before the effect is published. The event's state is not
            // used.
            scope.dispatch(new OrderGroupsCommand[]{OrderGroupsCommand.AnalyticsCommand.FilterTariffsClicked.INSTANCE});
            scope.publish(new OrderGroupsEffect[]{OrderGroupsEffect.OpenTariffFilter.INSTANCE});
        } else if (userEvent instanceof OrderGroupsEvent.UserEvent.SortGroupsClicked) {
            // The event is cast twice, once for each call, and both calls receive the same tab.
            scope.dispatch(new OrderGroupsCommand[]{new OrderGroupsCommand.AnalyticsCommand.SortGroupsClicked(
              ((OrderGroupsEvent.UserEvent.SortGroupsClicked) userEvent).getGroupType())});
            scope.publish(new OrderGroupsEffect[]{new OrderGroupsEffect.OpenSortDialog(
                ((OrderGroupsEvent.UserEvent.SortGroupsClicked) userEvent).getGroupType())});
        } else if (Intrinsics.areEqual(userEvent, OrderGroupsEvent.UserEvent.GroupsReverseClicked.INSTANCE)) {
            scope.dispatch(new OrderGroupsCommand[]{OrderGroupsCommand.ReverseGroupsCommand.INSTANCE,
              OrderGroupsCommand.AnalyticsCommand.GroupsReversed.INSTANCE});
        } else if (userEvent instanceof OrderGroupsEvent.UserEvent.OrderGroupClicked) {
            // The group's isClickable value decides the path. Clickable groups get analytics with
            // their position plus an open effect; others get DisabledGroupClicked and
            // ShowGroupUnavailable.
            if (((OrderGroupsEvent.UserEvent.OrderGroupClicked) userEvent).getItemInfo().getGroup().isClickable()) {
                scope.dispatch(new OrderGroupsCommand[]{new OrderGroupsCommand.AnalyticsCommand.GroupClicked(
                  ((OrderGroupsEvent.UserEvent.OrderGroupClicked) userEvent).getItemInfo().getPosition(),
                  ((OrderGroupsEvent.UserEvent.OrderGroupClicked) userEvent).getItemInfo().getGroup())});
                // A link group publishes OpenLink with only its link. Any other clickable group
                // publishes OpenGroup with the whole item info, position included.
                scope.publish(new OrderGroupsEffect[]{((OrderGroupsEvent.UserEvent.OrderGroupClicked) userEvent).getItemInfo().getGroup()
                  .isLink() ? new OrderGroupsEffect.OpenLink(
                  ((OrderGroupsEvent.UserEvent.OrderGroupClicked) userEvent).getItemInfo().getGroup()
                    .getLink()) : new OrderGroupsEffect.OpenGroup(
                  ((OrderGroupsEvent.UserEvent.OrderGroupClicked) userEvent).getItemInfo())});
            } else {
                scope.dispatch(new OrderGroupsCommand[]{OrderGroupsCommand.AnalyticsCommand.DisabledGroupClicked.INSTANCE});
                scope.publish(new OrderGroupsEffect[]{OrderGroupsEffect.ShowGroupUnavailable.INSTANCE});
            }
        } else if (Intrinsics.areEqual(userEvent, OrderGroupsEvent.UserEvent.EnableInLineDialogConfirmed.INSTANCE)) {
            // Moves to the line and records the confirmation in one dispatch. ToTheLineClicked
            // below does the same move without the analytics command.
            scope.dispatch(new OrderGroupsCommand[]{OrderGroupsCommand.GoToLineCommand.INSTANCE,
              OrderGroupsCommand.AnalyticsCommand.EnableInLineConfirmed.INSTANCE});
        } else if (Intrinsics.areEqual(userEvent, OrderGroupsEvent.UserEvent.ToTheLineClicked.INSTANCE)) {
            scope.dispatch(new OrderGroupsCommand[]{OrderGroupsCommand.GoToLineCommand.INSTANCE});
        } else if (Intrinsics.areEqual(userEvent, OrderGroupsEvent.UserEvent.EnableInLineDialogCancelled.INSTANCE)) {
            scope.dispatch(new OrderGroupsCommand[]{OrderGroupsCommand.AnalyticsCommand.EnableInLineCancelled.INSTANCE});
        } else {
            // Last user branch. A UserEvent class that none of the branches above names ends up
            // here and throws instead of being ignored.
            if (!Intrinsics.areEqual(userEvent, OrderGroupsEvent.UserEvent.SelectFilterClicked.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            scope.publish(new OrderGroupsEffect[]{OrderGroupsEffect.OpenAutoAssignFilters.INSTANCE});
        }
    }

    /**
     * Handles results that arrive from outside the screen. Three events rebuild the state, and the
     * rest only publish ShowError, ShowMessage or OpenAutoAssignFilters.
     */
    private final void handleSystemEvent(
      Executor.Scope scope,
      OrderGroupsEvent.SystemEvent systemEvent) {
        if (systemEvent instanceof OrderGroupsEvent.SystemEvent.OrderGroupsReceived) {
            // The current state is read first, so the new state keeps everything in orderGroups
            // that copy does not replace.
            OrderGroupsState state = (OrderGroupsState) scope.getState();
            OrderGroupsEvent.SystemEvent.OrderGroupsReceived orderGroupsReceived = (OrderGroupsEvent.SystemEvent.OrderGroupsReceived) systemEvent;
            // Uses the full copy, not copy$default, so both flags come from the event and
            // overwrite the old ones. The list status is reset to Idle.
            scope.setState(state.copy(
              state.getOrderGroups().copy(orderGroupsReceived.getGroupItems(), ProfileItems.Status.Idle.INSTANCE),
              orderGroupsReceived.isVisibleAutoAssignmentHint(),
              orderGroupsReceived.isSelectFilterVisible()));
            // Analytics is dispatched after setState and receives the same list object that was
            // stored.
            scope.dispatch(new OrderGroupsCommand[]{new OrderGroupsCommand.AnalyticsCommand.GroupsReceived(orderGroupsReceived.getGroupItems())});
        } else if (systemEvent instanceof OrderGroupsEvent.SystemEvent.OrderGroupsCaughtError) {
            // This error and the two below all become the same ShowError effect, which carries the
            // original exception.
            scope.publish(new OrderGroupsEffect[]{new OrderGroupsEffect.ShowError(
                ((OrderGroupsEvent.SystemEvent.OrderGroupsCaughtError) systemEvent).getError())});
        } else if (systemEvent instanceof OrderGroupsEvent.SystemEvent.OrderGroupsInvalidationCaughtError) {
            scope.publish(new OrderGroupsEffect[]{new OrderGroupsEffect.ShowError(
                ((OrderGroupsEvent.SystemEvent.OrderGroupsInvalidationCaughtError) systemEvent).getError())});
        } else if (systemEvent instanceof OrderGroupsEvent.SystemEvent.ShouldOpenAutoAssignFiltersReceived) {
            scope.publish(new OrderGroupsEffect[]{OrderGroupsEffect.OpenAutoAssignFilters.INSTANCE});
        } else if (systemEvent instanceof OrderGroupsEvent.SystemEvent.ChangeAutoAssignMessageReceived) {
            scope.publish(new OrderGroupsEffect[]{new OrderGroupsEffect.ShowMessage(
                ((OrderGroupsEvent.SystemEvent.ChangeAutoAssignMessageReceived) systemEvent).getMessage())});
        } else if (systemEvent instanceof OrderGroupsEvent.SystemEvent.ChangeAutoAssignFiltersStarted) {
            OrderGroupsState state2 = (OrderGroupsState) scope.getState();
            // Mask 6 sets bits 2 and 4, so copy$default takes both flags from state2 and ignores
            // the false placeholders. Only orderGroups changes, with its status set to Loading.
            scope.setState(OrderGroupsState.copy$default(state2, ProfileItems.copy$default(state2.getOrderGroups(), null,
              ProfileItems.Status.Loading.INSTANCE, 1, null), false, false, 6, null));
        } else if (systemEvent instanceof OrderGroupsEvent.SystemEvent.ChangeAutoAssignFiltersFinished) {
            OrderGroupsState state3 = (OrderGroupsState) scope.getState();
            // Same mask pattern as the Started branch, with the status set back to Idle.
            scope.setState(OrderGroupsState.copy$default(state3, ProfileItems.copy$default(state3.getOrderGroups(), null,
              ProfileItems.Status.Idle.INSTANCE, 1, null), false, false, 6, null));
        } else {
            // Last system branch. A SystemEvent class that none of the branches above names throws
            // here.
            if (!(systemEvent instanceof OrderGroupsEvent.SystemEvent.ChangeAutoAssignFiltersCaughtError)) {
                throw new NoWhenBranchMatchedException();
            }
            scope.publish(new OrderGroupsEffect[]{new OrderGroupsEffect.ShowError(
                ((OrderGroupsEvent.SystemEvent.ChangeAutoAssignFiltersCaughtError) systemEvent).getError())});
        }
    }

    /**
     * Rejects a null scope or event, then routes on the family interface. Each family has its own
     * exhaustive chain below.
     */
    protected void handleEvent(Executor.Scope scope,
      OrderGroupsEvent orderGroupsEvent) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(orderGroupsEvent, "event");
        if (orderGroupsEvent instanceof OrderGroupsEvent.UserEvent) {
            handleUserEvent(scope, (OrderGroupsEvent.UserEvent) orderGroupsEvent);
        } else {
            // An event that implements OrderGroupsEvent directly, outside both families, throws
            // here.
            if (!(orderGroupsEvent instanceof OrderGroupsEvent.SystemEvent)) {
                throw new NoWhenBranchMatchedException();
            }
            handleSystemEvent(scope, (OrderGroupsEvent.SystemEvent) orderGroupsEvent);
        }
    }
}
