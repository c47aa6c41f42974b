/*
 * Sends typing events for an order, but only while the chat websocket host reports that it is
 * available.
 */
package chat.list.typing;

import app.fenrino.HasChatWebsocket;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRemoteSender {

    private final TypingSender remoteRepository;

    private final HasChatWebsocket isChatWebsocketHostAvailable;

    public ChatRemoteSender(TypingSender remoteRepository, HasChatWebsocket isChatWebsocketHostAvailable) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        Intrinsics.checkNotNullParameter(isChatWebsocketHostAvailable, "isChatWebsocketHostAvailable");
        this.remoteRepository = remoteRepository;
        this.isChatWebsocketHostAvailable = isChatWebsocketHostAvailable;
    }

    /**
     * Availability is checked on every call. When the host is unavailable the event is dropped,
     * not queued.
     */
    public final void sendTyping(long orderId) {
        if (this.isChatWebsocketHostAvailable.isChatWebsocketAvailable()) {
            this.remoteRepository.sendTypingEvent(orderId);
        }
    }
}
