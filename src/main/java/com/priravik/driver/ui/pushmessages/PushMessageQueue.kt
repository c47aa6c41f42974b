package com.priravik.driver.ui.pushmessages

import com.priravik.remote.dto.push.PushMessage

/**
 * The push messages waiting to be shown as dialogs (AlertDialogManager), in the order they came. A message stays
 * at the head while it is shown (next) and leaves once handled (cleanup).
 */
class PushMessageQueue {
    private val messages = ArrayDeque<PushMessage>()

    @Synchronized
    fun add(message: PushMessage) {
        messages.addLast(message)
    }

    @Synchronized
    fun hasNext(): Boolean = messages.isNotEmpty()

    /** The message to show now; it stays queued until [cleanup]. */
    @Synchronized
    fun next(): PushMessage = messages.first()

    @Synchronized
    fun cleanup(message: PushMessage) {
        messages.remove(message)
    }

    companion object {
        @JvmField
        val queue = PushMessageQueue()
    }
}
