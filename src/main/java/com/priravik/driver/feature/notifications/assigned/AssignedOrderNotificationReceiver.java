/*
 * Handles taps on the assigned-order heads-up and builds the PendingIntents that deliver them.
 * PendingIntents makes broadcasts to this receiver that carry an "action" extra (1 to open, 2 to
 * decline) and the order id as a string, plus an activity intent for the full-screen view.
 * onReceive routes action 1 to dismissing the notification and opening the main screen. It routes
 * action 2 to dismissing the notification and, when the id parses, tracking "bOrderCancel" and
 * launching the cancel-order screen. The analytics tracker comes lazily from the application's
 * core module through NotificationHelperProvider.
 */
package com.priravik.driver.feature.notifications.assigned;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.analytics.AnalyticsTracker;
import com.priravik.driver.feature.confirmorder.ConfirmOrderActivity;
import com.priravik.driver.feature.notifications.NotificationCanceller;
import com.priravik.driver.feature.order.cancel.CancelOrderActivity;
import com.priravik.driver.ui.activities.MainActivity;
import com.priravik.driver.util.ActivityLauncher;
import com.priravik.driver.util.IntentReader;
import com.priravik.driver.util.OrderIdParser;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Обработка действий пользователя с heads-up сообщением о назначении заказа.
 * - Отклонить - закрываем сообщение и переходим на экран отмены заказа
 * - Открыть - закрываем сообщение и открываем главный экран
 * Полноэкранный интент ведёт на экран подтверждения заказа (в <= 28 API) или на главный экран (в > 28 API).
 * <p>
 * Генерируем PendingIntent для действий (см. AssignedOrderNotificationReceiver.PendingIntents).
 * @see AssignedOrderHeadsUpManager
 */
public final class AssignedOrderNotificationReceiver extends BroadcastReceiver
        implements KoinComponent {
    public static final PendingIntents companion = new PendingIntents();
    /**
     * The tracker is resolved on the first getHelper call, so only a decline with a parseable id
     * ever fetches it.
     */
    private final Lazy helperLazy = LazyKt.lazy(NotificationHelperProvider.instance);

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "action" extra yields null and the broadcast is ignored, and values other than
        // 1 and 2 are ignored as well.
        Integer action = IntentReader.getInt(intent, "action");
        if (action != null) {
            if (action == 1) {
                handleOpenApp(context);
            } else if (action == 2) {
                String orderId = intent.getStringExtra("order_id_str");
                // A decline without "order_id_str" does nothing at all, not even dismiss the
                // notification.
                if ((orderId != null)) {
                    handleCancel(context, orderId);
                }
            }
        }
    }

    private void handleOpenApp(Context context) {
        dismissNotification(context);

        MainActivity.start(context);
    }

    private void handleCancel(Context context, String orderIdStr) {
        // The dismiss runs before parsing, so an unparseable id still closes the notification but
        // tracks nothing and opens no screen.
        dismissNotification(context);

        Long extra = OrderIdParser.parse(orderIdStr);
        if (extra != null) {
            long orderId = extra;
            getHelper().track("bOrderCancel");
            CancelOrderActivity.Companion.launchWithDefaults$default(CancelOrderActivity.Companion, context, orderId, null, null, true, 12, null);
        }
    }

    private void dismissNotification(Context context) {
        new NotificationCanceller(context).cancel();
        // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so the screen opened next
        // is not hidden behind it.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private AnalyticsTracker getHelper() {
        return (AnalyticsTracker) helperLazy.getValue();
    }

    public static final class PendingIntents {
        private PendingIntents() {
        }

        public final PendingIntent getOpenAppIntent(Context context) {
            Intent intent;
            // SDK 28 (P) or lower gives ConfirmOrderActivity's intent, and SDK 29 or higher gives
            // MainActivity's start intent with both flags true.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                intent = ConfirmOrderActivity.companion.createIntent(context);
            } else {
                intent = MainActivity.getStartIntent(context, true, true);
            }
            // The request code is fixed at 100 and FLAG_UPDATE_CURRENT is set, so repeated calls
            // share one PendingIntent and refresh its extras rather than creating new ones.
            return PendingIntent.getActivity(
                    context,
                    100,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        public final PendingIntent getAcceptIntent(Context context, String orderIdStr) {
            return this.buildIntent(context, 1, orderIdStr);
        }

        public final PendingIntent getDeclineIntent(Context context, String orderIdStr) {
            return this.buildIntent(context, 2, orderIdStr);
        }

        /**
         * The action value doubles as the request code, so accept (1) and decline (2) stay
         * separate PendingIntents. Two orders with the same action share one, and
         * FLAG_UPDATE_CURRENT leaves the latest id in it: decline for "7" and then for "9" gives
         * request code 2 with "9".
         */
        private PendingIntent buildIntent(Context context, int action, String orderIdStr) {
            Pair<String, Integer> actionExtra = TuplesKt.to("action", action);
            Pair<String, String> orderIdExtra = TuplesKt.to("order_id_str", orderIdStr);
            Intent intent = ActivityLauncher.createIntent(context, AssignedOrderNotificationReceiver.class, actionExtra, orderIdExtra);
            // The action string is the package name plus a fixed suffix, so for package p it
            // becomes p.ASSIGNED_ORDER_NOTIFICATION_ACTION.
            intent.setAction(context.getPackageName() + ".ASSIGNED_ORDER_NOTIFICATION_ACTION");
            return PendingIntent.getBroadcast(
                    context,
                    action,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }
    }
}
