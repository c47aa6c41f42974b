/*
 * Builds the chat remote sender lazily from two dependency sources. The typing sender wraps the
 * chat-list DI's websocket controller. The remote sender combines that typing sender with the
 * HasChatWebsocket value from the chat component. Reading the remote sender's value for the first
 * time also creates the typing sender.
 */
package chat.list.typing;

import app.fenrino.ChatComponent;
import app.fenrino.HasChatWebsocket;

import chat.list.di.ChatListAppDI;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChatListComponent {

    private final ChatListAppDI chatListAppDI;

    private final ChatComponent fenriNoModule;

    private final Lazy chatRemoteSender;

    private final Lazy typingSender;

    public ChatListComponent(ChatListAppDI chatListAppDI, ChatComponent fenriNoModule) {
        Intrinsics.checkNotNullParameter(chatListAppDI, "chatListAppDI");
        Intrinsics.checkNotNullParameter(fenriNoModule, "fenriNoModule");
        this.chatListAppDI = chatListAppDI;
        this.fenriNoModule = fenriNoModule;
        // Both lazies capture this, and the remote sender's initializer forces typingSender.
        // Neither object is created until its value is first read.
        this.chatRemoteSender = LazyKt.lazy(() -> createChatRemoteSender(this));
        this.typingSender = LazyKt.lazy(() -> createTypingSender(this));
    }

    private final TypingSender getTypingSender() {
        return (TypingSender) this.typingSender.getValue();
    }

    private static final TypingSender createTypingSender(ChatListComponent component) {
        return new TypingSender(component.chatListAppDI.getChatWebSocketController());
    }

    private static final ChatRemoteSender createChatRemoteSender(ChatListComponent component) {
        return new ChatRemoteSender(component.getTypingSender(),
                (HasChatWebsocket) component.fenriNoModule.getChatWebsocketHostAvailable().getValue());
    }

    /**
     * Returns the Lazy holder itself, so callers decide when construction happens.
     */
    public final Lazy getChatRemoteSender() {
        return this.chatRemoteSender;
    }
}
