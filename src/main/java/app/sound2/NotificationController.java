/*
 * Contract for showing, updating and cancelling notifications by NotificationType, optionally with
 * sound, plus muting and stopping playback.
 */
package app.sound2;

public interface NotificationController {
    void cancelAll();

    void cancelNotification(NotificationType notificationType);

    void setMuted(boolean muted);

    void showNotification(NotificationType notificationType, boolean withSound);

    void stopPlayback();

    void updateNotification(NotificationType notificationType, boolean withSound);
}
