/*
 * A list item for one AutoAssignFilter plus display state: whether it is selected and whether its
 * top and bottom corners are needed. The key is the filter's id as text. Equality, hashCode and
 * toString cover the filter and all three flags.
 */
package app.order.filter;

import kotlin.jvm.internal.Intrinsics;

import remote.dto.AutoAssignFilter;

public final class OrderFilterItem extends KeyedItem {
    private final AutoAssignFilter filter;
    private final boolean isSelected;
    private final boolean needBottomCorners;
    private final boolean needTopCorners;

    public OrderFilterItem(AutoAssignFilter filter, boolean isSelected, boolean needTopCorners, boolean needBottomCorners) {
        // The key is built before the null check runs, so a null filter fails at getId(); an id of
        // 42 gives the key "42".
        super(String.valueOf(filter.getId()));
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filter = filter;
        this.isSelected = isSelected;
        this.needTopCorners = needTopCorners;
        this.needBottomCorners = needBottomCorners;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderFilterItem)) {
            return false;
        }
        OrderFilterItem orderFilterItem = (OrderFilterItem) obj;
        // Two items with the same filter but different selection or corner flags are not equal,
        // even though their keys match.
        if (!Intrinsics.areEqual(this.filter, orderFilterItem.filter)) {
            return false;
        }
        if (this.isSelected != orderFilterItem.isSelected) {
            return false;
        }
        if (this.needTopCorners != orderFilterItem.needTopCorners) {
            return false;
        }
        return this.needBottomCorners == orderFilterItem.needBottomCorners;
    }

    public final AutoAssignFilter getFilter() {
        return this.filter;
    }

    public final boolean getNeedBottomCorners() {
        return this.needBottomCorners;
    }

    public final boolean getNeedTopCorners() {
        return this.needTopCorners;
    }

    @Override
    public int hashCode() {
        // Starts from the filter's hash, then adds the three flags in field order, multiplying by
        // 31 at each step.
        return (((((this.filter.hashCode() * 31) + Boolean.hashCode(this.isSelected)) * 31) + Boolean.hashCode(this.needTopCorners)) * 31) + Boolean.hashCode(this.needBottomCorners);
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public String toString() {
        AutoAssignFilter autoAssignFilter = this.filter;
        boolean selected = this.isSelected;
        boolean topCorners = this.needTopCorners;
        boolean bottomCorners = this.needBottomCorners;
        return "AlongWayOrderFilterItem(filter=" + autoAssignFilter + ", isSelected=" + selected + ", needTopCorners=" + topCorners + ", needBottomCorners=" + bottomCorners + ")";
    }
}
