/*
 * Wires the offline-map objects lazily from one core module. The constructor only registers six
 * Kotlin lazy holders, and nothing is built until a holder's value is first read. The map, tile,
 * route and region caches are each built from the same preferences wrapper and cache-store
 * wrapper. Those two wrappers are also lazy and built once per module, so all four caches share
 * them. Callers receive the Lazy itself and decide when construction happens.
 */
package app.offlinemap;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OfflineMapsModule {
    @NotNull
    private final CoreModule coreModule;

    @NotNull
    private final Lazy mapCache;

    @NotNull
    private final Lazy tileCache;

    @NotNull
    private final Lazy routeCache;

    @NotNull
    private final Lazy regionCache;

    @NotNull
    private final Lazy preferences;

    @NotNull
    private final Lazy cacheStore;

    public OfflineMapsModule(@NotNull CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // Each lambda reads other fields through the module instance when it runs, not now.
        // Reading any holder's value inside this constructor, before later fields are assigned,
        // would find them still null.
        this.mapCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                OfflineMapsProvider createMapCache_delegate$lambda$0;
                createMapCache_delegate$lambda$0 = OfflineMapsModule.createMapCache_delegate$lambda$0(OfflineMapsModule.this);
                return createMapCache_delegate$lambda$0;
            }
        });
        this.tileCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                TileCache createTileCache_delegate$lambda$1;
                createTileCache_delegate$lambda$1 = OfflineMapsModule.createTileCache_delegate$lambda$1(OfflineMapsModule.this);
                return createTileCache_delegate$lambda$1;
            }
        });
        this.routeCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                RouteCache createRouteCache_delegate$lambda$2;
                createRouteCache_delegate$lambda$2 = OfflineMapsModule.createRouteCache_delegate$lambda$2(OfflineMapsModule.this);
                return createRouteCache_delegate$lambda$2;
            }
        });
        this.regionCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                RegionCache createRegionCache_delegate$lambda$3;
                createRegionCache_delegate$lambda$3 = OfflineMapsModule.createRegionCache_delegate$lambda$3(OfflineMapsModule.this);
                return createRegionCache_delegate$lambda$3;
            }
        });
        this.preferences = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                OfflineMapsPreferences createPreferences_delegate$lambda$4;
                createPreferences_delegate$lambda$4 = OfflineMapsModule.createPreferences_delegate$lambda$4(OfflineMapsModule.this);
                return createPreferences_delegate$lambda$4;
            }
        });
        this.cacheStore = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                OfflineMapsCacheStore createCacheStore_delegate$lambda$5;
                createCacheStore_delegate$lambda$5 = OfflineMapsModule.createCacheStore_delegate$lambda$5(OfflineMapsModule.this);
                return createCacheStore_delegate$lambda$5;
            }
        });
    }

    /**
     * Reading preferences and the cache store here forces those two holders first, so whichever
     * cache is built first also creates the shared wrappers.
     */
    private static final OfflineMapsProvider createMapCache_delegate$lambda$0(OfflineMapsModule this$0) {
        return new OfflineMapsProvider(this$0.getPreferences(), this$0.getCacheStore());
    }

    private static final TileCache createTileCache_delegate$lambda$1(OfflineMapsModule this$0) {
        return new TileCache(this$0.getPreferences(), this$0.getCacheStore());
    }

    private static final RouteCache createRouteCache_delegate$lambda$2(OfflineMapsModule this$0) {
        return new RouteCache(this$0.getPreferences(), this$0.getCacheStore());
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still produce one
     * preferences wrapper per module.
     */
    private final OfflineMapsPreferences getPreferences() {
        return (OfflineMapsPreferences) this.preferences.getValue();
    }

    private final OfflineMapsCacheStore getCacheStore() {
        return (OfflineMapsCacheStore) this.cacheStore.getValue();
    }

    private static final RegionCache createRegionCache_delegate$lambda$3(OfflineMapsModule this$0) {
        return new RegionCache(this$0.getPreferences(), this$0.getCacheStore());
    }

    private static final OfflineMapsPreferences createPreferences_delegate$lambda$4(OfflineMapsModule this$0) {
        // Wraps the core module's preference store and is created on first use by any of the four
        // caches.
        return new OfflineMapsPreferences(this$0.coreModule.getPreferencesStore());
    }

    private static final OfflineMapsCacheStore createCacheStore_delegate$lambda$5(OfflineMapsModule this$0) {
        // Wraps the core module's cache store and is shared by the four caches in the same way.
        return new OfflineMapsCacheStore(this$0.coreModule.getCacheStore());
    }

    @NotNull
    public final Lazy getMapCache() {
        return this.mapCache;
    }

    @NotNull
    public final Lazy getTileCache() {
        return this.tileCache;
    }

    @NotNull
    public final Lazy getRouteCache() {
        return this.routeCache;
    }

    @NotNull
    public final Lazy getRegionCache() {
        return this.regionCache;
    }
}
