package com.priravik.feature.chat.client.ui;

import android.content.Context;

import app.fenrino.ChatComponent;
import app.profile.ProfileComponents;

/**
 * The client chats' shared parts, one set for the app: the chat service's component (its hosts as the login stored
 * them) and the toolbar menu controller.
 */
public final class ChatComponents {
    private static ChatComponents instance;

    public final ChatComponent chatComponent;
    public final Object menuController;

    private ChatComponents(Context context) {
        chatComponent = new ChatComponent(ProfileComponents.getCoreModule(context));
        menuController = new ChatMenuController();
    }

    public static synchronized ChatComponents from(Context context) {
        if (instance == null) {
            instance = new ChatComponents(context.getApplicationContext());
        }
        return instance;
    }
}
