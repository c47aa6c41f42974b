/*
 * Loads a chat's messages as a flow. It first emits the cached list from memoryRepository, then
 * fetches newer messages from remoteRepository and merges them ahead of the cache, or replaces the
 * cache when the server asks. It then adjusts avatars and bubble shapes, saves the result to
 * memory and emits it again. The first cached message's timestamp drives the remote fetch, so the
 * cache order matters. After the second emission, auto-loads may mark incoming unread messages as
 * read through the lazily created use case.
 */
package app.chat.messages2

import app.chat.messages.ChatMessage
import app.chat.read.MarkAsReadUseCase
import app.fenrino.HasChatService
import app.settings.ChatSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

class ChatRepository(
    private val memoryRepository: ChatMemoryRepository,
    private val remoteRepository: ChatRemoteRepository,
    private val isChatServiceHostAvailable: HasChatService,
    private val markAsReadLazy: Lazy<MarkAsReadUseCase>,
) {
    fun loadMessages(
        chatId: String,
        count: Int?,
        isAutoLoad: Boolean
    ): Flow<List<ChatMessage>> = flow {
        // 1. Emit messages from memory
        val inMemoryMessages = memoryRepository.getMessages(chatId)
        emit(inMemoryMessages)

        // 2. Fetch new messages from remote repository
        val latestMessage = inMemoryMessages.firstOrNull()

        val result = remoteRepository.fetchMessages(
            orderId = chatId,
            lastTimestamp = latestMessage?.timestamp,
            isAvailable = isChatServiceHostAvailable.isChatServiceAvailable(),
            isAutoLoad = isAutoLoad,
        )

        // Remote messages go before cached ones and duplicates are not removed. When
        // needClearCurrent is set, the cached messages are dropped entirely.
        val mergedList = mutableListOf<ChatMessage>().apply {
            if (result.needClearCurrent) {
                addAll(result.messages)
            } else {
                addAll(result.messages + inMemoryMessages)
            }
        }

        // A null or zero lastReadMessageId leaves avatars untouched. Otherwise every message is
        // rewritten: image messages whose timestamp is at most lastReadMessageId get
        // DefaultAvatar, and all others get UserAvatar.
        if (result.lastReadMessageId != null && result.lastReadMessageId != 0L) {
            for (mutableListIndex in mergedList.indices) {
                val chatMessage = mergedList[mutableListIndex]
                val avatarType = if (
                    chatMessage.let { it.isImage && it.timestamp <= result.lastReadMessageId }
                ) {
                    ChatMessage.AvatarType.DefaultAvatar
                } else {
                    ChatMessage.AvatarType.UserAvatar
                }
                mergedList[mutableListIndex] = chatMessage.copy(avatarType = avatarType)
            }
        }

        // Trimming to count keeps the first entries before neighbour states are computed, so
        // messages at the cut see no neighbour beyond it.
        var finalMessages = updateNeighbourStates(
            if (count != null) mergedList.take(count) else mergedList
        )

        // 3. Save to memory
        memoryRepository.saveMessages(chatId, finalMessages)

        // 4. Emit final messages
        emit(finalMessages)

        // 5. Mark incoming unread messages as read when enabled
        val isMarkAsReadEnabled = ChatSettings.isMarkAsReadEnabled()
        if (isAutoLoad && isMarkAsReadEnabled) {
            // The check looks at all fetched messages, but only unread incoming ones are passed
            // on. Other failures are swallowed so marking never breaks the flow after the final
            // emission, while cancellation is rethrown so coroutine cancellation still propagates.
            if (result.messages.any { it.isUnread }) {
                try {
                    val unreadMessages = result.messages.filter { it.isUnread && it.isIncoming }
                    markAsReadLazy.value(unreadMessages)
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Builds a new list where only SendingStatus and ReadStatus messages get a bubbleType derived
     * from their direct neighbours. All other messages are kept as they are.
     */
    private fun updateNeighbourStates(list: List<ChatMessage>): List<ChatMessage> {
        if (list.isEmpty()) return list

        val newList = mutableListOf<ChatMessage>()

        for (i in list.indices) {
            val current = list[i]
            val prev = list.getOrNull(i - 1)
            val post = list.getOrNull(i + 1)
            val newMessage = when (current.statusType) {
                is ChatMessage.StatusType.SendingStatus -> current.copy(
                    bubbleType = resolveTopBubbleType(prev, current, post)
                )

                is ChatMessage.StatusType.ReadStatus -> current.copy(
                    bubbleType = resolveBottomBubbleType(prev, post)
                )

                else -> current
            }
            newList.add(newMessage)
        }

        return newList
    }


    /**
     * For media messages A, B and C, a sending B gets ImageBubble. A has no previous message, so
     * it gets FileBubble. If the next message is not media, the result is TextBubble.
     */
    private fun resolveTopBubbleType(
        prev: ChatMessage?,
        current: ChatMessage,
        post: ChatMessage?
    ): ChatMessage.BubbleType {
        val isAfterMediaMessages = current.isMedia && post?.isMedia == true
        return when {
            isAfterMediaMessages && prev?.isMedia == true -> ChatMessage.BubbleType.ImageBubble
            isAfterMediaMessages -> ChatMessage.BubbleType.FileBubble
            else -> ChatMessage.BubbleType.TextBubble
        }
    }

    /**
     * Ignores the current message itself. An image both after and before gives ImageBubble, an
     * image only after gives FileBubble, and anything else gives TextBubble.
     */
    private fun resolveBottomBubbleType(
        prev: ChatMessage?,
        post: ChatMessage?
    ): ChatMessage.BubbleType {
        val isFollowedByMediaMessages = post?.isImage == true
        return when {
            isFollowedByMediaMessages && prev?.isImage == true -> ChatMessage.BubbleType.ImageBubble
            isFollowedByMediaMessages -> ChatMessage.BubbleType.FileBubble
            else -> ChatMessage.BubbleType.TextBubble
        }
    }

}
