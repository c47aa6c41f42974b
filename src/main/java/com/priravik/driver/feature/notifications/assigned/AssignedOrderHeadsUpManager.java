/*
 * Shows the heads-up notification for an assigned order and is started as a service, since
 * ServiceStarter targets this class with startService. Its settings are fixed: id 13, channel "3",
 * persistent, auto-cancel and the "order assigned" title, and the base HeadsUpManager reads them
 * back through the overridden getters. The decline button, full-screen intent and accept intent
 * are PendingIntents built by AssignedOrderNotificationReceiver's companion, so taps on them
 * arrive in that receiver. Callers use ServiceStarter to send this service an "action" extra: 0
 * with the order id to start, or 4 to stop.
 */
package com.priravik.driver.feature.notifications.assigned;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.priravik.R;
import com.priravik.driver.feature.notifications.HeadsUpManager;
import com.priravik.driver.feature.notifications.HeadsUpSpec;
import com.priravik.driver.util.ActivityLauncher;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Отображение heads-up сообщения о назначении заказа.
 * @see AssignedOrderNotificationReceiver
 */
public final class AssignedOrderHeadsUpManager extends HeadsUpManager {

    public static final ServiceStarter companion = new ServiceStarter();
    private final int notificationId;
    private final String channelId;
    private final boolean persistent;
    private final int titleResId;
    private final boolean autoCancel;

    /**
     * All five settings are final and set only here, so they stay the same for the life of the
     * service.
     */
    public AssignedOrderHeadsUpManager() {
        notificationId = 13;
        channelId = "3";
        persistent = true;
        titleResId = R.string.OrderAssignedExcl;
        autoCancel = true;
    }

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public boolean isPersistent() {
        return persistent;
    }

    @Override
    public boolean isAutoCancel() {
        return autoCancel;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public HeadsUpSpec.HeadsUpButton getActionButton(String orderId) {
        // The decline button's intent carries action 2 and the order id, which the receiver
        // handles by dismissing the notification and opening the cancel-order screen.
        String label = getString(R.string.DeclineOrderCaps);
        PendingIntent pendingIntent = AssignedOrderNotificationReceiver.companion.getDeclineIntent(this, orderId);

        return new HeadsUpSpec.HeadsUpButton(label, pendingIntent);
    }

    @Override
    public PendingIntent getFullScreenIntent() {
        // Has no order id; the receiver's companion picks the confirm-order screen on API 28 and
        // below and the main screen above that.
        return AssignedOrderNotificationReceiver.companion.getOpenAppIntent(this);
    }

    @Override
    public PendingIntent getContentIntent(String orderId) {
        // No content intent is supplied for the body, whereas the offer manager returns its accept
        // intent here.
        return null;
    }

    @Override
    public PendingIntent getAcceptIntent(String orderId) {
        // Accept carries action 1, which the receiver handles by dismissing the notification and
        // opening the main screen; the order id is attached but that path does not read it.
        return AssignedOrderNotificationReceiver.companion.getAcceptIntent(this, orderId);
    }

    public static final class ServiceStarter {

        private ServiceStarter() {
        }

        /**
         * Остановка сервиса heads-up нотификации
         */
        public final void stop(Context context) {
            // A stop request carries only action 4 and no order id.
            Pair<String, Integer> action = TuplesKt.to("action", 4);
            context.startService(ActivityLauncher.createIntent(context, AssignedOrderHeadsUpManager.class, action));
        }

        /**
         * Старт сервиса heads-up нотификации
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final void start(Context context, String orderId) {
            // Stop is sent first, so a heads-up that is already running gets its stop request
            // before the new start request with this order id.
            stop(context);
            Pair<String, Integer> action = TuplesKt.to("action", 0);
            Pair<String, String> orderExtra = TuplesKt.to("order_id", orderId);
            context.startService(ActivityLauncher.createIntent(context, AssignedOrderHeadsUpManager.class, action, orderExtra));
        }
    }
}
