/*
 * ProfileState is an immutable holder for the profile items. Equality and hashing depend only on
 * those items, and copy builds a new instance instead of changing this one.
 */
package app.accountphone;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.store.ProfileItems;

public final class ProfileState {
    private final ProfileItems items;

    public ProfileState(ProfileItems items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    // When bit 0 of the mask is set, empty items are used instead of the given ones.
    public ProfileState(ProfileItems items, int mask, DefaultConstructorMarker marker) {
        // With mask 1, (1 & 1) is nonzero, so fresh empty items replace the argument and a null is
        // accepted; with mask 0 the given items pass through and a null fails the check.
        this((mask & 1) != 0 ? new ProfileItems(null, null, 3, null) : items);
    }

    public final ProfileState copy(ProfileItems items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return new ProfileState(items);
    }

    public final ProfileItems getItems() {
        return this.items;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProfileState)) {
            return false;
        } else {
            var that = (ProfileState) other;
            // Two states are equal exactly when their items are equal.
            if (!Intrinsics.areEqual(this.items, that.items)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // This delegates to items so that states which are equal also produce equal hash codes.
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        var items = this.items;
        return "ProfileState(items=" + items + ")";
    }
}
