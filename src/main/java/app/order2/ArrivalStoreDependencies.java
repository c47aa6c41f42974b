/*
 * Lazy wiring around one OrderIdPreferences, which is backed by the core module's preferences
 * store. LocalStateSource and OrderLocalSaver both receive that same instance, and each is built
 * only when its Lazy is first read.
 */
package app.order2;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ArrivalStoreDependencies {

    private final Lazy localStore;

    private final Lazy orderIdStore;

    private final Lazy remoteStore;

    private final CoreModule coreModule;

    public ArrivalStoreDependencies(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // orderIdStore is assigned after these lambdas, so they work only because they run later.
        // Forcing one of them inside the constructor would read a null field.
        this.localStore = LazyKt.lazy(() -> {
            LocalStateSource source = new LocalStateSource(getOrderIdStore());
            return source;
        });
        this.remoteStore = LazyKt.lazy(() -> {
            OrderLocalSaver saver = new OrderLocalSaver(getOrderIdStore());
            return saver;
        });
        this.orderIdStore = LazyKt.lazy(() -> {
            OrderIdPreferences preferences = new OrderIdPreferences(coreModule.getPreferencesStore());
            return preferences;
        });
    }

    public final Lazy getLocalStore() {
        return this.localStore;
    }

    public final Lazy getRemoteStore() {
        return this.remoteStore;
    }

    private final OrderIdPreferences getOrderIdStore() {
        return (OrderIdPreferences) this.orderIdStore.getValue();
    }
}
