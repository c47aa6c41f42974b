/*
 * Supplies the chat layer's BaseDependencies with a message cache, an in-memory chat repository
 * and a chat sender, each built on first request and reused afterwards. The constructor only
 * stores initializers. The sender's chat reader, locale source and user component are looked up
 * from the context when the sender is first built. Socket settings are resolved later still,
 * through their own lazy holder.
 */
package app.di;

import app.core.CoreModule;

import app.fenrino.ChatComponentKt;

import app.websocket.SocketSettings;
import app.websocket.SocketSettingsComponent;

import domain.LocaleProvider;

import app.chatcore.BaseDependencies;

import app.chat.messages2.ChatMemoryRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.user.UserComponents;

import app.chat.ChatSender;
import app.chatcache.MessageCache;

public final class LazyDependencies extends BaseDependencies {

    private final Lazy<MessageCache> cacheLazy;
    private final Lazy<ChatMemoryRepository> clientLazy;
    private final Lazy<ChatSender> sendErrorLazy;

    /**
     * sendWebSocketErrorLazy is a raw Lazy passed straight to ChatSender without being read here;
     * coreModule is kept only inside the sender initializer, not as a field.
     */
    public LazyDependencies(CoreModule coreModule, Lazy sendWebSocketErrorLazy) {
        this.cacheLazy = LazyKt.lazy(() -> createCache());
        this.clientLazy = LazyKt.lazy(() -> createClient());
        this.sendErrorLazy = LazyKt.lazy(() -> createSender(coreModule, sendWebSocketErrorLazy));
    }

    @Override
    public MessageCache getCache() {
        return cacheLazy.getValue();
    }

    private static MessageCache createCache() {
        return new MessageCache();
    }

    @Override
    public ChatMemoryRepository getClient() {
        return clientLazy.getValue();
    }

    private static ChatMemoryRepository createClient() {
        return new ChatMemoryRepository();
    }

    @Override
    public ChatSender getSender() {
        return sendErrorLazy.getValue();
    }

    private static ChatSender createSender(CoreModule coreModule, Lazy sendWebSocketErrorLazy) {
        // Wrapping the socket settings in a further lazy means SocketSettingsComponent is not
        // consulted until that holder's value is read.
        return new ChatSender(
                ChatComponentKt.getChatComponent(coreModule.getContext()).getFenriNoReader().getValue(),
                LocaleProvider.getComponent(coreModule.getContext()).getLocaleSource(),
                UserComponents.getComponent(coreModule.getContext()),
                LazyKt.lazy(() -> createSocketSettings(coreModule)),
                sendWebSocketErrorLazy
        );
    }

    private static SocketSettings createSocketSettings(CoreModule coreModule) {
        return SocketSettingsComponent.getComponent(coreModule.getContext()).getSocketSettings();
    }
}
