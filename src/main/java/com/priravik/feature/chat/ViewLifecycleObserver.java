package com.priravik.feature.chat;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.priravik.feature.chat.channels.presentation.ActiveStateMessage;
import com.priravik.feature.chat.channels.ui.ChannelsFragment;
import com.priravik.feature.chat.client.ui.ChatController;
import com.priravik.feature.chat.client.ui.ClientChatFragment;
import com.priravik.tea.Store;

/**
 * Follows a chat screen's view, by kind: 1 the channel list is active (loads its channels) while its view is
 * resumed; 2 the client chat's controller follows the chat while its view is started.
 */
public final class ViewLifecycleObserver implements DefaultLifecycleObserver {
    private final int kind;
    private final Object owner;

    public ViewLifecycleObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
        if (kind == 2) {
            ((ChatController) ((ClientChatFragment) owner).controller.getValue()).start();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        if (kind == 2) {
            ((ChatController) ((ClientChatFragment) owner).controller.getValue()).stop();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        if (kind == 1) {
            ((Store) ((ChannelsFragment) owner).lazyStore.getValue()).accept(new ActiveStateMessage(true));
        }
    }
}
