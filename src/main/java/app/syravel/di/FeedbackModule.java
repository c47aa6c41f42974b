/*
 * Builds the SyraVel read and save use cases on first request, both around one SyraVelCache made
 * from the core module's cache store. The getters return the Lazy wrappers, so nothing is
 * constructed until a caller reads a value.
 */
package app.syravel.di;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The reader and the saver both receive the one lazily created SyraVelCache, so an order
 * saved through one is read back through the other.
 */
public final class FeedbackModule {
    
    private final CoreModule coreModule;
    
    private final Lazy syraVelReaderLazy = LazyKt.lazy(() -> {
        return createSyraVelReader(this);
    });
    
    private final Lazy saveOrderLazy = LazyKt.lazy(() -> {
        return createSaveOrder(this);
    });
    
    /**
     * Forced by whichever use case is built first; the other then gets the same cache.
     */
    private final Lazy cacheLazy = LazyKt.lazy(() -> {
        return createSyraVelCache(this);
    });
    
    /**
     * Only stores the core module; the cache store is not fetched until the cache Lazy runs.
     */
    public FeedbackModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
    }
    
    private static final GetSyraVelUseCase createSyraVelReader(FeedbackModule feedbackModule) {
        return new GetSyraVelUseCase(feedbackModule.getCacheInstance());
    }
    
    private static final SaveSyraVelUseCase createSaveOrder(FeedbackModule feedbackModule) {
        return new SaveSyraVelUseCase(feedbackModule.getCacheInstance());
    }
    
    public final Lazy getSyraVelReader() {
        return this.syraVelReaderLazy;
    }
    
    /**
     * Returns the Lazy holding the SaveSyraVelUseCase.
     */
    public final Lazy getSaveOrder() {
        return this.saveOrderLazy;
    }
    
    private final SyraVelCache getCacheInstance() {
        return (SyraVelCache) this.cacheLazy.getValue();
    }
    
    /**
     * Each call makes a new entry, but it runs only once because cacheLazy is its only caller.
     */
    private static final SyraVelCache createSyraVelCache(FeedbackModule feedbackModule) {
        return new SyraVelCache(
            feedbackModule.coreModule.getCacheStore()
        );
    }
}
