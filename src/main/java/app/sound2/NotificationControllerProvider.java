/*
 * Lets a Context supply the NotificationController that NotificationControllerKt looks up.
 */
package app.sound2;

public interface NotificationControllerProvider {
    NotificationController getNotificationController();
}
