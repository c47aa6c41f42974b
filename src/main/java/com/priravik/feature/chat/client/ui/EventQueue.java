package com.priravik.feature.chat.client.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The chats' events, run in turn on the main thread; a started chat session goes to each listener (a chat screen's
 * controller) then.
 */
public final class EventQueue {
    public static final EventQueue INSTANCE = new EventQueue();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Function1<ChatSession, ?>> listeners = new CopyOnWriteArrayList<>();

    public void post(Runnable event) {
        handler.post(event);
    }

    public void addListener(Function1<ChatSession, ?> listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Function1<ChatSession, ?> listener) {
        listeners.remove(listener);
    }

    void deliver(ChatSession session) {
        for (Function1<ChatSession, ?> listener : listeners) {
            listener.invoke(session);
        }
    }
}
