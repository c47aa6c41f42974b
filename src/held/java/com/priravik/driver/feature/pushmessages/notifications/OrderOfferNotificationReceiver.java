/*
 * Turns taps on the new-order-offer notification into app actions. Each broadcast carries an
 * "action" extra and an "order_id" extra, and onReceive routes it to opening or dismissing the
 * order. The nested PendingIntentFactory, reached through the static Companion field, builds these
 * broadcasts, so its extra keys and action strings must match what onReceive reads. Dismissing
 * removes the offer from the shared OrderOfferCache and sends EVENT_ORDER_OFFERED through
 * EventService. Opening does the same first, then starts an activity from a deep-link URI built
 * from the order id.
 */
package com.priravik.driver.feature.pushmessages.notifications;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.driver.core.domain.offers.OrderOfferCache;

import com.priravik.driver.app.AppEvent;
import com.priravik.driver.service.EventService;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.net.URISyntaxException;
import java.util.List;

/**
 * This receiver handles intents fire from user's action on "new order offer" notification.
 *
 *
 * @see OrderOfferNotificationReceiver.PendingIntentFactory
 */
public final class OrderOfferNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String orderId = intent.getStringExtra("order_id");
        String action = intent.getStringExtra("action");

        // A missing or unrecognised action is ignored; orderId may be null and is passed on
        // unchanged.
        if (action != null) {
            switch (action) {
                case "open":
                        openOrder(context, orderId);
                        break;
                case "dismiss":
                        handleDismiss(context, orderId);
                        break;
            }
        }
    }

    private void openOrder(Context context, String orderId) {
        // Dismissing first means the offer is gone from the cache and listeners are notified
        // before the order screen starts.
        handleDismiss(context, orderId);

        Intent intent;
        try {
            // A null parsed id is concatenated as the text "null" in the query string.
            intent = Intent.parseUri("taxseedriver://app?action=openorder&id=" +
                    parseOrderId(orderId), 0);
        } catch (URISyntaxException e) {
            // rethrow never returns normally; the throw here only satisfies the compiler's
            // definite-assignment check on intent.
            throw rethrow(e);
        }

        // FIXME: hardcoded package name
        intent.setPackage("ir.priravik.driver");

        // A receiver's context is not an activity, and Android requires NEW_TASK to start an
        // activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Any failure to start the activity is caught, so the tap then has no visible effect
            // beyond the dismissal.
            context.startActivity(intent);
        } catch (Throwable ignored) {}
    }

    private void handleDismiss(Context context, String orderId) {
        OrderOfferCache.instance.remove(orderId);
        EventService.getInstance(context).send(AppEvent.EVENT_ORDER_OFFERED);
    }

    private Long parseOrderId(String id) {
        if (id == null) return null;
        List<String> list = StringsKt.a(id, new String[]{"_"}, false, 0, 6, null);
        String last = CollectionsKt.e(list);
        return last != null ? StringsKt.c(last) : null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the original checked exception
        // propagates without being wrapped.
        throw (T) thrown;
    }

    public static final class PendingIntentFactory {
        /**
         * Delegates to the private constructor; the static Companion initializer is the caller in
         * this file.
         */
        public PendingIntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final PendingIntent dismissIntent(Context context, String orderId) {
            return this.createIntent(context, "dismiss", orderId);
        }

        public final PendingIntent openIntent(Context context, String orderId) {
            return this.createIntent(context, "open", orderId);
        }

        private PendingIntent createIntent(Context context, String action, String orderId) {
            // The request code is derived from the order id, and is even for "open" and odd for
            // "dismiss". Without distinct codes the PendingIntents would match each other, and
            // FLAG_UPDATE_CURRENT would overwrite one's extras with the other's.
            int requestCode = 2 * (orderId == null ? 0 : orderId.hashCode()) + (!action.equals("open") ? 1 : 0);
            Intent i = new Intent(context, OrderOfferNotificationReceiver.class);
            i.putExtra("action", action);
            i.putExtra("order_id", orderId);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(context.getPackageName());
            stringBuilder.append(".ORDER_OFFER_NOTIFICATION_ACTION");
            // The action is the app's package name followed by ".ORDER_OFFER_NOTIFICATION_ACTION",
            // so broadcasts from different packages do not share it.
            i.setAction(stringBuilder.toString());
            // FLAG_UPDATE_CURRENT makes a later call with the same request code and intent replace
            // the stored extras instead of creating a new PendingIntent.
            PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
            return pi;
        }

        private PendingIntentFactory() {
        }
    }

    public static final OrderOfferNotificationReceiver.PendingIntentFactory Companion = new OrderOfferNotificationReceiver.PendingIntentFactory((DefaultConstructorMarker)null);
}
