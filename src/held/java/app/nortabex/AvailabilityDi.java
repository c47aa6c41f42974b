/*
 * Builds the availability objects, creating each one only when it is first needed. The repository,
 * checker and watcher all take the same AvailabilityCache through a private Lazy, so they read and
 * write one cache entry. The repository also gets system parameters through getSystemParameters,
 * which is not cached and builds a new LocalSoundRepository on each call.
 */
package app.nortabex;

import app.repository.SystemParametersModule;
import app.core.CoreModule;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityDi {

    private final Lazy availabilityCache$delegate;
    private final Lazy availabilityChecker;
    private final Lazy availabilityRepository;
    private final Lazy availabilityWatcher;
    private final CoreModule coreModule;
    private final SystemParametersModule systemParameters;

    public AvailabilityDi(CoreModule coreModule, SystemParametersModule systemParameters) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(systemParameters, "systemParametersDi");
        this.coreModule = coreModule;
        this.systemParameters = systemParameters;
        this.availabilityRepository = LazyKt.lazy(() -> createAvailabilityRepository(this));
        this.availabilityChecker = LazyKt.lazy(() -> createAvailabilityChecker(this));
        this.availabilityWatcher = LazyKt.lazy(() -> createAvailabilityWatcher(this));
        // The cache Lazy is registered last. That is harmless because the other factories read it
        // only when their own value is first requested.
        this.availabilityCache$delegate = LazyKt.lazy(() -> createAvailabilityCache(this));
    }

    private final AvailabilityCache getAvailabilityCache() {
        return (AvailabilityCache) this.availabilityCache$delegate.getValue();
    }

    /**
     * Each repository build gets the shared cache but a fresh LocalSoundRepository from
     * getSystemParameters.
     */
    private static final AvailabilityRepository createAvailabilityRepository(AvailabilityDi availabilityDi) {
        return new AvailabilityRepository(availabilityDi.getSystemParameters(), availabilityDi.getAvailabilityCache());
    }

    private static final AvailabilityChecker createAvailabilityChecker(AvailabilityDi availabilityDi) {
        return new AvailabilityChecker(availabilityDi.getAvailabilityCache());
    }

    private static final AvailabilityWatcher createAvailabilityWatcher(AvailabilityDi availabilityDi) {
        return new AvailabilityWatcher(availabilityDi.getAvailabilityCache());
    }

    private static final AvailabilityCache createAvailabilityCache(AvailabilityDi availabilityDi) {
        // The cache sits on the core module's cache store, and AvailabilityCache then binds to its
        // "panic-availability" entry there.
        return new AvailabilityCache(availabilityDi.coreModule.getCacheStore());
    }

    public final Lazy getAvailabilityRepository() {
        return this.availabilityRepository;
    }

    public final Lazy getAvailabilityChecker() {
        return this.availabilityChecker;
    }

    public final Lazy getAvailabilityWatcher() {
        return this.availabilityWatcher;
    }

    /**
     * Not lazy: each call asks the system parameters module for a new holder and wraps it again.
     */
    public final LocalSoundRepository getSystemParameters() {
        return new LocalSoundRepository(this.systemParameters.createHolder());
    }
}
