/*
 * Clears the chat memory store on request by delegating directly to
 * ChatMemoryRepository.clearMemory.
 */
package app.chat.messages2;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMemoryCleaner {

    private final ChatMemoryRepository memoryRepository;

    public ChatMemoryCleaner(ChatMemoryRepository chatMemoryRepository) {
        Intrinsics.checkNotNullParameter(chatMemoryRepository, "memoryRepository");
        this.memoryRepository = chatMemoryRepository;
    }

    public final void clear() {
        this.memoryRepository.clearMemory();
    }

}
