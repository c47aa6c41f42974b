/*
 * Maps a feedback message to the key that KeyDiffCallback uses to match list items between updates
 * in the chat adapter.
 */
package com.priravik.driver.feature.feedback.chat;

import com.priravik.driver.domain.model.feedback.FeedbackMessage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MessageIdMapper extends Lambda<Object> implements Function1<FeedbackMessage, Object> {
    public static final MessageIdMapper INSTANCE = new MessageIdMapper();

    MessageIdMapper() {
        super(1);
    }

    // A message without an id yet is keyed by the message itself
    @Override
    public final Object invoke(FeedbackMessage message) {
        Object key = message;
        // A null message yields a null key, and a message with id 42 yields the boxed Long 42, so
        // it keeps the same key across updates.
        if (message == null || message.getId() != 0L) {
            if (message != null) {
                key = message.getId();
            } else {
                key = null;
            }
        }
        return key;
    }
}
