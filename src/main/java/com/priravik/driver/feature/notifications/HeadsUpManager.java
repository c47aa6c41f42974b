package com.priravik.driver.feature.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.priravik.R;
import com.priravik.driver.util.IntentReader;

/**
 * The service behind an order heads-up notification (an offered order, an assigned order). Its
 * subclasses' companions start it with extras "action" (0 shows the notification of the order
 * "order_id", 4 takes it away and stops the service); each subclass names the notification's id,
 * channel, title, button and intents.
 */
public abstract class HeadsUpManager extends Service {
    private static final int ACTION_SHOW = 0;
    private static final int ACTION_STOP = 4;

    public abstract int getNotificationId();

    public abstract int getTitleResId();

    /** The notification stays until it is taken away (the driver cannot swipe it off). */
    public abstract boolean isPersistent();

    /** A tap on the notification takes it away. */
    public abstract boolean isAutoCancel();

    public abstract String getChannelId();

    public abstract HeadsUpSpec.HeadsUpButton getActionButton(String orderId);

    /** What a tap on the notification's body sends; null: the accept intent. */
    public abstract PendingIntent getContentIntent(String orderId);

    public abstract PendingIntent getAcceptIntent(String orderId);

    /** The screen shown at once over a locked device; null: the accept intent. */
    public PendingIntent getFullScreenIntent() {
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Integer action = intent == null ? null : IntentReader.getInt(intent, "action");
        if (action != null && action == ACTION_SHOW) {
            show(intent.getStringExtra("order_id"));
        } else if (action != null && action == ACTION_STOP) {
            NotificationManagerCompat.from(this).cancel(getNotificationId());
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void show(String orderId) {
        String channelId = getChannelId();
        if (Build.VERSION.SDK_INT >= 26) {
            android.app.NotificationManager manager = getSystemService(android.app.NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(channelId, getString(getTitleResId()),
                    android.app.NotificationManager.IMPORTANCE_HIGH));
        }
        PendingIntent acceptIntent = getAcceptIntent(orderId);
        PendingIntent contentIntent = getContentIntent(orderId);
        PendingIntent fullScreenIntent = getFullScreenIntent();
        HeadsUpSpec.HeadsUpButton button = getActionButton(orderId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.statusbar)
                .setContentTitle(getString(getTitleResId()))
                .setContentIntent(contentIntent != null ? contentIntent : acceptIntent)
                .setFullScreenIntent(fullScreenIntent != null ? fullScreenIntent : acceptIntent, true)
                .setOngoing(isPersistent())
                .setAutoCancel(isAutoCancel())
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (button != null) {
            builder.addAction(0, button.getLabel(), button.getPendingIntent());
        }
        Notification notification = builder.build();
        NotificationManagerCompat.from(this).notify(getNotificationId(), notification);
    }
}
