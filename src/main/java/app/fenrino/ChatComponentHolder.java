/*
 * Implements ChatComponentProvider by building one ChatComponent from the given core module on the
 * first getChatComponent call, through a Kotlin lazy, and returning that same instance on every
 * later call.
 */
package app.fenrino;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.CoreModule;

public final class ChatComponentHolder implements ChatComponentProvider {
    private final Lazy chatComponent;
    private final CoreModule coreModule;

    public ChatComponentHolder(CoreModule coreModule) {
        Intrinsics.checkNotNullParameter(coreModule, "coreModule");
        this.coreModule = coreModule;
        this.chatComponent = LazyKt.lazy(() -> createChatComponent(this));
    }

    private static final ChatComponent createChatComponent(ChatComponentHolder chatComponentHolder) {
        return new ChatComponent(chatComponentHolder.coreModule);
    }

    @Override
    public ChatComponent getChatComponent() {
        // The cast is needed because the field is a raw Lazy.
        return (ChatComponent) this.chatComponent.getValue();
    }
}
