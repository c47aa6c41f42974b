/*
 * Holds two required navigation arguments, isFromAssignedOrder and orderId, and rebuilds them from
 * a Bundle or a SavedStateHandle through the Companion. Neither reader has a default: a missing
 * key throws IllegalArgumentException, and the SavedStateHandle reader also throws when a present
 * key holds null. The flag is checked first, so when both keys are missing the message names
 * isFromAssignedOrder.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavArgs;

public final class SharedIntercityOrderFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion();
    private final boolean isFromAssignedOrder;
    private final long orderId;

    public SharedIntercityOrderFragmentArgs(boolean isFromAssignedOrder, long orderId) {
        this.isFromAssignedOrder = isFromAssignedOrder;
        this.orderId = orderId;
    }

    public static final SharedIntercityOrderFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final long getOrderId() {
        return this.orderId;
    }

    public final boolean isFromAssignedOrder() {
        return this.isFromAssignedOrder;
    }

    @Override
    public int hashCode() {
        // Mixes both fields so equal args hash alike; for example true and orderId 5 give 1231 *
        // 31 + 5 = 38166.
        return (Boolean.hashCode(this.isFromAssignedOrder) * 31) + Long.hashCode(this.orderId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharedIntercityOrderFragmentArgs)) {
            return false;
        }
        SharedIntercityOrderFragmentArgs sharedIntercityOrderFragmentArgs = (SharedIntercityOrderFragmentArgs) other;
        return this.isFromAssignedOrder == sharedIntercityOrderFragmentArgs.isFromAssignedOrder && this.orderId == sharedIntercityOrderFragmentArgs.orderId;
    }

    @Override
    public String toString() {
        return "SharedIntercityOrderFragmentArgs(isFromAssignedOrder=" + this.isFromAssignedOrder + ", orderId=" + this.orderId + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final SharedIntercityOrderFragmentArgs fromBundle(Bundle bundle) {
            // Set before reading because a Bundle relies on its class loader when unmarshalling
            // custom classes.
            bundle.setClassLoader(SharedIntercityOrderFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("isFromAssignedOrder")) {
                throw new IllegalArgumentException("Required argument \"isFromAssignedOrder\" is missing and does not have an android:defaultValue");
            }
            boolean z = bundle.getBoolean("isFromAssignedOrder");
            // getLong would return 0 for a missing key, so this check keeps an absent id from
            // passing as order 0.
            if (bundle.containsKey("orderId")) {
                return new SharedIntercityOrderFragmentArgs(z, bundle.getLong("orderId"));
            }
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }

        public final SharedIntercityOrderFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
            if (!savedStateHandle.contains("isFromAssignedOrder")) {
                throw new IllegalArgumentException("Required argument \"isFromAssignedOrder\" is missing and does not have an android:defaultValue");
            }
            // The cast fails with ClassCastException if the handle holds another type under this
            // key.
            Boolean isFromAssignedOrder = (Boolean) savedStateHandle.get("isFromAssignedOrder");
            if (isFromAssignedOrder == null) {
                throw new IllegalArgumentException("Argument \"isFromAssignedOrder\" of type boolean does not support null values");
            }
            if (!savedStateHandle.contains("orderId")) {
                throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
            }
            // Same null and type rules as the flag: a Long is required, so an Integer saved here
            // would fail at this cast rather than being widened.
            Long orderId = (Long) savedStateHandle.get("orderId");
            if (orderId != null) {
                return new SharedIntercityOrderFragmentArgs(isFromAssignedOrder.booleanValue(), orderId.longValue());
            }
            throw new IllegalArgumentException("Argument \"orderId\" of type long does not support null values");
        }
    }
}
