package com.priravik.feature.chat.client.ui;

/** The chat of one order that the driver has open. */
public final class ChatSession {
    public final long orderId;

    public ChatSession(long orderId) {
        this.orderId = orderId;
    }
}
