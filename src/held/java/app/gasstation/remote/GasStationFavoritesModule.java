/*
 * Lazily wires the favorites data path from the core module's HTTP client. The first read of the
 * source provider builds a StationFavoritesSource, and building it forces the repository provider
 * to create a StationFavoritesRemoteRepository. Each object is made once per module instance, and
 * only when a caller asks for it.
 */
package app.gasstation.remote;

import app.core.CoreModule;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class GasStationFavoritesModule {

    private final CoreModule coreModule;

    private final Lazy repositoryProvider;

    private final Lazy sourceProvider;

    public GasStationFavoritesModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The lambdas capture this before the constructor ends. That works because neither lambda
        // runs until getValue is called, and by then repositoryProvider is already assigned.
        this.sourceProvider = LazyKt.lazy(() -> createSourceFactory(this));
        this.repositoryProvider = LazyKt.lazy(() -> createRepositoryFactory(this));
    }

    private final StationFavoritesRemoteRepository getRepository() {
        return (StationFavoritesRemoteRepository) this.repositoryProvider.getValue();
    }

    private static final StationFavoritesSource createSourceFactory(GasStationFavoritesModule module) {
        return new StationFavoritesSource(module.getRepository());
    }

    private static final StationFavoritesRemoteRepository createRepositoryFactory(GasStationFavoritesModule module) {
        return new StationFavoritesRemoteRepository(module.coreModule.getHttpClient());
    }

    public final Lazy getSourceProvider() {
        return this.sourceProvider;
    }

}
