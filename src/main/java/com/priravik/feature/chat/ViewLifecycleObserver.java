package com.priravik.feature.chat;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.priravik.feature.chat.channels.presentation.ActiveStateMessage;
import com.priravik.feature.chat.channels.ui.ChannelsFragment;
import com.priravik.tea.Store;

/**
 * Follows a chat screen's view, by kind: 1 the channel list is active (loads its channels) while its view is
 * resumed.
 */
public final class ViewLifecycleObserver implements DefaultLifecycleObserver {
    private final int kind;
    private final Object owner;

    public ViewLifecycleObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        if (kind == 1) {
            ((Store) ((ChannelsFragment) owner).lazyStore.getValue()).accept(new ActiveStateMessage(true));
        }
    }
}
