package com.priravik.feature.chat.client.ui;

/** The parameter sets a chat screen reads before it shows (see ActivityParamsReader). */
public final class ParamKeys {
    /** The chat service: the address the login gave for the app's chats. */
    public static final String CHAT = "chat";

    private ParamKeys() {
    }
}
