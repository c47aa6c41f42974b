package app.order2;

import app.core.CoreModule;

import je0.t_2;

import td0.m_2;

final public class ArrivalStatusDependencies {

    private final CoreModule coreModule;

    private final m_2 actionStoreLazy;

    private final m_2 statusStoreLazy;

    private final m_2 moduleLazy;

    /**
     * The flow provider and the cleaner share one ArrivalAutoNotifiedStore, which is built on
     * first use.
     */
    public ArrivalStatusDependencies(CoreModule coreModule) {
        t_2.g(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.statusStoreLazy = td0.n_2.a(() -> {
            OrderCancelFlowProvider provider = new OrderCancelFlowProvider(getLocalSource());
            return provider;
        });
        this.actionStoreLazy = td0.n_2.a(() -> {
            MemoryOrderCleaner cleaner = new MemoryOrderCleaner(getLocalSource());
            return cleaner;
        });
        // Assigned after the lambdas that read it; they run only on getValue, after construction.
        this.moduleLazy = td0.n_2.a(() -> {
            ArrivalAutoNotifiedStore store = new ArrivalAutoNotifiedStore(coreModule.getCacheStore());
            return store;
        });
    }

    public final m_2 getStatusStore() {
        return this.statusStoreLazy;
    }

    /**
     * This returns the MemoryOrderCleaner holder.
     */
    public final m_2 getStatusRemote() {
        return this.actionStoreLazy;
    }

    private final ArrivalAutoNotifiedStore getLocalSource() {
        return (ArrivalAutoNotifiedStore) this.moduleLazy.getValue();
    }
}
