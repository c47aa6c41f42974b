/*
 * Builds three remote sources lazily, and all three share one GasStationRemoteRepository created
 * from the core module's HTTP client. The api provider yields a GasStationRemoteSource, the source
 * provider a StationDetailsSource, and the filter source provider a StationFilterSource. Whichever
 * provider is read first also triggers creation of the shared repository. Each object is created
 * at most once per module instance.
 */
package app.gasstation.remote;

import app.core.CoreModule;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class GasStationRepositoryModule {

    private final CoreModule coreModule;

    private final Lazy apiProvider;

    private final Lazy sourceProvider;

    private final Lazy filterSourceProvider;

    private final Lazy remoteRepositoryProvider;

    public GasStationRepositoryModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.apiProvider = LazyKt.lazy(() -> createApiFactory(this));
        this.sourceProvider = LazyKt.lazy(() -> createSourceFactory(this));
        this.filterSourceProvider = LazyKt.lazy(() -> createFilterSourceFactory(this));
        this.remoteRepositoryProvider = LazyKt.lazy(() -> createRemoteRepositoryFactory(this));
    }

    /**
     * Every source factory goes through this getter. As a result, remoteRepositoryProvider
     * initializes once and all three sources hold the same repository instance.
     */
    private final GasStationRemoteRepository getRemoteRepository() {
        return (GasStationRemoteRepository) this.remoteRepositoryProvider.getValue();
    }

    private static final GasStationRemoteSource createApiFactory(GasStationRepositoryModule module) {
        return new GasStationRemoteSource(module.getRemoteRepository());
    }

    private static final StationDetailsSource createSourceFactory(GasStationRepositoryModule module) {
        return new StationDetailsSource(module.getRemoteRepository());
    }

    private static final StationFilterSource createFilterSourceFactory(GasStationRepositoryModule module) {
        return new StationFilterSource(module.getRemoteRepository());
    }

    /**
     * Only this factory touches the HTTP client; the sources reach the network solely through the
     * repository built here.
     */
    private static final GasStationRemoteRepository createRemoteRepositoryFactory(GasStationRepositoryModule module) {
        return new GasStationRemoteRepository(module.coreModule.getHttpClient());
    }

    public final Lazy getApiProvider() {
        return this.apiProvider;
    }

    public final Lazy getFilterSourceProvider() {
        return this.filterSourceProvider;
    }

    public final Lazy getSourceProvider() {
        return this.sourceProvider;
    }

}
