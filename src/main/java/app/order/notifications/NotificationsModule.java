/*
 * Builds the notification loading chain on demand: a NotificationsRemoteRepository on the core
 * module's HTTP client, wrapped by a NotificationsLoader that getDataSource exposes. Both are
 * Lazy, so neither exists until the returned Lazy is first read, and that read builds the
 * repository first.
 */
package app.order.notifications;

import app.core.CoreModule;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NotificationsModule {
    private final CoreModule coreModule;
    private final Lazy dataSource$delegate;
    private final Lazy remoteRepository$delegate;

    public NotificationsModule(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // Kotlin's default lazy is synchronized, so each object is built once; getDataSource hands
        // out the holder, not the loader.
        this.dataSource$delegate = LazyKt.lazy(() -> dataSource_delegate$lambda$0(this));
        this.remoteRepository$delegate = LazyKt.lazy(() -> remoteRepository_delegate$lambda$1(this));
    }

    private static final NotificationsLoader dataSource_delegate$lambda$0(NotificationsModule notificationsModule) {
        return new NotificationsLoader(notificationsModule.getRemoteRepository());
    }

    private final NotificationsRemoteRepository getRemoteRepository() {
        return (NotificationsRemoteRepository) this.remoteRepository$delegate.getValue();
    }

    private static final NotificationsRemoteRepository remoteRepository_delegate$lambda$1(NotificationsModule notificationsModule) {
        return new NotificationsRemoteRepository(notificationsModule.coreModule.getHttpClient());
    }

    public final Lazy getDataSource() {
        return this.dataSource$delegate;
    }
}
