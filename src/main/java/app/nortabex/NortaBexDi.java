/*
 * Builds the panic-status objects from the core module, each through its own Lazy. Four Lazy
 * values are exposed. The one named statusPoller yields a NortaBexChecker, and the cache stays
 * private. The cache sits on the core module's cache store under the "panic-status" key.
 */
package app.nortabex;

import app.core.CoreModule;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the panic-status objects, each created on first use. All four consumers share one
 * NortaBexCache, because they get it through the single nortaBexCache Lazy.
 */
public final class NortaBexDi {

    private final Lazy availabilityStore;
    private final CoreModule coreModule;
    private final Lazy panicEvaluator;
    private final Lazy panicHandler;
    private final Lazy nortaBexCache;
    private final Lazy statusPoller;

    public NortaBexDi(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The lambdas capture this during construction. They only run on a later getValue, so the
        // cache being registered last does no harm.
        this.statusPoller = LazyKt.lazy(() -> createStatusPoller(this));
        this.availabilityStore = LazyKt.lazy(() -> createAvailabilityStore(this));
        this.panicHandler = LazyKt.lazy(() -> createPanicHandler(this));
        this.panicEvaluator = LazyKt.lazy(() -> createPanicEvaluator(this));
        this.nortaBexCache = LazyKt.lazy(() -> createNortaBexCache(this));
    }

    private static final PanicEvaluator createPanicEvaluator(NortaBexDi nortaBexDi) {
        return new PanicEvaluator(nortaBexDi.getNortaBexCache());
    }

    private static final PanicHandler createPanicHandler(NortaBexDi nortaBexDi) {
        return new PanicHandler(nortaBexDi.getNortaBexCache());
    }

    /**
     * This is the only path to the cache. Going through it keeps one instance per NortaBexDi.
     */
    private final NortaBexCache getNortaBexCache() {
        return (NortaBexCache) this.nortaBexCache.getValue();
    }

    /**
     * The statusPoller Lazy produces a NortaBexChecker built on the shared cache.
     */
    private static final NortaBexChecker createStatusPoller(NortaBexDi nortaBexDi) {
        return new NortaBexChecker(nortaBexDi.getNortaBexCache());
    }

    private static final NortaBexCache createNortaBexCache(NortaBexDi nortaBexDi) {
        return new NortaBexCache(nortaBexDi.coreModule.getCacheStore());
    }

    private static final AvailabilityStore createAvailabilityStore(NortaBexDi nortaBexDi) {
        return new AvailabilityStore(nortaBexDi.getNortaBexCache());
    }

    /**
     * These getters return the Lazy itself, so callers choose when the object is built. Repeated
     * getValue calls return one instance, and with no mode argument Kotlin's lazy synchronizes
     * that first build.
     */
    public final Lazy getAvailabilityStore() {
        return this.availabilityStore;
    }

    public final Lazy getPanicEvaluator() {
        return this.panicEvaluator;
    }

    public final Lazy getPanicHandler() {
        return this.panicHandler;
    }

    public final Lazy getStatusPoller() {
        return this.statusPoller;
    }
}
