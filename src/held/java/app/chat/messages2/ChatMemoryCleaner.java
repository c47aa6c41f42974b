package app.chat.messages2;

import je0.t_2;

/**
 * Delegates clearing to the chat memory repository.
 */
public final class ChatMemoryCleaner {

    private final ChatMemoryRepository memoryRepository;

    public ChatMemoryCleaner(ChatMemoryRepository chatMemoryRepository) {
        t_2.g(chatMemoryRepository, "memoryRepository");
        this.memoryRepository = chatMemoryRepository;
    }

    public final void clear() {
        this.memoryRepository.clearMemory();
    }

}
