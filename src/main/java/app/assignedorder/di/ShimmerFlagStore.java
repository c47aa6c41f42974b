/*
 * Persists a single boolean flag through a PreferencesStore under a static BooleanKey named
 * "assigned-order-shimmer". Reads and writes take a Continuation, so each returns either its
 * finished result or the coroutine suspension marker. ShimmerFlagKey pairs the same static key
 * with a default of false.
 */
package app.assignedorder.di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.preferences.PreferenceDefault;
import app.preferences.PreferenceKey;
import app.preferences.PreferencesStore;

public final class ShimmerFlagStore {
    
    public static final ShimmerFlagStore.ShimmerFlagCompanion Companion;
    
    private static final PreferenceKey.BooleanKey shimmerKey;
    
    private final PreferencesStore preferencesStore;
    
    static {
        // Runs once at class initialisation, so every instance and every ShimmerFlagKey share one
        // key object.
        Companion = new ShimmerFlagStore.ShimmerFlagCompanion(null);
        shimmerKey = new PreferenceKey.BooleanKey("assigned-order-shimmer");
    }
    
    public ShimmerFlagStore(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }
    
    public static final PreferenceKey.BooleanKey getShimmerKey() {
        return ShimmerFlagStore.shimmerKey;
    }
    
    /**
     * Passes false as the default to read; the returned Object is either the Boolean or the
     * suspension marker.
     */
    public final Object getShimmerFlag(Continuation<? super Boolean> $completion) {
        return this.preferencesStore.read(
            getShimmerKey(),
            false,
            $completion
        );
    }
    
    /**
     * The boxed value is written under the same key that getShimmerFlag reads.
     */
    public final Object setShimmerFlag(boolean shimmerValue, Continuation<? super Unit> $completion) {
        Object $result = this.preferencesStore.write(
            getShimmerKey(),
            shimmerValue,
            $completion
        );
        // A suspended write hands the marker back; otherwise the write has finished
        return $result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ?
            $result :
            Unit.INSTANCE;
    }
    
    /**
     * Registers the name "assigned_order_shimmer" together with the shared key and false as its
     * default value.
     */
    public static final class ShimmerFlagKey extends PreferenceDefault {
        public ShimmerFlagKey() {
            super("assigned_order_shimmer", ShimmerFlagStore.getShimmerKey(), false);
        }
    }
    
    /**
     * Has no members; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class ShimmerFlagCompanion {
        public ShimmerFlagCompanion(DefaultConstructorMarker marker) {
            this();
        }
        
        private ShimmerFlagCompanion() {
        }
    }
}
