package com.priravik.feature.chat.client.ui;

/** The chat session shown last (set when a client chat shows; null before any). */
public final class ChatSessions {
    public static volatile ChatSession current;

    private ChatSessions() {
    }
}
