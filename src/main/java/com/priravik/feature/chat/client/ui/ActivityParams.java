package com.priravik.feature.chat.client.ui;

import app.fenrino.UrlResolver;

/** What a chat screen needs from the app before it can show: the chat service's addresses. */
public final class ActivityParams {
    public final String key;
    public final UrlResolver urlResolver;

    public ActivityParams(String key, UrlResolver urlResolver) {
        this.key = key;
        this.urlResolver = urlResolver;
    }
}
