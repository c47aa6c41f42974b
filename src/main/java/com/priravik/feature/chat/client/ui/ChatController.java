package com.priravik.feature.chat.client.ui;

import android.os.Handler;
import android.os.Looper;

import com.priravik.feature.chat.client.presentation.ClientChatMsg;
import com.priravik.feature.order_actions.communication.ClientContactInfo;
import com.priravik.feature.order_actions.communication.OrderContactInfo;
import com.priravik.tea.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Drives one client chat screen while its view is started: a chat session started for its order loads the whole chat,
 * and the messages that came since are asked for every POLL_MILLIS (the new ones show); the toolbar item calls the
 * order's first client that can be called.
 */
public final class ChatController {
    static final long POLL_MILLIS = 5000L;

    private final Store store;
    private final long orderId;
    private final OrderContactInfo contactInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            store.accept(ClientChatMsg.Refresh.INSTANCE);
            handler.postDelayed(this, POLL_MILLIS);
        }
    };
    private final Function1<ChatSession, Unit> sessionListener = session -> {
        if (session.orderId == ChatController.this.orderId) {
            ChatController.this.store.accept(ClientChatMsg.Reload.INSTANCE);
        }
        return Unit.INSTANCE;
    };

    public ChatController(Store store, long orderId, OrderContactInfo contactInfo) {
        this.store = store;
        this.orderId = orderId;
        this.contactInfo = contactInfo;
    }

    /** The view started: sessions are followed and the chat is asked for news. */
    public void start() {
        EventQueue.INSTANCE.addListener(sessionListener);
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_MILLIS);
    }

    /** The view stopped: no more asking. */
    public void stop() {
        EventQueue.INSTANCE.removeListener(sessionListener);
        handler.removeCallbacks(poll);
    }

    /** The client that can be called: the order is accepted, calls are allowed, and a client allows them. */
    public ClientContactInfo callableClient() {
        if (contactInfo == null || !contactInfo.isAccepted || !contactInfo.canCallToClient) {
            return null;
        }
        for (Object client : contactInfo.clients) {
            ClientContactInfo info = (ClientContactInfo) client;
            if (info.callAvailable && info.id != null) {
                return info;
            }
        }
        return null;
    }

    public void onMenuItemClick() {
        ClientContactInfo client = callableClient();
        if (client != null) {
            store.accept(new ClientChatMsg.CallClient(client.id));
        }
    }
}
