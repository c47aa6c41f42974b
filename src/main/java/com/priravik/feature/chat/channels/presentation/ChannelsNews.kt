package com.priravik.feature.chat.channels.presentation

/** One-off news of the channel list for its screen. */
sealed interface ChannelsNews {
    /** Open the chat of the channel. */
    data class OpenChannel(val id: String, val name: String, val limit: Int, val locationAllowed: Boolean) : ChannelsNews

    /** Loading failed; [message] is the server's or the error's text. */
    data class ShowError(val message: String?) : ChannelsNews
}
