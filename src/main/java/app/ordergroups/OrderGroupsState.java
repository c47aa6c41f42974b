/*
 * Immutable state of the order-groups screen: the order-group items with their load status, plus
 * two visibility flags. OrderGroupsExecutor never changes it in place; it reads the current value
 * from the scope, builds a replacement with copy or copy$default, and sets that. A bitmask picks
 * which arguments fall back to the current or default values, both in copy$default and in the
 * extra constructor.
 */
package app.ordergroups;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.store.ProfileItems;

public final class OrderGroupsState {
    private final ProfileItems orderGroups;
    private final boolean isVisibleAutoAssignmentHint;
    private final boolean isSelectFilterVisible;

    public OrderGroupsState(ProfileItems orderGroups, boolean isVisibleAutoAssignmentHint,
      boolean isSelectFilterVisible) {
        // orderGroups may not be null. Only the mask constructor below can be given null, and its
        // mask must then replace that null before this check runs.
        Intrinsics.checkNotNullParameter(orderGroups, "orderGroups");
        this.orderGroups = orderGroups;
        this.isVisibleAutoAssignmentHint = isVisibleAutoAssignmentHint;
        this.isSelectFilterVisible = isSelectFilterVisible;
    }

    /**
     * Each set bit makes an argument fall back to the current value: 1 keeps orderGroups, 2 keeps
     * the hint flag, 4 keeps the select-filter flag. In the executor, mask 6 keeps both flags and
     * replaces only orderGroups. The last parameter is not read.
     */
    public static OrderGroupsState copy$default(OrderGroupsState orderGroupsState,
      ProfileItems profileItems, boolean z, boolean z2, int i, Object obj) {
        if ((i & 1) != 0) {
            profileItems = orderGroupsState.orderGroups;
        }
        if ((i & 2) != 0) {
            z = orderGroupsState.isVisibleAutoAssignmentHint;
        }
        if ((i & 4) != 0) {
            z2 = orderGroupsState.isSelectFilterVisible;
        }
        return orderGroupsState.copy(profileItems, z, z2);
    }

    public final OrderGroupsState copy(ProfileItems orderGroups,
      boolean isVisibleAutoAssignmentHint, boolean isSelectFilterVisible) {
        Intrinsics.checkNotNullParameter(orderGroups, "orderGroups");
        return new OrderGroupsState(orderGroups, isVisibleAutoAssignmentHint,
          isSelectFilterVisible);
    }

    public final ProfileItems getOrderGroups() {
        return this.orderGroups;
    }

    public final boolean isSelectFilterVisible() {
        return this.isSelectFilterVisible;
    }

    public final boolean isVisibleAutoAssignmentHint() {
        return this.isVisibleAutoAssignmentHint;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderGroupsState)) {
            return false;
        }
        OrderGroupsState orderGroupsState = (OrderGroupsState) obj;
        if (!Intrinsics.areEqual(this.orderGroups, orderGroupsState.orderGroups)) {
            return false;
        }
        // The two flags are compared only after orderGroups has matched, so a state with different
        // items is unequal whatever its flags are.
        if (this.isVisibleAutoAssignmentHint
          != orderGroupsState.isVisibleAutoAssignmentHint
          || this.isSelectFilterVisible != orderGroupsState.isSelectFilterVisible) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three fields with the 31 multiplier, matching the fields compared in
        // equals. Boolean.hashCode contributes 1231 for true or 1237 for false at each step, and
        // the int product may wrap around.
        return (((
          (this.orderGroups.hashCode() * 31)
            + Boolean.hashCode(this.isVisibleAutoAssignmentHint))
          * 31) + Boolean.hashCode(this.isSelectFilterVisible));
    }

    @Override
    public String toString() {
        ProfileItems profileItems = this.orderGroups;
        boolean z = this.isVisibleAutoAssignmentHint;
        boolean z2 = this.isSelectFilterVisible;
        return "OrderGroupsState(orderGroups=" + profileItems + ", isVisibleAutoAssignmentHint="
          + z + ", isSelectFilterVisible=" + z2 + ")";
    }

    /**
     * Bit 1 swaps orderGroups for new ProfileItems(null, null, 3, null), and bits 2 and 4 swap
     * each flag for false. The factory passes 7 with a null orderGroups, so all three defaults
     * apply and the null never reaches the check above.
     */
    public OrderGroupsState(ProfileItems orderGroups, boolean z, boolean z2, int i,
      DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new ProfileItems(null, null, 3, null) : orderGroups,
          (i & 2) != 0 ? false : z, (i & 4) != 0 ? false : z2);
    }
}
