package app.order.notifications;

import je0.t_2;

import yd0.e_2;

public final class NotificationsLoader {
    private final NotificationsRemoteRepository remoteRepository;

    public NotificationsLoader(NotificationsRemoteRepository remoteRepository) {
        t_2.g(remoteRepository, "remoteRepository");
        this.remoteRepository = remoteRepository;
    }

    /**
     * Returns the remote repository's result unchanged, with the continuation passed straight
     * through.
     */
    public final Object loadNotifications(e_2 continuation) {
        return this.remoteRepository.getNotifications(continuation);
    }
}
