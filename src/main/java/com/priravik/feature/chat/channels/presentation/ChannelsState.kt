package com.priravik.feature.chat.channels.presentation

import com.priravik.feature.chat.channels.ui.ChannelItem

/**
 * The channel list: [progress] while a load runs, the loaded [channels] and the search [query]; [visibleChannels] are
 * the channels whose name holds the query (all of them for an empty query).
 */
data class ChannelsState(
    val active: Boolean = false,
    val progress: Boolean = false,
    val channels: List<ChannelItem> = emptyList(),
    val query: String = "",
) {
    val visibleChannels: List<ChannelItem>
        get() = if (query.isBlank()) channels else channels.filter { it.name.contains(query.trim(), ignoreCase = true) }
}
