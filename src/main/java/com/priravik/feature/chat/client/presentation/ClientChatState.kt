package com.priravik.feature.chat.client.presentation

/**
 * The chat with the client of order [orderId]: the loaded [messages] (oldest first), the [text] being typed, whether a
 * load or a send runs, and whether the client can be written to ([enabled]; a chat the service refuses is not).
 */
data class ClientChatState(
    val orderId: Long,
    val messages: List<ClientChatMessageItem> = emptyList(),
    val text: String = "",
    val loading: Boolean = false,
    val sending: Boolean = false,
    val enabled: Boolean = true,
) {
    /** The message can go: some text, and no send running. */
    val canSend: Boolean get() = enabled && !sending && text.isNotBlank()

    val lastId: Long? get() = messages.lastOrNull()?.id
}

/** One-off news of the chat for its screen. */
sealed interface ClientChatNews {
    /** A load or a send failed: [message] is the server's or the error's text. */
    data class ShowError(val message: String?) : ClientChatNews

    /** The service's answer to be shown (a call to the client was asked for). */
    data class ShowMessage(val message: String?) : ClientChatNews

    /** New messages came: the list shows the last one. */
    object ScrollToLast : ClientChatNews
}

/** What the chat store takes in. */
sealed interface ClientChatMsg {
    /** Load the whole chat again. */
    object Reload : ClientChatMsg

    /** Ask for the messages after the last one shown. */
    object Refresh : ClientChatMsg

    data class TextChanged(val text: String) : ClientChatMsg

    /** Send the typed text. */
    object Send : ClientChatMsg

    /** Send [text] as it is (not the typed one, which stays). */
    data class SendText(val text: String) : ClientChatMsg

    /** Call the order's client [clientId] (through the service, which connects the phones). */
    data class CallClient(val clientId: Long) : ClientChatMsg

    data class Called(val message: String?) : ClientChatMsg

    data class Loaded(val messages: List<ClientChatMessageItem>, val replace: Boolean) : ClientChatMsg

    data class Sent(val message: ClientChatMessageItem, val typed: Boolean) : ClientChatMsg

    data class Failed(val error: Throwable, val refused: Boolean) : ClientChatMsg
}
