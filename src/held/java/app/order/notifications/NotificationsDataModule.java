package app.order.notifications;

import app.core.CoreModule;

import je0.t_2;

import td0.m_2;

/**
 * Builds the data source on a NotificationsApi, which in turn is built on the core module's api
 * client.
 */
public final class NotificationsDataModule {
    private final CoreModule coreModule;
    private final m_2 dataSource$delegate;
    private final m_2 api$delegate;

    public NotificationsDataModule(CoreModule coreModule) {
        t_2.g(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The data-source lambda reaches the api through getApi() instead of building its own.
        this.dataSource$delegate = td0.n_2.a(() -> dataSource_delegate$lambda$0(this));
        this.api$delegate = td0.n_2.a(() -> api_delegate$lambda$1(this));
    }

    private final NotificationsApi getApi() {
        return (NotificationsApi) this.api$delegate.getValue();
    }

    private static final NotificationsApi api_delegate$lambda$1(NotificationsDataModule notificationsDataModule) {
        return new NotificationsApi(notificationsDataModule.coreModule.getApiClient());
    }

    private static final NotificationsRemoteDataSource dataSource_delegate$lambda$0(NotificationsDataModule notificationsDataModule) {
        return new NotificationsRemoteDataSource(notificationsDataModule.getApi());
    }

    /**
     * Returns the wrapper, not the data source.
     */
    public final m_2 getDataSource() {
        return this.dataSource$delegate;
    }
}
