/*
 * Loads OrderNotifications from NotificationsRemoteRepository as a suspending call. The result, or
 * the suspension marker, is returned unchanged, and any exception from the repository propagates.
 */
package app.order.notifications;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class NotificationsLoader {
    private final NotificationsRemoteRepository remoteRepository;

    public NotificationsLoader(NotificationsRemoteRepository remoteRepository) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        this.remoteRepository = remoteRepository;
    }

    public final Object loadNotifications(Continuation<? super OrderNotifications> continuation) {
        return this.remoteRepository.getNotifications(continuation);
    }
}
