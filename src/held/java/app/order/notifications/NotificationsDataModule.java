/*
 * Builds the notifications data chain on demand: a NotificationsApi over the core module's HTTP
 * client, wrapped by a NotificationsRemoteDataSource. Both sit behind Lazy values, so nothing is
 * created until the data source is first read, and that read builds the api first.
 */
package app.order.notifications;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NotificationsDataModule {
    private final CoreModule coreModule;
    private final Lazy dataSource$delegate;
    private final Lazy api$delegate;

    public NotificationsDataModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // Kotlin's default lazy is synchronized, so each object is built once; getDataSource hands
        // out the holder, not the value.
        this.dataSource$delegate = LazyKt.lazy(() -> dataSource_delegate$lambda$0(this));
        this.api$delegate = LazyKt.lazy(() -> api_delegate$lambda$1(this));
    }

    private final NotificationsApi getApi() {
        return (NotificationsApi) this.api$delegate.getValue();
    }

    private static final NotificationsApi api_delegate$lambda$1(NotificationsDataModule notificationsDataModule) {
        return new NotificationsApi(notificationsDataModule.coreModule.getHttpClient());
    }

    private static final NotificationsRemoteDataSource dataSource_delegate$lambda$0(NotificationsDataModule notificationsDataModule) {
        return new NotificationsRemoteDataSource(notificationsDataModule.getApi());
    }

    public final Lazy getDataSource() {
        return this.dataSource$delegate;
    }
}
