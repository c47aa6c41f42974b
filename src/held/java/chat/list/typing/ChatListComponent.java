package chat.list.typing;

import app.fenrino.ChatComponent;
import app.fenrino.HasChatWebsocket;

import chat.list.di.ChatListAppDI;

import je0.Intrinsics;

import td0.Lazy;
import td0.LazyKt;

/**
 * Both senders are created lazily. Because of that, building the component does not touch the
 * websocket controller or the host module.
 */
public final class ChatListComponent {

    private final ChatListAppDI chatListAppDI;

    private final ChatComponent fenriNoModule;

    private final Lazy chatRemoteSender;

    private final Lazy typingSender;

    public ChatListComponent(ChatListAppDI chatListAppDI, ChatComponent fenriNoModule) {
        Intrinsics.g(chatListAppDI, "chatListAppDI");
        Intrinsics.g(fenriNoModule, "fenriNoModule");
        this.chatListAppDI = chatListAppDI;
        this.fenriNoModule = fenriNoModule;
        // Resolving this lazy also forces typingSender, and it reads the host-availability lazy
        // once. The sender then keeps that resolved object.
        this.chatRemoteSender = LazyKt.a(() -> createChatRemoteSender(this));
        this.typingSender = LazyKt.a(() -> createTypingSender(this));
    }

    private final TypingSender getTypingSender() {
        return (TypingSender) this.typingSender.getValue();
    }

    private static final TypingSender createTypingSender(ChatListComponent component) {
        return new TypingSender(component.chatListAppDI.getChatWebSocketController());
    }

    private static final ChatRemoteSender createChatRemoteSender(ChatListComponent component) {
        // Shares the single typingSender instance of this component, so both lazies end up using
        // the same TypingSender.
        return new ChatRemoteSender(component.getTypingSender(),
                (HasChatWebsocket) component.fenriNoModule.getChatWebsocketHostAvailable().getValue());
    }

    public final Lazy getChatRemoteSender() {
        return this.chatRemoteSender;
    }
}
