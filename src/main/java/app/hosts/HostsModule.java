/*
 * Assembles the host services from six dependency modules. Repositories and loaders sit behind
 * Kotlin Lazy fields, so each is built at most once per module, on first use. Every public getter
 * builds a fresh lightweight wrapper on each call. All wrappers share one HostMemoryRepository, so
 * a host chosen through the selector is what the current-host provider and path resolver return
 * next. The syncer and list updater work on the same list and the same local repository.
 */
package app.hosts;

import androidx.annotation.NonNull;

import app.baseid.BaseIdModule;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.location.LocationModule;

import mcc.MccDi;
import app.mcc.MccProvider;

import remoteconfig.RemoteConfigDi;

import replacehttp.ReplaceHttpDi;

/**
 * Класс - реализация получения хостов и выбора текущего хоста.
 * <p>
 * [getCurrentHost] возвращает текущий выбранный хост или первый хост из конфигурации apk.
 */
final class HostsModule implements HostsComponent {

    @NonNull
    private final CoreModule coreModule;

    @NonNull
    private final BaseIdModule baseIdModule;

    @NonNull
    private final RemoteConfigDi remoteConfigDi;

    @NonNull
    private final MccDi mccDi;

    @NonNull
    private final LocationModule currentPositionModule;

    @NonNull
    private final ReplaceHttpDi replaceHttpDi;

    public HostsModule(
            @NonNull CoreModule coreModule,
            @NonNull BaseIdModule baseIdModule,
            @NonNull RemoteConfigDi remoteConfigDi,
            @NonNull MccDi mccDi,
            @NonNull LocationModule currentPositionModule,
            @NonNull ReplaceHttpDi replaceHttpDi
    ) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(baseIdModule, "baseIdModule");
        Intrinsics.checkNotNullParameter(remoteConfigDi, "remoteConfigDi");
        Intrinsics.checkNotNullParameter(mccDi, "mccDi");
        Intrinsics.checkNotNullParameter(currentPositionModule, "currentPositionModule");
        Intrinsics.checkNotNullParameter(replaceHttpDi, "replaceHttpDi");
        this.coreModule = coreModule;
        this.baseIdModule = baseIdModule;
        this.remoteConfigDi = remoteConfigDi;
        this.mccDi = mccDi;
        this.currentPositionModule = currentPositionModule;
        this.replaceHttpDi = replaceHttpDi;
        // This is built in the constructor, after the fields it reads are assigned. It stays lazy,
        // so the context, the position reader's value and the MCC provider are fetched only when
        // this Lazy is first evaluated.
        this.hostRequestLazy = LazyKt.lazy(
                () -> new AssetHostsLoader(
                this.coreModule.getContext(),
                        this.currentPositionModule.getCurrentPositionReader().getValue(),
                        this.mccDi.getMccProvider())
        );
    }


    /**
     * Field initializers like this run before the constructor body. That is safe only because the
     * lambdas run later; evaluating one during construction would see null dependency fields.
     */
    @NonNull
    private final Lazy<RemoteHostsProvider> remoteHostsProviderLazy = LazyKt.lazy(
            () -> createRemoteDataSource(this)
    );

    @NonNull
    private final Lazy<AssetHostsLoader> hostRequestLazy;

    /**
     * The module's single in-memory store; every getter below that needs host or locale state
     * reaches this one instance through getMemoryRepository.
     */
    @NonNull
    private final Lazy<HostMemoryRepository> memoryRepositoryLazy = LazyKt.lazy(
            HostMemoryRepository::new);

    @NonNull
    private final Lazy<LocalHostsRepository> localRepositoryLazy = LazyKt.lazy(
            () -> createLocalRepository(this));

    @Override
    @NonNull
    public CurrentHostProvider getCurrentHost() {
        // A new provider on each call, but over the shared memory and configuration, so it
        // reflects the latest selected host; the replace-policy Lazy is passed in unevaluated.
        return new MemoryBackedHostProvider(getMemoryRepository(),
                coreModule.getAppConfiguration(),
                replaceHttpDi.getCanReplaceHttpLazy()
        );
    }

    @Override
    @NonNull
    public HostSelector getHostSelector() {
        return new HostSelectorAdapter(getCurrentHostSelector());
    }

    @Override
    @NonNull
    public RequestPathResolver getRequestPathResolver() {
        // Built on a fresh current-host provider, so resolved paths follow whichever host is
        // current at resolve time.
        return new ResolvedPathResolver(
                getCurrentHost()
        );
    }

    @Override
    @NonNull
    public LocaleSaver getLocaleSaver() {
        return new LocaleSaver(getMemoryRepository());
    }

    @Override
    @NonNull
    public HostsSyncer getHostsSyncer() {
        // Lazy handles are passed instead of built objects, leaving their creation to the syncer.
        // The MCC Lazy is new on each call, unlike the shared remote and asset ones.
        return new CombinedHostsProvider(
                baseIdModule.getHelperProvider(),
                LazyKt.lazy(() -> createMccProvider(this)),
                remoteHostsProviderLazy,
                hostRequestLazy,
                getLocalRepository(),
                getMemoryRepository(),
                coreModule.getAppConfiguration()
        );
    }

    @Override
    @NonNull
    public CurrentHostSelector getCurrentHostSelector() {
        return new CurrentHostSelector(
                getMemoryRepository()
        );
    }

    @Override
    @NonNull
    public HostListUpdater getHostListUpdater() {
        // Uses the same memory and local repository instances as the syncer from getHostsSyncer.
        return new HostListUpdater(
                getMemoryRepository(),
                getLocalRepository()
        );
    }

    private static MccProvider createMccProvider(HostsModule module) {
        return module.mccDi.getMccProvider();
    }

    private static RemoteHostsProvider createRemoteDataSource(HostsModule module) {
        return new RemoteHostsProvider(module.remoteConfigDi.getRemoteConfigLazy());
    }

    private static LocalHostsRepository createLocalRepository(HostsModule module) {
        return new LocalHostsRepository(
                module.coreModule.getPreferencesStore());
    }

    @NonNull
    private HostMemoryRepository getMemoryRepository() {
        return memoryRepositoryLazy.getValue();
    }

    @NonNull
    private LocalHostsRepository getLocalRepository() {
        return localRepositoryLazy.getValue();
    }
}
