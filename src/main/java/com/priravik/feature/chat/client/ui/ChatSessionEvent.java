package com.priravik.feature.chat.client.ui;

/** A chat session started: its listeners learn of it when the queue runs this. */
public final class ChatSessionEvent implements Runnable {
    private final EventQueue queue;
    private final ChatSession session;

    public ChatSessionEvent(EventQueue queue, ChatSession session) {
        this.queue = queue;
        this.session = session;
    }

    @Override
    public void run() {
        queue.deliver(session);
    }
}
