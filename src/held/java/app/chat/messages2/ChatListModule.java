/*
 * Builds the chat-list objects from other modules, creating each one only when it is first needed.
 * The constructor stores six modules and registers three Kotlin Lazy factories, and none of them
 * runs until a value is read. MarkAsRead is built from the chat list's memory repository, the
 * shared ChatRemoteRepository, the chat service and a host-availability value. ChatMemoryCleaner
 * needs only the memory repository. The ChatRemoteRepository sits behind a private Lazy, so every
 * MarkAsRead built by one module uses the same instance.
 */
package app.chat.messages2;

import app.fenrino.ChatComponent;
import app.fenrino.HasChatService;
import app.sendmessage.model.SendMessageAppModule;

import callsign.CallsignDi;
import callsign.CallsignProvider;

import chatlist.ChatListAppDi;

import app.core.CoreModule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import markasread.MarkAsReadDi;

public final class ChatListModule {
    private final CallsignDi callsignDi;
    private final ChatListAppDi chatListAppDI;
    private final ChatComponent fenriNoModule;
    private final Lazy chatListDependency$delegate;
    private final CoreModule coreModule;
    private final Lazy markAsReadDependency$delegate;
    private final MarkAsReadDi markAsReadDI;
    private final Lazy sendMessageUseCase$delegate;
    private final SendMessageAppModule sendMessageAppModule;

    public ChatListModule(CoreModule coreModule, ChatComponent fenriNoModule, SendMessageAppModule sendMessageAppModule, CallsignDi callsignDi, ChatListAppDi chatListAppDi, MarkAsReadDi markAsReadDi) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        Intrinsics.checkNotNullParameter(fenriNoModule, "fenriNoModule");
        Intrinsics.checkNotNullParameter(sendMessageAppModule, "sendMessageAppModule");
        Intrinsics.checkNotNullParameter(callsignDi, "callsignDi");
        Intrinsics.checkNotNullParameter(chatListAppDi, "chatListAppDI");
        Intrinsics.checkNotNullParameter(markAsReadDi, "markAsReadDI");
        this.coreModule = coreModule;
        this.fenriNoModule = fenriNoModule;
        this.sendMessageAppModule = sendMessageAppModule;
        this.callsignDi = callsignDi;
        this.chatListAppDI = chatListAppDi;
        this.markAsReadDI = markAsReadDi;
        // The lambdas capture this while the constructor is still running. That is fine because
        // they only run on a later getValue, after every field above has been assigned. For the
        // same reason the order in which the three Lazy fields are registered has no effect.
        this.markAsReadDependency$delegate = LazyKt.lazy(() -> createMarkAsReadDependency(this));
        this.chatListDependency$delegate = LazyKt.lazy(() -> createChatListDependency(this));
        this.sendMessageUseCase$delegate = LazyKt.lazy(() -> createSendMessageUseCase(this));
    }

    /**
     * This is the only way the module reads the repository. The first call builds it through
     * createSendMessageUseCase, and later calls return that same instance.
     */
    private final ChatRemoteRepository getSendMessageUseCase() {
        return (ChatRemoteRepository) this.sendMessageUseCase$delegate.getValue();
    }

    private static final ChatMemoryCleaner createChatListDependency(ChatListModule chatListModule) {
        return new ChatMemoryCleaner(chatListModule.chatListAppDI.getMemoryRepository());
    }

    private static final MarkAsRead createMarkAsReadDependency(ChatListModule chatListModule) {
        // Creating MarkAsRead forces fenriNoModule's HasChatService Lazy and this module's
        // ChatRemoteRepository at that moment.
        return new MarkAsRead(chatListModule.chatListAppDI.getMemoryRepository(), chatListModule.getSendMessageUseCase(), (HasChatService) chatListModule.fenriNoModule.getHasChatService().getValue(), chatListModule.markAsReadDI.getIsChatServiceHostAvailable());
    }

    private static final ChatRemoteRepository createSendMessageUseCase(ChatListModule chatListModule) {
        // The callsign provider is wrapped in its own Lazy, so callsignDi is asked for it only
        // when ChatRemoteRepository first reads the value. It is not asked when the repository is
        // constructed.
        return new ChatRemoteRepository(chatListModule.coreModule.getHttpClient(), chatListModule.sendMessageAppModule.getSendMessageApi(), LazyKt.lazy(() -> createCallsignProvider(chatListModule)));
    }

    private static final CallsignProvider createCallsignProvider(ChatListModule chatListModule) {
        return chatListModule.callsignDi.getCallsignProvider();
    }

    /**
     * Returns the Lazy and not the cleaner, so the caller decides when ChatMemoryCleaner is built.
     * Repeated getValue calls give the same instance, and with no mode argument Kotlin's lazy
     * synchronizes the first build.
     */
    public final Lazy getChatListDependency() {
        return this.chatListDependency$delegate;
    }

    public final Lazy getMarkAsReadDependency() {
        return this.markAsReadDependency$delegate;
    }
}
