/*
 * Holds the screen's immutable state, a single ProfileItems value. Updates never change an
 * instance: copy returns a new one, and equals and hashCode depend only on items. The mask
 * constructor lets callers ask for default items instead of passing them.
 */
package app.sound3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.store.ProfileItems;

public final class MainPreferencesState {
    private final ProfileItems items;

    public MainPreferencesState(ProfileItems items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    /**
     * The reducer uses this for every state update, so the state held by the scope is replaced,
     * never mutated.
     */
    public final MainPreferencesState copy(ProfileItems items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return new MainPreferencesState(items);
    }

    public final ProfileItems getItems() {
        return items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainPreferencesState)) {
            return false;
        }
        MainPreferencesState that = (MainPreferencesState) other;
        if (!Intrinsics.areEqual(items, that.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        return "MainPreferencesState(items=" + items + ")";
    }

    // Bit 0 of the mask selects the default items.
    public MainPreferencesState(ProfileItems items, int mask, DefaultConstructorMarker marker) {
        // With the bit set, items may be null and is ignored, and ProfileItems is built with mask
        // 3, which uses defaults for both of its fields. Without the bit, a null items fails the
        // check in the main constructor.
        this((mask & 1) != 0 ? new ProfileItems(null, null, 3, null) : items);
    }
}
