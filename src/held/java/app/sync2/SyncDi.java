/*
 * Creates a SyncManager only when it is first needed, on top of a SyncDependency that wraps the
 * core module's HTTP client. Only the manager's Lazy is exposed. The dependency is built once per
 * SyncDi, when the manager is first built.
 */
package app.sync2;

import app.core.CoreModule;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SyncDi {

    private final CoreModule coreModule;
    private final Lazy syncDependency;
    private final Lazy syncManager;

    public SyncDi(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The manager is registered before the dependency it uses. This works because neither
        // lambda runs until a getValue call after construction.
        this.syncManager = LazyKt.lazy(() -> createSyncManager(this));
        this.syncDependency = LazyKt.lazy(() -> createSyncDependency(this));
    }

    private final SyncDependency getSyncDependency() {
        return (SyncDependency) this.syncDependency.getValue();
    }

    private static final SyncDependency createSyncDependency(SyncDi syncDi) {
        return new SyncDependency(syncDi.coreModule.getHttpClient());
    }

    private static final SyncManager createSyncManager(SyncDi syncDi) {
        return new SyncManager(syncDi.getSyncDependency());
    }

    public final Lazy getSyncManager() {
        return this.syncManager;
    }
}
