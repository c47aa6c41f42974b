/*
 * Wires order action state objects that all read and write one status store backed by the core
 * module's cache store. Each object sits in a Lazy holder, so nothing is built until a caller
 * reads it through a getter. Reading any of the four public holders builds the shared store first.
 * The getters hand out the holders themselves, not their values, so callers choose when
 * construction happens.
 */
package app.order2;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OrderActionDependencies {

    /**
     * Holds a FilteredItemsSource, whatever the field name suggests.
     */
    private final Lazy arrivalStatusStore;

    private final Lazy notifiedStore;

    private final Lazy actionRecorder;

    private final Lazy actionUpdater;

    private final CoreModule coreModule;

    private final Lazy cacheRepository;

    /**
     * All four holders share one OrderActionStatusStore, created on first use from the core cache
     * store.
     */
    public OrderActionDependencies(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // LazyKt.lazy without a mode synchronizes, so concurrent first reads build only one
        // instance.
        this.arrivalStatusStore = LazyKt.lazy(() -> {
            FilteredItemsSource source = new FilteredItemsSource(getCacheRepository());
            return source;
        });
        this.notifiedStore = LazyKt.lazy(() -> {
            MemoryItemsSource source = new MemoryItemsSource(getCacheRepository());
            return source;
        });
        this.actionRecorder = LazyKt.lazy(() -> {
            ActionStatusRecorder recorder = new ActionStatusRecorder(getCacheRepository());
            return recorder;
        });
        this.actionUpdater = LazyKt.lazy(() -> {
            ActionResultUpdater updater = new ActionResultUpdater(getCacheRepository());
            return updater;
        });
        // Assigned after the lambdas that read it. This is fine because they read it only when
        // invoked, after the constructor has finished.
        this.cacheRepository = LazyKt.lazy(() -> {
            // coreModule.getCacheStore() is called only once, on the first read of any holder.
            OrderActionStatusStore store = new OrderActionStatusStore(coreModule.getCacheStore());
            return store;
        });
    }

    public final Lazy getNotifiedStore() {
        return this.notifiedStore;
    }

    public final Lazy getArrivalStatusStore() {
        return this.arrivalStatusStore;
    }

    public final Lazy getActionRecorder() {
        return this.actionRecorder;
    }

    public final Lazy getActionUpdater() {
        return this.actionUpdater;
    }

    /**
     * Private, so the store is reached only through the four objects that wrap it.
     */
    private final OrderActionStatusStore getCacheRepository() {
        return (OrderActionStatusStore) this.cacheRepository.getValue();
    }

}
