/*
 * Lazy wiring for arrival-status collaborators around one ArrivalAutoNotifiedStore, which is built
 * from the core module's cache store. OrderCancelFlowProvider and MemoryOrderCleaner both receive
 * that same store instance.
 */
package app.order2;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

final public class ArrivalStatusDependencies {

    private final CoreModule coreModule;

    private final Lazy actionStoreLazy;

    private final Lazy statusStoreLazy;

    private final Lazy moduleLazy;

    public ArrivalStatusDependencies(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The lambdas read moduleLazy only when evaluated. It is assigned last here, so neither
        // value may be forced inside this constructor.
        this.statusStoreLazy = LazyKt.lazy(() -> {
            OrderCancelFlowProvider provider = new OrderCancelFlowProvider(getLocalSource());
            return provider;
        });
        this.actionStoreLazy = LazyKt.lazy(() -> {
            MemoryOrderCleaner cleaner = new MemoryOrderCleaner(getLocalSource());
            return cleaner;
        });
        this.moduleLazy = LazyKt.lazy(() -> {
            ArrivalAutoNotifiedStore store = new ArrivalAutoNotifiedStore(coreModule.getCacheStore());
            return store;
        });
    }

    public final Lazy getStatusStore() {
        return this.statusStoreLazy;
    }

    /**
     * Returns the Lazy holding the MemoryOrderCleaner.
     */
    public final Lazy getStatusRemote() {
        return this.actionStoreLazy;
    }

    private final ArrivalAutoNotifiedStore getLocalSource() {
        return (ArrivalAutoNotifiedStore) this.moduleLazy.getValue();
    }
}
