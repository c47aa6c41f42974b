/*
 * Shows the heads-up notification for an order offer, set up like the assigned-order manager but
 * with id 12, channel "2" and the offer title. The base HeadsUpManager reads these settings
 * through the overridden getters. The action button, accept intent and content intent all use the
 * same accept PendingIntent from OrderOfferNotificationReceiver for the given order id.
 * OfferStarter drives this class as a service by sending an "action" extra: 0 with an "order_id"
 * extra to start, or 4 to stop.
 */
package com.priravik.driver.feature.notifications.offer;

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
 * Отображение heads-up сообщения о предложении заказа.
 * @see OrderOfferNotificationReceiver
 */
public final class OrderOfferHeadsUpManager extends HeadsUpManager {
    public static final OfferStarter companion = new OfferStarter();
    /**
     * These two are not final and the constructor does not set them, so both stay false and the
     * getters report the offer notification as neither persistent nor auto-cancel.
     */
    private boolean persistent;
    private boolean autoCancel;
    private final int notificationId;
    private final String channelId;
    private final int titleResId;

    /**
     * Only the id, channel and title are set here, and they cannot change later because they are
     * final.
     */
    public OrderOfferHeadsUpManager() {
        notificationId = 12;
        channelId = "2";
        titleResId = R.string.MissionOfferExcl;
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
        // The "request" button uses the same accept PendingIntent as the accept and content
        // intents, so all three lead to the same place for this order.
        String label = getString(R.string.DoRequest);
        PendingIntent pendingIntent = OrderOfferNotificationReceiver.Companion.getAcceptPendingIntent(this, orderId);

        return new HeadsUpSpec.HeadsUpButton(label, pendingIntent);
    }

    @Override
    public PendingIntent getAcceptIntent(String orderId) {
        // The accept intent (the full-screen one too) opens this order through the receiver.
        return OrderOfferNotificationReceiver.Companion.getAcceptPendingIntent(this, orderId);
    }

    @Override
    public PendingIntent getContentIntent(String orderId) {
        // Unlike the assigned-order manager, tapping the body opens the order too.
        return OrderOfferNotificationReceiver.Companion.getAcceptPendingIntent(this, orderId);
    }

    public static final class OfferStarter {
        private OfferStarter() {
        }

        /**
         * Остановка сервиса heads-up нотификации
         */
        public final void stop(Context context) {
            // A stop request carries only action 4 and no order id.
            Pair<String, Integer> action = TuplesKt.to("action", 4);
            context.startService(ActivityLauncher.createIntent(context, OrderOfferHeadsUpManager.class, action));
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
            context.startService(ActivityLauncher.createIntent(context, OrderOfferHeadsUpManager.class, action, orderExtra));
        }
    }
}
