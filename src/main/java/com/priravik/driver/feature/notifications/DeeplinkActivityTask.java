package com.priravik.driver.feature.notifications;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.priravik.driver.feature.order.OrderActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The work of PushNotificationDeeplinkActivity: opens the screen the app's own deep link of a
 * notification names, then closes the activity. {@code <scheme>://app?action=openorder&id=..}
 * opens the order screen, with the link's query parameters as its extras (id, source, request).
 */
final class DeeplinkActivityTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Activity activity;

    DeeplinkActivityTask(Activity activity, Continuation<? super Unit> completion, int arity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Uri uri = activity.getIntent().getData();
        if (uri != null && "openorder".equals(uri.getQueryParameter("action"))) {
            Intent intent = new Intent(activity, OrderActivity.class);
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
            activity.startActivity(intent);
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
