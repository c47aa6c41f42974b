package app.chat.messages2

/** The chats' messages kept in memory while the app runs, by chat id. */
class ChatMemoryRepository {
    private val messagesByChat = mutableMapOf<String, List<Any>>()

    /** Forgets every chat's kept messages. */
    @Synchronized
    fun clearMemory() {
        messagesByChat.clear()
    }
}
