/*
 * Lazy wiring for the order status panel's collaborators. A single OrderStateRemoteRepository,
 * built from the core module's HTTP client, is shared by all four objects. Three of them also take
 * the current-position params from the status panel module. Each getter returns the Lazy itself,
 * so nothing is built until a caller reads a value.
 */
package app.order2;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import app.position.GetCurrentPositionParams;
import statuspanel.OrderStatusPanelModule;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OrderStatusPanelDependencies {

    private final OrderStatusPanelModule orderStatusPanelDI;

    private final Lazy interactor;

    private final Lazy viewModel;

    /**
     * Holds the SendAutoAcceptUseCase, despite the field's name.
     */
    private final Lazy presenter;

    private final Lazy router;

    private final Lazy repository;

    private final CoreModule coreModule;

    public OrderStatusPanelDependencies(CoreModule coreModule, OrderStatusPanelModule orderStatusPanelDI) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(orderStatusPanelDI, "orderStatusPanelDI");
        this.coreModule = coreModule;
        this.orderStatusPanelDI = orderStatusPanelDI;
        this.presenter = LazyKt.lazy(() -> {
            SendAutoAcceptUseCase useCase = new SendAutoAcceptUseCase(
                    (GetCurrentPositionParams) orderStatusPanelDI.getCurrentPositionParamsLazy().getValue(),
                    getRepository()
            );
            return useCase;
        });
        // Holds a DrivePositionLoader.
        this.viewModel = LazyKt.lazy(() -> {
            DrivePositionLoader loader = new DrivePositionLoader(
                    (GetCurrentPositionParams) orderStatusPanelDI.getCurrentPositionParamsLazy().getValue(),
                    getRepository()
            );
            return loader;
        });
        // Holds an ArrivalTimeExpiry, which needs only the repository.
        this.interactor = LazyKt.lazy(() -> {
            ArrivalTimeExpiry expiry = new ArrivalTimeExpiry(getRepository());
            return expiry;
        });
        // Holds a CurrentPositionLoader, built from the same inputs as the DrivePositionLoader.
        this.router = LazyKt.lazy(() -> {
            CurrentPositionLoader loader = new CurrentPositionLoader(
                    (GetCurrentPositionParams) orderStatusPanelDI.getCurrentPositionParamsLazy().getValue(),
                    getRepository()
            );
            return loader;
        });
        this.repository = LazyKt.lazy(() -> {
            OrderStateRemoteRepository repository = new OrderStateRemoteRepository(coreModule.getHttpClient());
            return repository;
        });
    }

    public final Lazy getViewModel() {
        return this.viewModel;
    }

    public final Lazy getPresenter() {
        return this.presenter;
    }

    public final Lazy getInteractor() {
        return this.interactor;
    }

    public final Lazy getRouter() {
        return this.router;
    }

    /**
     * Reading this resolves the shared repository once, and every consumer gets the same instance.
     */
    private final OrderStateRemoteRepository getRepository() {
        return (OrderStateRemoteRepository) this.repository.getValue();
    }

}
