/*
 * Builds gas-station objects on demand from the core module's HTTP client through four Lazy
 * providers. The interactor provider yields a GasStationInteractor over the StationSource held by
 * sourceProvider. The repository provider yields a StationPositionSource over the
 * StationPositionRemoteRepository held by mapperProvider. Only the interactor and repository
 * providers are exposed, so the other two are built only when one of these needs them.
 */
package app.gasstation.remote;

import app.core.CoreModule;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class GasStationModule {

    private final CoreModule coreModule;

    private final Lazy interactorProvider;

    private final Lazy mapperProvider;

    private final Lazy repositoryProvider;

    private final Lazy sourceProvider;

    public GasStationModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The order of these assignments does not matter. Each lambda defers its work until
        // getValue, and every field it reads is set by the time that happens.
        this.interactorProvider = LazyKt.lazy(() -> createInteractorFactory(this));
        this.repositoryProvider = LazyKt.lazy(() -> createRepositoryFactory(this));
        this.sourceProvider = LazyKt.lazy(() -> createSourceFactory(this));
        this.mapperProvider = LazyKt.lazy(() -> createMapperFactory(this));
    }

    /**
     * Reads mapperProvider, because that factory is the one that creates the
     * StationPositionRemoteRepository. repositoryProvider holds a StationPositionSource instead.
     */
    private final StationPositionRemoteRepository getRepository() {
        return (StationPositionRemoteRepository) this.mapperProvider.getValue();
    }

    private final StationSource getSource() {
        return (StationSource) this.sourceProvider.getValue();
    }

    private static final StationPositionRemoteRepository createMapperFactory(GasStationModule module) {
        return new StationPositionRemoteRepository(module.coreModule.getHttpClient());
    }

    private static final StationPositionSource createRepositoryFactory(GasStationModule module) {
        return new StationPositionSource(module.getRepository());
    }

    /**
     * Unlike the position path, this source takes the HTTP client directly, with no repository
     * between them.
     */
    private static final StationSource createSourceFactory(GasStationModule module) {
        return new StationSource(module.coreModule.getHttpClient());
    }

    public final Lazy getInteractorProvider() {
        return this.interactorProvider;
    }

    public final Lazy getRepositoryProvider() {
        return this.repositoryProvider;
    }

    private static final GasStationInteractor createInteractorFactory(GasStationModule module) {
        return new GasStationInteractor(module.getSource());
    }

}
