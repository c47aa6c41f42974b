/*
 * Lazy wiring around one InPlaceTextStore, built from the core module's cache store.
 * MemoryStateSource and MemoryStateWriter both get that instance, so what the writer stores is
 * what the source reads.
 */
package app.order2;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OrderCancelDependencies {

    private final Lazy remoteSource;

    private final Lazy localSource;

    private final Lazy repository;

    private final CoreModule coreModule;

    public OrderCancelDependencies(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // These lambdas read the repository field, which is assigned last. They must not be forced
        // before the constructor finishes.
        this.localSource = LazyKt.lazy(() -> {
            MemoryStateSource source = new MemoryStateSource(getRepository());
            return source;
        });
        this.remoteSource = LazyKt.lazy(() -> {
            MemoryStateWriter writer = new MemoryStateWriter(getRepository());
            return writer;
        });
        this.repository = LazyKt.lazy(() -> {
            InPlaceTextStore store = new InPlaceTextStore(coreModule.getCacheStore());
            return store;
        });
    }

    public final Lazy getLocalSource() {
        return this.localSource;
    }

    public final Lazy getRemoteSource() {
        return this.remoteSource;
    }

    private final InPlaceTextStore getRepository() {
        return (InPlaceTextStore) this.repository.getValue();
    }

}
