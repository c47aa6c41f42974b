/*
 * Keeps one order id in the preferences store under a single Long key shared by every instance.
 * Callers can observe it as a flow or save a new id through a suspending write.
 */
package app.order2;

import kotlin.jvm.internal.Intrinsics;

import app.preferences.PreferenceKey;
import app.preferences.PreferencesStore;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

public final class OrderIdPreferences {

    public static final OrderIdPreferencesCompanion Companion = new OrderIdPreferencesCompanion(null);
    /**
     * Static, so every instance reads and writes the same preference entry.
     */
    private static final PreferenceKey.LongKey orderIdNotifiedKey = new PreferenceKey.LongKey("order-id-notified-arrival");
    private final PreferencesStore preferencesStore;

    public OrderIdPreferences(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }

    public final Flow observeOrderId() {
        // Passes -1L to observe along with the key.
        return preferencesStore.observe(orderIdNotifiedKey, -1L);
    }

    public final Object saveOrderId(long orderId, Continuation continuation) {
        Object result = this.preferencesStore.write(orderIdNotifiedKey, orderId, continuation);
        // Passes the suspension marker through when the write suspends.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // Reaching here means the write finished without suspending. Its own return value is
        // dropped and Unit returned, so the call behaves as a Unit-returning suspend function.
        return Unit.INSTANCE;
    }

    /**
     * Holds no state or members beyond its constructors.
     */
    public static final class OrderIdPreferencesCompanion {
        public OrderIdPreferencesCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private OrderIdPreferencesCompanion() {
        }
    }
}
