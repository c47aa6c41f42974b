/*
 * Builds the assigned-order state, repository, sync and setter objects on demand, each from the
 * same pair of shimmer-flag holders: a ShimmerFlagStore over the core module's preferences store
 * and a ShimmerFlagCache over its cache store. Every object sits behind a kotlin Lazy, so it is
 * built once per module instance, on the first getValue call, and later calls return that same
 * object. The public getters hand out the Lazy itself, which leaves the moment of construction to
 * the caller. Forcing any of the four objects also forces both shimmer holders.
 */
package app.assignedorder.di;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AssignedOrderModule {
    
    private final CoreModule coreModule;
    
    /**
     * Each Lazy calls a static factory that receives this module, so the factory can reach the
     * other lazies through the private getters.
     */
    private final Lazy stateLazy = LazyKt.lazy(() -> {
        return createState(this);
    });
    
    private final Lazy repositoryLazy = LazyKt.lazy(() -> {
        return createRepository(this);
    });
    
    private final Lazy syncLazy = LazyKt.lazy(() -> {
        return createSync(this);
    });
    
    private final Lazy setterLazy = LazyKt.lazy(() -> {
        return createSetter(this);
    });
    
    private final Lazy shimmerPreferencesLazy = LazyKt.lazy(() -> {
        return createShimmerPreferences(this);
    });
    
    private final Lazy shimmerCacheLazy = LazyKt.lazy(() -> {
        return createShimmerCache(this);
    });
    
    /**
     * Only stores the core module; nothing is built until a Lazy is read.
     */
    public AssignedOrderModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
    }
    
    /**
     * Both shimmer getters are read here, so building the repository also creates the shared store
     * and cache if no other object has done so yet.
     */
    private static final AssignedOrderRepository createRepository(AssignedOrderModule assignedOrderModule) {
        return new AssignedOrderRepository(
            assignedOrderModule.getShimmerPreferences(),
            assignedOrderModule.getShimmerCache()
        );
    }
    
    private static final AssignedOrderSetter createSetter(AssignedOrderModule assignedOrderModule) {
        return new AssignedOrderSetter(
            assignedOrderModule.getShimmerPreferences(),
            assignedOrderModule.getShimmerCache()
        );
    }
    
    private static final AssignedOrderSync createSync(AssignedOrderModule assignedOrderModule) {
        return new AssignedOrderSync(
            assignedOrderModule.getShimmerPreferences(),
            assignedOrderModule.getShimmerCache()
        );
    }
    
    public final Lazy getRepository() {
        return this.repositoryLazy;
    }
    
    public final Lazy getSetter() {
        return this.setterLazy;
    }
    
    public final Lazy getSync() {
        return this.syncLazy;
    }
    
    public final Lazy getState() {
        return this.stateLazy;
    }
    
    /**
     * Forces the Lazy; the cast holds because createShimmerPreferences is its only producer.
     */
    private final ShimmerFlagStore getShimmerPreferences() {
        return (ShimmerFlagStore) this.shimmerPreferencesLazy.getValue();
    }
    
    private final ShimmerFlagCache getShimmerCache() {
        return (ShimmerFlagCache) this.shimmerCacheLazy.getValue();
    }
    
    /**
     * The preferences store is fetched from the core module only when this runs on first use, not
     * in the constructor.
     */
    private static final ShimmerFlagStore createShimmerPreferences(AssignedOrderModule assignedOrderModule) {
        return new ShimmerFlagStore(
            assignedOrderModule.coreModule.getPreferencesStore()
        );
    }
    
    private static final ShimmerFlagCache createShimmerCache(AssignedOrderModule assignedOrderModule) {
        return new ShimmerFlagCache(
            assignedOrderModule.coreModule.getCacheStore()
        );
    }
    
    private static final AssignedOrderState createState(AssignedOrderModule assignedOrderModule) {
        return new AssignedOrderState(
            assignedOrderModule.getShimmerPreferences(),
            assignedOrderModule.getShimmerCache()
        );
    }
}
