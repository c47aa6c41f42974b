/*
 * Lazily builds one position store from the core module's cache store and hands it to a reader, a
 * debounced flow provider and an updater. Each of these objects is held as a Kotlin lazy value
 * that is created on first read. All three obtain the store through getPositionStore, so they
 * share a single store and a single cached position. Writes through the updater are seen by the
 * reader and, after the debounce, by the flow.
 */
package app.location;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LocationModule {

    @NotNull
    private final Lazy currentPositionReader;

    @NotNull
    private final Lazy positionFlow;

    @NotNull
    private final Lazy positionUpdater;

    @NotNull
    private final Lazy positionStore;

    /**
     * coreModule is not stored in a field; only the position-store lambda captures it.
     */
    public LocationModule(@NotNull final CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        // The order of these assignments does not matter, because each lambda runs only when its
        // holder is first read, after every field has been assigned.
        this.positionFlow = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                PositionFlowProvider positionFlow_delegate$lambda$0;
                positionFlow_delegate$lambda$0 = LocationModule.positionFlow_delegate$lambda$0(LocationModule.this);
                return positionFlow_delegate$lambda$0;
            }
        });
        this.currentPositionReader = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                CurrentPositionReader currentPositionReader_delegate$lambda$1;
                currentPositionReader_delegate$lambda$1 = LocationModule.currentPositionReader_delegate$lambda$1(LocationModule.this);
                return currentPositionReader_delegate$lambda$1;
            }
        });
        this.positionUpdater = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                PositionUpdater positionUpdater_delegate$lambda$3;
                positionUpdater_delegate$lambda$3 = LocationModule.positionUpdater_delegate$lambda$3(LocationModule.this);
                return positionUpdater_delegate$lambda$3;
            }
        });
        this.positionStore = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                CurrentPositionStore positionStore_delegate$lambda$4;
                positionStore_delegate$lambda$4 = LocationModule.positionStore_delegate$lambda$4(coreModule);
                return positionStore_delegate$lambda$4;
            }
        });
    }

    private static final CurrentPositionReader currentPositionReader_delegate$lambda$1(LocationModule this$0) {
        // Calling getPositionStore here builds the shared store on first use if no other consumer
        // has built it yet.
        return new CurrentPositionReader(this$0.getPositionStore());
    }

    private final CurrentPositionStore getPositionStore() {
        // Kotlin's default lazy is synchronized, so concurrent first reads still yield one store
        // per module.
        return (CurrentPositionStore) this.positionStore.getValue();
    }

    private static final CurrentPositionStore positionStore_delegate$lambda$4(CoreModule coreModule) {
        return new CurrentPositionStore(coreModule.getCacheStore());
    }

    private static final PositionFlowProvider positionFlow_delegate$lambda$0(LocationModule this$0) {
        return new PositionFlowProvider(this$0.getPositionStore());
    }

    private static final PositionUpdater positionUpdater_delegate$lambda$3(LocationModule this$0) {
        return new PositionUpdater(this$0.getPositionStore());
    }

    @NotNull
    public final Lazy<CurrentPositionReader> getCurrentPositionReader() {
        return this.currentPositionReader;
    }

    @NotNull
    public final Lazy<PositionFlowProvider> getPositionFlowProvider() {
        return this.positionFlow;
    }

    @NotNull
    public final Lazy<PositionUpdater> getPositionUpdater() {
        return this.positionUpdater;
    }
}
