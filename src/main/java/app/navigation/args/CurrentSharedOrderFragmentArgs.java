/*
 * Carries one navigation flag, isFromAssignedOrder, and rebuilds it from a Bundle or a
 * SavedStateHandle through the Companion. Both readers fall back to false when the key is absent,
 * so the argument is optional; equals, hashCode and toString cover only that flag.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavArgs;

public final class CurrentSharedOrderFragmentArgs implements NavArgs {
    /**
     * A single shared Companion instance; the static fromBundle below just forwards to it.
     */
    public static final Companion Companion = new Companion();
    private final boolean isFromAssignedOrder;

    public CurrentSharedOrderFragmentArgs(boolean isFromAssignedOrder) {
        this.isFromAssignedOrder = isFromAssignedOrder;
    }

    public static final CurrentSharedOrderFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final boolean isFromAssignedOrder() {
        return this.isFromAssignedOrder;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isFromAssignedOrder);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CurrentSharedOrderFragmentArgs) && this.isFromAssignedOrder == ((CurrentSharedOrderFragmentArgs) other).isFromAssignedOrder;
    }

    @Override
    public String toString() {
        return "CurrentSharedOrderFragmentArgs(isFromAssignedOrder=" + this.isFromAssignedOrder + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final CurrentSharedOrderFragmentArgs fromBundle(Bundle bundle) {
            boolean z;
            // Set before any read because a Bundle uses its class loader when unmarshalling stored
            // custom classes.
            bundle.setClassLoader(CurrentSharedOrderFragmentArgs.class.getClassLoader());
            // getBoolean would also give false for a missing key; the explicit check keeps the
            // default visible and matching the SavedStateHandle reader.
            if (bundle.containsKey("isFromAssignedOrder")) {
                z = bundle.getBoolean("isFromAssignedOrder");
            } else {
                z = false;
            }
            return new CurrentSharedOrderFragmentArgs(z);
        }

        public final CurrentSharedOrderFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
            Boolean isFromAssignedOrder;
            if (savedStateHandle.contains("isFromAssignedOrder")) {
                isFromAssignedOrder = (Boolean) savedStateHandle.get("isFromAssignedOrder");
                // A key that is present but holds null throws, unlike an absent key: contains true
                // with null fails, contains false yields false. A stored value that is not a
                // Boolean fails earlier, at the cast.
                if (isFromAssignedOrder == null) {
                    throw new IllegalArgumentException("Argument \"isFromAssignedOrder\" of type boolean does not support null values");
                }
            } else {
                isFromAssignedOrder = Boolean.FALSE;
            }
            return new CurrentSharedOrderFragmentArgs(isFromAssignedOrder.booleanValue());
        }
    }
}
