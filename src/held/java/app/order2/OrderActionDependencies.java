package app.order2;

import app.core.CoreModule;

import je0.t_2;

import td0.m_2;

public final class OrderActionDependencies {

    private final m_2 arrivalStatusStore;

    private final m_2 notifiedStore;

    private final m_2 actionRecorder;

    private final m_2 actionUpdater;

    private final CoreModule coreModule;

    private final m_2 cacheRepository;

    /**
     * All four holders share one OrderActionStatusStore, created on first use from the core cache
     * store.
     */
    public OrderActionDependencies(CoreModule coreModule) {
        t_2.g(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.arrivalStatusStore = td0.n_2.a(() -> {
            FilteredItemsSource source = new FilteredItemsSource(getCacheRepository());
            return source;
        });
        this.notifiedStore = td0.n_2.a(() -> {
            MemoryItemsSource source = new MemoryItemsSource(getCacheRepository());
            return source;
        });
        this.actionRecorder = td0.n_2.a(() -> {
            ActionStatusRecorder recorder = new ActionStatusRecorder(getCacheRepository());
            return recorder;
        });
        this.actionUpdater = td0.n_2.a(() -> {
            ActionResultUpdater updater = new ActionResultUpdater(getCacheRepository());
            return updater;
        });
        // Assigned after the lambdas that read it. This is fine because they read it only when
        // invoked, after the constructor has finished.
        this.cacheRepository = td0.n_2.a(() -> {
            OrderActionStatusStore store = new OrderActionStatusStore(coreModule.getCacheStore());
            return store;
        });
    }

    public final m_2 getNotifiedStore() {
        return this.notifiedStore;
    }

    public final m_2 getArrivalStatusStore() {
        return this.arrivalStatusStore;
    }

    public final m_2 getActionRecorder() {
        return this.actionRecorder;
    }

    public final m_2 getActionUpdater() {
        return this.actionUpdater;
    }

    private final OrderActionStatusStore getCacheRepository() {
        return (OrderActionStatusStore) this.cacheRepository.getValue();
    }

}
