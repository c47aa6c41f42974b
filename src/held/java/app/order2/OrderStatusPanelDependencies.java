package app.order2;

import app.core.CoreModule;

import je0.t_2;

import statuspanel.GetCurrentPositionParams;
import statuspanel.OrderStatusPanelModule;

import td0.m_2;

public final class OrderStatusPanelDependencies {

    private final OrderStatusPanelModule orderStatusPanelDI;

    private final m_2 interactor;

    private final m_2 viewModel;

    private final m_2 presenter;

    private final m_2 router;

    private final m_2 repository;

    private final CoreModule coreModule;

    /**
     * Each holder is built on first getValue. Three of them read the current-position params from
     * orderStatusPanelDI at that moment, and all four share one OrderStateRemoteRepository.
     */
    public OrderStatusPanelDependencies(CoreModule coreModule, OrderStatusPanelModule orderStatusPanelDI) {
        t_2.g(coreModule, "coreModule");
        t_2.g(orderStatusPanelDI, "orderStatusPanelDI");
        this.coreModule = coreModule;
        this.orderStatusPanelDI = orderStatusPanelDI;
        // The field names differ from what each holder contains. presenter holds
        // SendAutoAcceptUseCase, viewModel holds DrivePositionLoader, interactor holds
        // ArrivalTimeExpiry, and router holds CurrentPositionLoader.
        this.presenter = td0.n_2.a(() -> {
            SendAutoAcceptUseCase useCase = new SendAutoAcceptUseCase(
                    (GetCurrentPositionParams) orderStatusPanelDI.getCurrentPositionParamsLazy().getValue(),
                    getRepository()
            );
            return useCase;
        });
        this.viewModel = td0.n_2.a(() -> {
            DrivePositionLoader loader = new DrivePositionLoader(
                    (GetCurrentPositionParams) orderStatusPanelDI.getCurrentPositionParamsLazy().getValue(),
                    getRepository()
            );
            return loader;
        });
        this.interactor = td0.n_2.a(() -> {
            ArrivalTimeExpiry expiry = new ArrivalTimeExpiry(getRepository());
            return expiry;
        });
        this.router = td0.n_2.a(() -> {
            CurrentPositionLoader loader = new CurrentPositionLoader(
                    (GetCurrentPositionParams) orderStatusPanelDI.getCurrentPositionParamsLazy().getValue(),
                    getRepository()
            );
            return loader;
        });
        // Assigned last; the other lambdas read it only when invoked, after construction.
        this.repository = td0.n_2.a(() -> {
            OrderStateRemoteRepository repository = new OrderStateRemoteRepository(coreModule.getApi());
            return repository;
        });
    }

    public final m_2 getViewModel() {
        return this.viewModel;
    }

    public final m_2 getPresenter() {
        return this.presenter;
    }

    public final m_2 getInteractor() {
        return this.interactor;
    }

    public final m_2 getRouter() {
        return this.router;
    }

    private final OrderStateRemoteRepository getRepository() {
        return (OrderStateRemoteRepository) this.repository.getValue();
    }

}
