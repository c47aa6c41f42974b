/*
 * Wires the auto-assign parts over the core module's cache store. One lazily built
 * AutoAssignFilterRepository is shared by a lazily built AutoAssignFilterFlow and
 * AutoAssignFilterWriter, so writes through the writer reach the repository the flow reads.
 */
package app.autoassign;

import androidx.annotation.NonNull;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AutoAssignModule {

    @NonNull
    private final CoreModule coreModule;

    public AutoAssignModule(@NonNull CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // This is assigned after the flow and writer field initializers have already run. That is
        // fine only because their lambdas call getRepository later, when evaluated, never during
        // construction.
        this.repository = LazyKt.lazy(
                () -> new AutoAssignFilterRepository(this.coreModule.getCacheStore()));
    }

    @NonNull
    private AutoAssignFilterRepository getRepository() {
        return repository.getValue();
    }

    @NonNull
    private final Lazy<AutoAssignFilterRepository> repository;

    @NonNull
    private final Lazy<AutoAssignFilterFlow> flowProvider = LazyKt.lazy(
            () -> new AutoAssignFilterFlow(getRepository()));

    @NonNull
    private final Lazy<AutoAssignFilterWriter> writerProvider = LazyKt.lazy(
            () -> new AutoAssignFilterWriter(getRepository()));

    /**
     * Returns the Lazy itself, so the caller decides when the flow is built, whereas getWriter
     * forces the writer at once.
     */
    @NonNull
    public Lazy<AutoAssignFilterFlow> getFlowProvider() {
        return flowProvider;
    }

    @NonNull
    public AutoAssignFilterWriter getWriter() {
        return writerProvider.getValue();
    }
}
