package com.priravik.feature.chat.client.ui;

import android.app.Activity;

import app.fenrino.ChatComponent;
import app.fenrino.HasChatService;

/**
 * Reads a screen's parameter set from the app. {@link ParamKeys#CHAT}: the chat service the login gave; null while the
 * app has none (no chat hosts stored), and then the chat screen shows nothing.
 */
public final class ActivityParamsReader {
    private ActivityParamsReader() {
    }

    /** mask: the bits of the arguments the caller left at their defaults (Kotlin's default mask); no other is read. */
    public static Object read(Activity activity, String key, int mask) {
        if (!ParamKeys.CHAT.equals(key)) {
            return null;
        }
        ChatComponent component = ChatComponents.from(activity).chatComponent;
        if (!((HasChatService) component.getHasChatService().getValue()).isChatServiceAvailable()) {
            return null;
        }
        return new ActivityParams(key, (app.fenrino.UrlResolver) component.getUrlResolver().getValue());
    }
}
