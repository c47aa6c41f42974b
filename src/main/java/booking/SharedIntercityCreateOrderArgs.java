/*
 * Navigation arguments for the intercity order-creation screen: whether it came from an assigned
 * order, the order id, and an optional deeplink Intent. The companion can read them from a Bundle
 * or from a SavedStateHandle. A missing key falls back to false, 0 or null.
 */
package booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SharedIntercityCreateOrderArgs implements NavArgs {
    public static final SharedIntercityCreateOrderArgsCompanion Companion = new SharedIntercityCreateOrderArgsCompanion(null);
    private final boolean isFromAssignedOrder;
    private final long orderId;
    private final Intent deeplink;

    public static final class SharedIntercityCreateOrderArgsCompanion {
        private SharedIntercityCreateOrderArgsCompanion() {
        }

        public SharedIntercityCreateOrderArgsCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Missing keys give isFromAssignedOrder=false, orderId=0 and deeplink=null. An empty
         * bundle therefore yields (false, 0, null).
         */
        public final SharedIntercityCreateOrderArgs readFromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader on the bundle so the Parcelable Intent can be unmarshalled.
            bundle.setClassLoader(SharedIntercityCreateOrderArgs.class.getClassLoader());
            boolean isFromAssignedOrder = bundle.containsKey("isFromAssignedOrder") ? bundle.getBoolean("isFromAssignedOrder") : false;
            long orderId = bundle.containsKey("orderId") ? bundle.getLong("orderId") : 0L;
            Intent deeplink;
            if (bundle.containsKey("deeplink")) {
                // Intent implements Parcelable, so this guard passes and the value is cast
                // directly.
                if (!Parcelable.class.isAssignableFrom(Intent.class)
                        && !Serializable.class.isAssignableFrom(Intent.class)) {
                    throw new UnsupportedOperationException(Intent.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                deeplink = (Intent) bundle.get("deeplink");
            } else {
                deeplink = null;
            }
            return new SharedIntercityCreateOrderArgs(isFromAssignedOrder, orderId, deeplink);
        }

        /**
         * Differs from the bundle path in one way: a key that is present but holds null throws
         * IllegalArgumentException for the boolean and the long. A null deeplink is accepted.
         */
        public final SharedIntercityCreateOrderArgs readFromSavedState(SavedStateHandle savedStateHandle) {
            Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
            Boolean isFromAssignedOrder;
            if (savedStateHandle.contains("isFromAssignedOrder")) {
                isFromAssignedOrder = (Boolean) savedStateHandle.get("isFromAssignedOrder");
                if (isFromAssignedOrder == null) {
                    throw new IllegalArgumentException("Argument \"isFromAssignedOrder\" of type boolean does not support null values");
                }
            } else {
                isFromAssignedOrder = Boolean.FALSE;
            }
            Long orderId;
            if (savedStateHandle.contains("orderId")) {
                orderId = (Long) savedStateHandle.get("orderId");
                if (orderId == null) {
                    throw new IllegalArgumentException("Argument \"orderId\" of type long does not support null values");
                }
            } else {
                orderId = 0L;
            }
            Intent intent;
            if (savedStateHandle.contains("deeplink")) {
                if (!Parcelable.class.isAssignableFrom(Intent.class)
                        && !Serializable.class.isAssignableFrom(Intent.class)) {
                    throw new UnsupportedOperationException(Intent.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                intent = (Intent) savedStateHandle.get("deeplink");
            } else {
                intent = null;
            }
            return new SharedIntercityCreateOrderArgs(isFromAssignedOrder, orderId, intent);
        }
    }

    public SharedIntercityCreateOrderArgs(boolean isFromAssignedOrder, long orderId, Intent deeplink) {
        this.isFromAssignedOrder = isFromAssignedOrder;
        this.orderId = orderId;
        this.deeplink = deeplink;
    }

    public static final SharedIntercityCreateOrderArgs fromBundle(Bundle bundle) {
        return Companion.readFromBundle(bundle);
    }

    /**
     * Returns the deeplink, which is null when none was passed.
     */
    public final Intent getIntent() {
        return this.deeplink;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    public final boolean isFromAssignedOrder() {
        return this.isFromAssignedOrder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharedIntercityCreateOrderArgs)) {
            return false;
        }
        SharedIntercityCreateOrderArgs sharedIntercityCreateOrderArgs = (SharedIntercityCreateOrderArgs) obj;
        return this.isFromAssignedOrder == sharedIntercityCreateOrderArgs.isFromAssignedOrder && this.orderId == sharedIntercityCreateOrderArgs.orderId && Intrinsics.areEqual(this.deeplink, sharedIntercityCreateOrderArgs.deeplink);
    }

    @Override
    public int hashCode() {
        // Combines the fields as (boolHash*31 + longHash)*31 + deeplinkHash. Example: false,
        // orderId 5, no deeplink gives (1237*31 + 5)*31 = 1188912.
        return (this.deeplink == null ? 0 : this.deeplink.hashCode()) + ((Long.hashCode(this.orderId) + (Boolean.hashCode(this.isFromAssignedOrder) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "SharedIntercityCreateOrderFragmentArgs(isFromAssignedOrder=" + this.isFromAssignedOrder + ", orderId=" + this.orderId + ", deeplink=" + this.deeplink + ")";
    }
}
