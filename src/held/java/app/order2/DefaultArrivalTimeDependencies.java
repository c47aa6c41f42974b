/*
 * Holds a lazily created ArrivalTimeRangeProvider, wired to the default-arrival-time source's own
 * Lazy. getDefaultArrivalTime hands out the Lazy itself, so the provider is built only when a
 * caller first reads its value.
 */
package app.order2;

import arrivaltime.DefaultArrivalTimeSource;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DefaultArrivalTimeDependencies {

    private final Lazy defaultArrivalTimeLazy;

    private final DefaultArrivalTimeSource defaultArrivalTimeModule;

    public DefaultArrivalTimeDependencies(DefaultArrivalTimeSource defaultArrivalTimeModule) {
        Intrinsics.checkNotNullParameter(defaultArrivalTimeModule, "defaultArrivalTimeModule");
        this.defaultArrivalTimeModule = defaultArrivalTimeModule;
        // The default lazy mode is synchronized, so concurrent first reads still build one
        // provider.
        this.defaultArrivalTimeLazy = LazyKt.lazy(() -> {
            ArrivalTimeRangeProvider provider = new ArrivalTimeRangeProvider(defaultArrivalTimeModule.getDefaultArrivalTimeLazy());
            return provider;
        });
    }

    public final Lazy getDefaultArrivalTime() {
        return this.defaultArrivalTimeLazy;
    }
}
