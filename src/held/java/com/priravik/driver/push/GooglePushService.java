/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and forwards them to a PushHandler.
 * The handler is created lazily on the first message or token. onMessageReceived reads five string
 * entries from the push data map and decodes the optional params entry as JSON. It then builds a
 * PushMessage from them and hands it to the handler. onNewToken forwards the new token to the same
 * handler.
 */
package com.priravik.driver.push;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.priravik.remote.dto.push.PushMessage;
import com.priravik.remote.dto.push.PushMessageParams;

import json.JsonHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.json.Json;

import push.PushComponents;
import push.PushHandler;

/**
 * Receives Firebase Cloud Messaging pushes and token updates and passes them to the push handler.
 * */
public final class GooglePushService extends FirebaseMessagingService {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the single-instance guarantee holds only while
     * the handler is first reached from one thread.
     */
    private final Lazy component = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
        return create();
    });

    private PushHandler getComponent() {
        return (PushHandler)component.getValue();
    }

    private final PushHandler create() {
        return PushComponents.create(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage push) {
        super.onMessageReceived(push);


        // Map.get returns null for any missing key, so each of these fields can be null and is
        // passed on as such.
        String messageId = (String)push.getData().get("messageid");
        String title = (String)push.getData().get("message");
        String orderId = (String)push.getData().get("orderid");
        String messageType = (String)push.getData().get("messagetype");
        String paramsJson = (String)push.getData().get("params");
        PushMessageParams params;

        // A push without a params entry skips parsing and carries null params.
        if(paramsJson != null) {
            PushMessageParams result;
            try {
                // Decoding uses the shared Json configuration from JsonHolder.
                Json json = JsonHolder.get();
                result = json.decodeFromString(PushMessageParams.Companion.serializer(), paramsJson);
            } catch(Throwable error) {
                // Unparsable params are dropped, the message itself is still handled
                result = null;
            }
            params = result;
        } else {
            params = null;
        }

        // 961 marks the constructor parameters that keep their default values
        PushMessage message = new PushMessage(0, messageId, title, orderId, messageType, params, 0, false, false, false, 961, (DefaultConstructorMarker)null);

        // The service itself serves as the Context the handler works with.
        this.getComponent().handleMessage(((Context)this), message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Token updates reach the same lazily built handler as messages.
        this.getComponent().handleNewToken(((Context)this), token);
    }


}
