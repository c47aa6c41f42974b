/*
 * Defines the events that drive the order-groups store, split into two families: UserEvent and
 * SystemEvent. OrderGroupsExecutor branches on the family first, then on the concrete class, and
 * turns each event into commands, effects or a new state. Events that carry data are immutable
 * value classes. Their constructors reject null arguments, and equals and hashCode are built from
 * every field. Events without data are singletons with a private constructor, so the executor can
 * match them against their INSTANCE field.
 */
package app.ordergroups;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import nz.GroupItem;
import app.grouplist.model.GroupTab;

/**
 * Root of both event families. OrderGroupsExecutor.handleEvent throws NoWhenBranchMatchedException
 * for an object that implements this interface but neither UserEvent nor SystemEvent.
 */
public interface OrderGroupsEvent {

    /**
     * Routed to handleUserEvent, which only dispatches commands and publishes effects. No branch
     * there calls setState, so none of these events changes OrderGroupsState directly.
     */
    interface UserEvent extends OrderGroupsEvent {

        /**
         * Carries a Class object that the executor copies, unchanged, into
         * AnalyticsCommand.TabOpened. No other branch reads it.
         */
        final class TabOpened implements UserEvent {
            private final Class<?> activityClass;

            public TabOpened(Class<?> activityClass) {
                // A null class is rejected here with an exception, so the field and its getter are
                // non-null for the object's whole life.
                Intrinsics.checkNotNullParameter(activityClass, "activityClass");
                this.activityClass = activityClass;
            }

            public final Class<?> getActivityClass() {
                return this.activityClass;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TabOpened)) {
                    return false;
                }
                TabOpened other = (TabOpened) obj;
                // Class does not override equals, so two events are equal only when they hold the
                // very same Class object.
                if (!Intrinsics.areEqual(this.activityClass, other.activityClass)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Uses the only field, so equal events hash equally; safe to call without a null
                // check because the constructor rejected null.
                return this.activityClass.hashCode();
            }

            @Override
            public String toString() {
                Class<?> cls = this.activityClass;
                return "TabOpened(activityClass=" + cls + ")";
            }
        }

        /**
         * Singleton that the executor maps to SetSoundStreamCommand.Enable. ScreenStopped is its
         * counterpart for Disable.
         */
        final class ScreenStarted implements UserEvent {
            public static final ScreenStarted INSTANCE = new ScreenStarted();

            /**
             * The private constructor leaves INSTANCE as the only object of this class. That is
             * why the executor's areEqual check against INSTANCE matches every ScreenStarted it
             * can receive.
             */
            private ScreenStarted() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ScreenStarted)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A fixed value is enough here, because every instance is equal to every other
                // instance of this class.
                return 1216875435;
            }

            @Override
            public String toString() {
                return "ScreenStarted";
            }
        }

        /**
         * Singleton that the executor maps to SetSoundStreamCommand.Disable, undoing what
         * ScreenStarted enabled.
         */
        final class ScreenStopped implements UserEvent {
            public static final ScreenStopped INSTANCE = new ScreenStopped();

            private ScreenStopped() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ScreenStopped)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1229741303;
            }

            @Override
            public String toString() {
                return "ScreenStopped";
            }
        }

        /**
         * Carries a tab and the requested visibility of its empty groups. The executor passes both
         * values, in the same order, to SetEmptyGroupsVisibilityCommand and to
         * AnalyticsCommand.EmptyGroupsToggled.
         */
        final class EmptyGroupsVisibilityToggled implements UserEvent {
            private final GroupTab groupType;
            private final boolean visible;

            public EmptyGroupsVisibilityToggled(GroupTab groupType, boolean visible) {
                // Only the tab is null-checked; visible is a primitive and cannot be null.
                Intrinsics.checkNotNullParameter(groupType, "groupType");
                this.groupType = groupType;
                this.visible = visible;
            }

            public final GroupTab getGroupType() {
                return this.groupType;
            }

            public final boolean isVisible() {
                return this.visible;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof EmptyGroupsVisibilityToggled)) {
                    return false;
                }
                EmptyGroupsVisibilityToggled emptyGroupsVisibilityToggled = (EmptyGroupsVisibilityToggled) other;
                // The tabs are compared with != (identity), not equals, so equality needs the same
                // GroupTab object as well as the same flag.
                if (this.groupType != emptyGroupsVisibilityToggled.groupType
                  || this.visible != emptyGroupsVisibilityToggled.visible) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Standard 31-multiplier combination. Boolean.hashCode gives 1231 for true and
                // 1237 for false, so a tab hashing to 10 with visible=true gives 10*31+1231 =
                // 1541. Larger values wrap around in int arithmetic.
                return (this.groupType.hashCode() * 31)
                  + Boolean.hashCode(this.visible);
            }

            @Override
            public String toString() {
                GroupTab groupTab = this.groupType;
                boolean z = this.visible;
                return "EmptyGroupsVisibilityToggled(groupType=" + groupTab + ", visible=" + z
                  + ")";
            }
        }

        /**
         * Carries nothing. The executor dispatches AnalyticsCommand.FilterTariffsClicked and then
         * publishes OpenTariffFilter.
         */
        final class FilterTariffsClicked implements UserEvent {
            public static final FilterTariffsClicked INSTANCE = new FilterTariffsClicked();

            private FilterTariffsClicked() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof FilterTariffsClicked)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1922671366;
            }

            @Override
            public String toString() {
                return "FilterTariffsClicked";
            }
        }

        /**
         * Carries the tab whose sort was requested. The executor sends the same tab to
         * AnalyticsCommand.SortGroupsClicked and to the OpenSortDialog effect.
         */
        final class SortGroupsClicked implements UserEvent {
            private final GroupTab groupType;

            public SortGroupsClicked(GroupTab groupType) {
                Intrinsics.checkNotNullParameter(groupType, "groupType");
                this.groupType = groupType;
            }

            public final GroupTab getGroupType() {
                return this.groupType;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SortGroupsClicked)) {
                    return false;
                }
                SortGroupsClicked sortGroupsClicked = (SortGroupsClicked) other;
                // Identity comparison, as in EmptyGroupsVisibilityToggled: only the same GroupTab
                // object counts as equal.
                if (this.groupType != sortGroupsClicked.groupType) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.groupType.hashCode();
            }

            @Override
            public String toString() {
                GroupTab groupTab = this.groupType;
                return "SortGroupsClicked(groupType=" + groupTab + ")";
            }
        }

        /**
         * Unlike SortGroupsClicked this event carries no tab. The executor dispatches
         * ReverseGroupsCommand followed by AnalyticsCommand.GroupsReversed in a single dispatch
         * call.
         */
        final class GroupsReverseClicked implements UserEvent {
            public static final GroupsReverseClicked INSTANCE = new GroupsReverseClicked();

            private GroupsReverseClicked() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof GroupsReverseClicked)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1738794979;
            }

            @Override
            public String toString() {
                return "GroupsReverseClicked";
            }
        }

        /**
         * Wraps the clicked item's info. The executor reads its group's isClickable, isLink and
         * getLink, plus its position, to choose between opening a link, opening the group or
         * reporting the group as unavailable.
         */
        final class OrderGroupClicked implements UserEvent {
            private final GroupItem.Info itemInfo;

            public OrderGroupClicked(GroupItem.Info itemInfo) {
                Intrinsics.checkNotNullParameter(itemInfo, "itemInfo");
                this.itemInfo = itemInfo;
            }

            public final GroupItem.Info getItemInfo() {
                return this.itemInfo;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderGroupClicked)) {
                    return false;
                }
                OrderGroupClicked orderGroupClicked = (OrderGroupClicked) other;
                // Equality is left entirely to GroupItem.Info.equals, so two clicks on equal items
                // count as equal events.
                if (!Intrinsics.areEqual(this.itemInfo, orderGroupClicked.itemInfo)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.itemInfo.hashCode();
            }

            @Override
            public String toString() {
                GroupItem.Info info = this.itemInfo;
                return "OrderGroupClicked(itemInfo=" + info + ")";
            }
        }

        /**
         * Singleton that the executor answers with GoToLineCommand plus
         * AnalyticsCommand.EnableInLineConfirmed. ToTheLineClicked yields the same GoToLineCommand
         * without the analytics command.
         */
        final class EnableInLineDialogConfirmed implements UserEvent {
            public static final EnableInLineDialogConfirmed INSTANCE =
              new EnableInLineDialogConfirmed();

            private EnableInLineDialogConfirmed() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof EnableInLineDialogConfirmed)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1082099697;
            }

            @Override
            public String toString() {
                return "EnableInLineDialogConfirmed";
            }
        }

        /**
         * Singleton whose only result in the executor is AnalyticsCommand.EnableInLineCancelled.
         * No command or effect acts on the line itself.
         */
        final class EnableInLineDialogCancelled implements UserEvent {
            public static final EnableInLineDialogCancelled INSTANCE =
              new EnableInLineDialogCancelled();

            private EnableInLineDialogCancelled() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof EnableInLineDialogCancelled)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1932169757;
            }

            @Override
            public String toString() {
                return "EnableInLineDialogCancelled";
            }
        }

        /**
         * Singleton that the executor answers with GoToLineCommand alone. It shares that command
         * with EnableInLineDialogConfirmed but records no analytics.
         */
        final class ToTheLineClicked implements UserEvent {

            public static final ToTheLineClicked INSTANCE = new ToTheLineClicked();

            private ToTheLineClicked() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ToTheLineClicked)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1789652281;
            }

            @Override
            public String toString() {
                return "ToTheLineClicked";
            }
        }

        /**
         * The executor publishes OpenAutoAssignFilters for this event and dispatches no command.
         * SystemEvent.ShouldOpenAutoAssignFiltersReceived leads to the same effect.
         */
        final class SelectFilterClicked implements UserEvent {
            public static final SelectFilterClicked INSTANCE = new SelectFilterClicked();

            private SelectFilterClicked() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SelectFilterClicked)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -1717584215;
            }

            @Override
            public String toString() {
                return "SelectFilterClicked";
            }
        }

    }

    /**
     * Routed to handleSystemEvent. Only OrderGroupsReceived, ChangeAutoAssignFiltersStarted and
     * ChangeAutoAssignFiltersFinished change the state there; the others only publish effects.
     */
    interface SystemEvent extends OrderGroupsEvent {

        /**
         * The executor turns the wrapped exception into a ShowError effect.
         */
        final class OrderGroupsCaughtError implements SystemEvent {
            private final Exception error;

            public OrderGroupsCaughtError(Exception error) {
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderGroupsCaughtError)) {
                    return false;
                }
                OrderGroupsCaughtError orderGroupsCaughtError = (OrderGroupsCaughtError) other;
                // Exception does not override equals, so two such events are equal only when they
                // wrap the same exception object. Two failures with identical messages still
                // differ.
                if (!Intrinsics.areEqual(this.error, orderGroupsCaughtError.error)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                Exception exc = this.error;
                return "OrderGroupsCaughtError(error=" + exc + ")";
            }
        }

        /**
         * Handled exactly like OrderGroupsCaughtError, producing ShowError with the wrapped
         * exception. Only the class tells the two failure sources apart.
         */
        final class OrderGroupsInvalidationCaughtError implements SystemEvent {
            private final Exception error;

            public OrderGroupsInvalidationCaughtError(Exception error) {
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderGroupsInvalidationCaughtError)) {
                    return false;
                }
                OrderGroupsInvalidationCaughtError orderGroupsInvalidationCaughtError =
                  (OrderGroupsInvalidationCaughtError) other;
                if (!Intrinsics.areEqual(this.error, orderGroupsInvalidationCaughtError.error)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                Exception exc = this.error;
                return "OrderGroupsInvalidationCaughtError(error=" + exc + ")";
            }
        }

        /**
         * Carries text that the executor publishes as a ShowMessage effect. Null is rejected, but
         * an empty string passes.
         */
        final class ChangeAutoAssignMessageReceived implements SystemEvent {
            private final String message;

            public ChangeAutoAssignMessageReceived(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
            }

            public final String getMessage() {
                return this.message;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChangeAutoAssignMessageReceived)) {
                    return false;
                }
                ChangeAutoAssignMessageReceived changeAutoAssignMessageReceived =
                  (ChangeAutoAssignMessageReceived) other;
                if (!Intrinsics.areEqual(this.message, changeAutoAssignMessageReceived.message)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.message.hashCode();
            }

            @Override
            public String toString() {
                String str = this.message;
                return "ChangeAutoAssignMessageReceived(message=" + str + ")";
            }
        }

        /**
         * Carries a new item list and the two flags. The executor writes all three into
         * OrderGroupsState, replacing the previous flags rather than merging with them.
         */
        final class OrderGroupsReceived implements SystemEvent {
            /**
             * A raw List: the element type is not checked here. It goes unchanged into
             * ProfileItems.copy and into AnalyticsCommand.GroupsReceived.
             */
            private final List groupItems;
            private final boolean isVisibleAutoAssignmentHint;
            private final boolean isSelectFilterVisible;

            public OrderGroupsReceived(List groupItems,
              boolean isVisibleAutoAssignmentHint, boolean isSelectFilterVisible) {
                Intrinsics.checkNotNullParameter(groupItems, "groupItems");
                this.groupItems = groupItems;
                this.isVisibleAutoAssignmentHint = isVisibleAutoAssignmentHint;
                this.isSelectFilterVisible = isSelectFilterVisible;
            }

            public final List getGroupItems() {
                return this.groupItems;
            }

            public final boolean isSelectFilterVisible() {
                return this.isSelectFilterVisible;
            }

            public final boolean isVisibleAutoAssignmentHint() {
                return this.isVisibleAutoAssignmentHint;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OrderGroupsReceived)) {
                    return false;
                }
                OrderGroupsReceived orderGroupsReceived = (OrderGroupsReceived) other;
                // Compares through List.equals, which under the List contract means the same
                // elements in the same order.
                if (!Intrinsics.areEqual(this.groupItems, orderGroupsReceived.groupItems)) {
                    return false;
                }
                if (this.isVisibleAutoAssignmentHint
                  != orderGroupsReceived.isVisibleAutoAssignmentHint
                  || this.isSelectFilterVisible != orderGroupsReceived.isSelectFilterVisible) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Same scheme as OrderGroupsState.hashCode. An empty list hashes to 1, so with
                // both flags false the result is (1*31+1237)*31+1237 = 1268*31+1237 = 40545.
                return (((
                  (this.groupItems.hashCode() * 31)
                    + Boolean.hashCode(this.isVisibleAutoAssignmentHint))
                  * 31) + Boolean.hashCode(this.isSelectFilterVisible));
            }

            @Override
            public String toString() {
                List list = this.groupItems;
                boolean z = this.isVisibleAutoAssignmentHint;
                boolean z2 = this.isSelectFilterVisible;
                return "OrderGroupsReceived(groupItems=" + list + ", isVisibleAutoAssignmentHint="
                  + z + ", isSelectFilterVisible=" + z2 + ")";
            }
        }

        /**
         * Singleton that the executor maps to the OpenAutoAssignFilters effect, the same effect
         * that UserEvent.SelectFilterClicked produces.
         */
        final class ShouldOpenAutoAssignFiltersReceived implements SystemEvent {
            public static final ShouldOpenAutoAssignFiltersReceived INSTANCE =
              new ShouldOpenAutoAssignFiltersReceived();

            private ShouldOpenAutoAssignFiltersReceived() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ShouldOpenAutoAssignFiltersReceived)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1986580620;
            }

            @Override
            public String toString() {
                return "ShouldOpenAutoAssignFiltersReceived";
            }
        }

        /**
         * Returns the orderGroups status to Idle and leaves the items and both flags as they were.
         * It pairs with ChangeAutoAssignFiltersStarted.
         */
        final class ChangeAutoAssignFiltersFinished implements SystemEvent {
            public static final ChangeAutoAssignFiltersFinished INSTANCE =
              new ChangeAutoAssignFiltersFinished();

            private ChangeAutoAssignFiltersFinished() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChangeAutoAssignFiltersFinished)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1638152938;
            }

            @Override
            public String toString() {
                return "ChangeAutoAssignFiltersFinished";
            }
        }

        /**
         * Sets the orderGroups status to Loading and keeps the items and flags. The status stays
         * Loading until a later event replaces it.
         */
        final class ChangeAutoAssignFiltersStarted implements SystemEvent {
            public static final ChangeAutoAssignFiltersStarted INSTANCE =
              new ChangeAutoAssignFiltersStarted();

            private ChangeAutoAssignFiltersStarted() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChangeAutoAssignFiltersStarted)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1225430793;
            }

            @Override
            public String toString() {
                return "ChangeAutoAssignFiltersStarted";
            }
        }

        /**
         * Handled like the other error events, with ShowError only. The handler does not touch the
         * state, so a Loading status set by ChangeAutoAssignFiltersStarted stays until Finished or
         * OrderGroupsReceived replaces it.
         */
        final class ChangeAutoAssignFiltersCaughtError implements SystemEvent {
            private final Exception error;

            public ChangeAutoAssignFiltersCaughtError(Exception error) {
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final Exception getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChangeAutoAssignFiltersCaughtError)) {
                    return false;
                }
                ChangeAutoAssignFiltersCaughtError changeAutoAssignFiltersCaughtError =
                  (ChangeAutoAssignFiltersCaughtError) other;
                if (!Intrinsics.areEqual(this.error, changeAutoAssignFiltersCaughtError.error)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                Exception exc = this.error;
                return "ChangeAutoAssignFiltersCaughtError(error=" + exc + ")";
            }
        }

    }
}
