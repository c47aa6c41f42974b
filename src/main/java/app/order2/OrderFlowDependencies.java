/*
 * Wires the order-cancellation objects on demand. A CancelOrderUseCase3 receives three lazy use
 * cases, each backed by its own remote repository built from the core module's HTTP client, and
 * the next-order use case also gets the location module's current position reader. Every object
 * sits in a Kotlin lazy holder, which by default synchronizes its first creation, so each is built
 * at most once per instance. Only the top-level holder is public; resolving it builds that use
 * case, while the three inner use cases are built only when their own holders are read.
 */
package app.order2;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.location.CurrentPositionReader;
import app.location.LocationModule;

import org.jetbrains.annotations.NotNull;

public final class OrderFlowDependencies {

    @NotNull
    private final CoreModule coreModule;

    @NotNull
    private final LocationModule currentPositionModule;

    public OrderFlowDependencies(@NotNull CoreModule coreModule, @NotNull LocationModule currentPositionModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(currentPositionModule, "currentPositionModule");
        this.coreModule = coreModule;
        this.currentPositionModule = currentPositionModule;
    }

    /**
     * Field initializers run in declaration order before the constructor body, so coreModule and
     * the holders declared below are still null here. This works only because nothing is resolved
     * until a holder is first read after construction.
     */
    @NotNull
    private final Lazy<CancelOrderUseCase3> repositories = LazyKt.lazy(() -> createRepositories(this));

    public final Lazy<CancelOrderUseCase3> getRepositories() {
        return this.repositories;
    }

    // the use case receives the lazy holders themselves, not their values
    private static final CancelOrderUseCase3 createRepositories(OrderFlowDependencies orderFlowDependencies) {
        return new CancelOrderUseCase3(orderFlowDependencies.memorySource, orderFlowDependencies.localSource, orderFlowDependencies.panelSource);
    }

    private final Lazy<CancelOrderUseCase> localSource = LazyKt.lazy(() -> createLocalSource(this));

    private static final CancelOrderUseCase createLocalSource(OrderFlowDependencies orderFlowDependencies) {
        // Resolving localSource forces clientSource here, so the cancel-with-type repository is
        // built together with this use case.
        return new CancelOrderUseCase(orderFlowDependencies.getClientSource());
    }

    private final Lazy<CancelOrderUseCase2> memorySource = LazyKt.lazy(() -> createMemorySource(this));

    private static final CancelOrderUseCase2 createMemorySource(OrderFlowDependencies orderFlowDependencies) {
        // Resolving memorySource likewise forces settingsSource, building
        // CancelOrderRemoteRepository2 at the same moment.
        return new CancelOrderUseCase2(orderFlowDependencies.getSettingsSource());
    }

    private final Lazy<CancelNextOrderUseCase> panelSource =  LazyKt.lazy(() -> createPanelState(this));

    private static final CancelNextOrderUseCase createPanelState(OrderFlowDependencies orderFlowDependencies) {
        // Building the panel use case resolves two things at once. It gets the next-order
        // repository through getPosition, and the position reader by calling getValue on what the
        // location module returns, cast to CurrentPositionReader; any other type fails here with
        // ClassCastException.
        return new CancelNextOrderUseCase(orderFlowDependencies.getPosition(), (CurrentPositionReader) orderFlowDependencies.currentPositionModule.getCurrentPositionReader().getValue());
    }

    private final Lazy<CancelNextOrderRemoteRepository> position = LazyKt.lazy(() -> createPosition(this));

    private final CancelNextOrderRemoteRepository getPosition() {
        return (CancelNextOrderRemoteRepository) this.position.getValue();
    }

    private static final CancelNextOrderRemoteRepository createPosition(OrderFlowDependencies orderFlowDependencies) {
        // Each of the three remote repositories calls getHttpClient() on its own when it is
        // created.
        return new CancelNextOrderRemoteRepository(orderFlowDependencies.coreModule.getHttpClient());
    }

    private final Lazy<CancelOrderWithCancelTypeRemoteRepository> clientSource = LazyKt.lazy(() -> createClientSource(this));

    private final CancelOrderWithCancelTypeRemoteRepository getClientSource() {
        return (CancelOrderWithCancelTypeRemoteRepository) this.clientSource.getValue();
    }

    private static final CancelOrderWithCancelTypeRemoteRepository createClientSource(OrderFlowDependencies orderFlowDependencies) {
        return new CancelOrderWithCancelTypeRemoteRepository(orderFlowDependencies.coreModule.getHttpClient());
    }

    @NotNull
    private final Lazy<CancelOrderRemoteRepository2> settingsSource = LazyKt.lazy(() -> createSettingsSource(this));

    private final CancelOrderRemoteRepository2 getSettingsSource() {
        return (CancelOrderRemoteRepository2) this.settingsSource.getValue();
    }

    private static final CancelOrderRemoteRepository2 createSettingsSource(OrderFlowDependencies orderFlowDependencies) {
        return new CancelOrderRemoteRepository2(orderFlowDependencies.coreModule.getHttpClient());
    }
}
