/*
 * Builds, on first use, an ArrivalRemoteSource backed by an AddPricesUpdater that gets the core
 * module's HTTP client. Each object sits in a Kotlin lazy holder, so it is created at most once
 * per module.
 */
package app.order2;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OrderFlowModule {

    @NotNull
    private final CoreModule coreModule;

    public OrderFlowModule(@NotNull CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
    }

    /**
     * This initializer runs before the constructor body sets coreModule. That only works because
     * the lambda reaches coreModule later, when the holder is first read.
     */
    @NotNull
    private final Lazy<ArrivalRemoteSource> stateSource = LazyKt.lazy(() -> createStateSource(this));

    public final Lazy<ArrivalRemoteSource> getStateSource() {
        return this.stateSource;
    }

    private static final ArrivalRemoteSource createStateSource(OrderFlowModule orderFlowModule) {
        return new ArrivalRemoteSource(orderFlowModule.getRepository());
    }

    private final Lazy<AddPricesUpdater> repository = LazyKt.lazy(() -> createRepository(this));

    private final AddPricesUpdater getRepository() {
        return (AddPricesUpdater) this.repository.getValue();
    }

    private static final AddPricesUpdater createRepository(OrderFlowModule orderFlowModule) {
        return new AddPricesUpdater(orderFlowModule.coreModule.getHttpClient());
    }

}
