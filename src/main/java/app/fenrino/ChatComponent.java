/*
 * Wires the chat-host objects together: one FenriNoRepository on the core module's cache store
 * backs both a FenriNoReader and a FenriNoWriter, and the reader in turn feeds the chat service
 * check, the websocket check and the url resolver. Every object sits behind a Kotlin lazy, so it
 * is built on the first getValue of its Lazy and then reused for the life of this component. The
 * public getters hand out the Lazy itself rather than the value, leaving the moment of
 * construction to the caller.
 */
package app.fenrino;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.CoreModule;

public class ChatComponent {
    private final Lazy fenriNoReader;
    private final Lazy fenriNoRepository;
    private final Lazy fenriNoWriter;
    private final CoreModule coreModule;
    private final Lazy hasChatService;
    private final Lazy hasChatWebsocket;
    private final Lazy urlResolver;

    public ChatComponent(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        // The lambdas capture this before the constructor finishes, which works because each runs
        // only on its first getValue, after construction; their order here is free, since each
        // creator pulls in what it needs on demand.
        this.fenriNoReader = LazyKt.lazy(() -> createFenriNoReader(this));
        this.hasChatService = LazyKt.lazy(() -> createHasChatService(this));
        this.hasChatWebsocket = LazyKt.lazy(() -> createHasChatWebsocket(this));
        this.fenriNoRepository = LazyKt.lazy(() -> createFenriNoRepository(this));
        this.fenriNoWriter = LazyKt.lazy(() -> createFenriNoWriter(this));
        this.urlResolver = LazyKt.lazy(() -> createUrlResolver(this));
    }

    private static final FenriNoReader createFenriNoReader(ChatComponent chatComponent) {
        // Reader and writer both go through getFenriNoRepository, so they work on one repository
        // instance and thus one cache entry.
        return new FenriNoReader(chatComponent.getFenriNoRepository());
    }

    private static final HasChatService createHasChatService(ChatComponent chatComponent) {
        return new HasChatService((FenriNoReader) chatComponent.fenriNoReader.getValue());
    }

    private static final HasChatWebsocket createHasChatWebsocket(ChatComponent chatComponent) {
        return new HasChatWebsocket((FenriNoReader) chatComponent.fenriNoReader.getValue());
    }

    private static final ChatUrlResolver createUrlResolver(ChatComponent chatComponent) {
        return new ChatUrlResolver((FenriNoReader) chatComponent.fenriNoReader.getValue());
    }

    private static final FenriNoRepository createFenriNoRepository(ChatComponent chatComponent) {
        return new FenriNoRepository(chatComponent.coreModule.getCacheStore());
    }

    private static final FenriNoWriter createFenriNoWriter(ChatComponent chatComponent) {
        return new FenriNoWriter(chatComponent.getFenriNoRepository());
    }

    private final FenriNoRepository getFenriNoRepository() {
        return (FenriNoRepository) this.fenriNoRepository.getValue();
    }

    public final Lazy getFenriNoReader() {
        return this.fenriNoReader;
    }

    public Lazy getUrlResolver() {
        return this.urlResolver;
    }

    public final Lazy getFenriNoWriter() {
        return this.fenriNoWriter;
    }

    public final Lazy getHasChatService() {
        return this.hasChatService;
    }

    public final Lazy getHasChatWebsocket() {
        return this.hasChatWebsocket;
    }
}
