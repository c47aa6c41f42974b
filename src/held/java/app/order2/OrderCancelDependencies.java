package app.order2;

import app.core.CoreModule;

import je0.t_2;

import td0.m_2;

public final class OrderCancelDependencies {

    private final m_2 remoteSource;

    private final m_2 localSource;

    private final m_2 repository;

    private final CoreModule coreModule;

    /**
     * The reader and the writer share one InPlaceTextStore, created on first use from the core
     * cache store.
     */
    public OrderCancelDependencies(CoreModule coreModule) {
        t_2.g(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.localSource = td0.n_2.a(() -> {
            MemoryStateSource source = new MemoryStateSource(getRepository());
            return source;
        });
        this.remoteSource = td0.n_2.a(() -> {
            MemoryStateWriter writer = new MemoryStateWriter(getRepository());
            return writer;
        });
        // Assigned after the lambdas that read it; they run only on getValue.
        this.repository = td0.n_2.a(() -> {
            InPlaceTextStore store = new InPlaceTextStore(coreModule.getCacheStore());
            return store;
        });
    }

    public final m_2 getLocalSource() {
        return this.localSource;
    }

    public final m_2 getRemoteSource() {
        return this.remoteSource;
    }

    private final InPlaceTextStore getRepository() {
        return (InPlaceTextStore) this.repository.getValue();
    }

}
