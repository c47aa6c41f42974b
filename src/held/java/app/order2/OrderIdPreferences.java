package app.order2;

import je0.t_2;

import app.preferences.PreferenceKey;
import app.preferences.PreferencesStore;

import yd0.e_2;

public final class OrderIdPreferences {

    public static final OrderIdPreferencesCompanion Companion = new OrderIdPreferencesCompanion(null);
    /**
     * One key shared by every instance; -1 is passed as the fallback when observing it.
     */
    private static final PreferenceKey.LongKey orderIdNotifiedKey = new PreferenceKey.LongKey("order-id-notified-arrival");
    private final PreferencesStore preferencesStore;

    public OrderIdPreferences(PreferencesStore preferencesStore) {
        t_2.g(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }

    public final ye0.g_2 observeOrderId() {
        return preferencesStore.observe(orderIdNotifiedKey, -1L);
    }

    /**
     * Callers get either the suspension marker or td0.l0_2.a, never put's own completed result.
     */
    public final Object saveOrderId(long orderId, e_2 continuation) {
        Object result = this.preferencesStore.put(orderIdNotifiedKey, orderId, continuation);
        // Passes the suspension marker through when the write suspends.
        if (result == zd0.b_2.g()) {
            return result;
        }
        return td0.l0_2.a;
    }

    /**
     * Holds no members; the key lives on the outer class.
     */
    public static final class OrderIdPreferencesCompanion {
        public OrderIdPreferencesCompanion(je0.k_2 marker) {
            this();
        }

        private OrderIdPreferencesCompanion() {
        }
    }
}
