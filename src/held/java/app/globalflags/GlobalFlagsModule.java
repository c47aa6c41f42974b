/*
 * Wires the global-flags components from a CoreModule into a graph of lazily built objects. Each
 * Lazy builds its object on first getValue and then keeps it, so the provider and the sync driver
 * share one GlobalFlagsCache instance. getDriver and getFlagsProvider hand out the Lazy holders
 * themselves. As a result, nothing on CoreModule, including the HTTP client, cache store and
 * service lookups, is touched until a caller first asks for a value.
 */
package app.globalflags;

import app.core.CoreModule;

import app.sources.CacheSource;
import app.sources.RemoteSource;
import app.sources.ServiceSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalFlagsModule {
    private final CoreModule coreModule;
    private final Lazy driver;
    private final Lazy flagsCache;
    private final Lazy flagsProvider;
    private final Lazy localStore;
    private final Lazy remoteSource;

    /**
     * LazyKt.lazy without a mode uses synchronized initialization, so each of these five values is
     * created at most once per module, even if several threads ask for it first. The lambdas run
     * only on first access, so the order in which they are declared here does not matter.
     */
    public GlobalFlagsModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.flagsProvider = LazyKt.lazy(() -> {
            return flagsProvider_delegate$lambda$0(this);
        });
        this.driver = LazyKt.lazy(() -> {
            return driver_delegate$lambda$1(this);
        });
        this.flagsCache = LazyKt.lazy(() -> {
            return flagsCache_delegate$lambda$2(this);
        });
        this.localStore = LazyKt.lazy(() -> {
            return localStore_delegate$lambda$3(this);
        });
        this.remoteSource = LazyKt.lazy(() -> {
            return remoteSource_delegate$lambda$4(this);
        });
    }

    private static final GlobalFlagsProvider flagsProvider_delegate$lambda$0(GlobalFlagsModule this$0) {
        return new GlobalFlagsProvider(this$0.getFlagsCache());
    }

    private final GlobalFlagsCache getFlagsCache() {
        return (GlobalFlagsCache) this.flagsCache.getValue();
    }

    private final GlobalFlagsRemoteRepository getLocalStore() {
        return (GlobalFlagsRemoteRepository) this.localStore.getValue();
    }

    /**
     * Building the driver forces the localStore, flagsCache and remoteSource lazies in that
     * argument order, and reuses any that were already built.
     */
    private static final GlobalFlagsSync driver_delegate$lambda$1(GlobalFlagsModule this$0) {
        return new GlobalFlagsSync(this$0.getLocalStore(), this$0.getFlagsCache(), (RemoteSource) this$0.remoteSource.getValue());
    }

    private static final GlobalFlagsCache flagsCache_delegate$lambda$2(GlobalFlagsModule this$0) {
        return new GlobalFlagsCache(this$0.coreModule.getCacheStore());
    }

    private static final GlobalFlagsRemoteRepository localStore_delegate$lambda$3(GlobalFlagsModule this$0) {
        return new GlobalFlagsRemoteRepository(this$0.coreModule.getHttpClient());
    }

    private static final RemoteSource remoteSource_delegate$lambda$4(GlobalFlagsModule this$0) {
        return new RemoteSource(new ServiceSource(this$0.coreModule.getService()), new CacheSource(this$0.coreModule.getCacheStore()));
    }

    public final Lazy getDriver() {
        return this.driver;
    }

    public final Lazy getFlagsProvider() {
        return this.flagsProvider;
    }
}
