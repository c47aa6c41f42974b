package com.priravik.feature.chat.channels.presentation

import com.priravik.feature.chat.channels.ui.ChannelItem

/** What the channel list store takes in: the screen's own messages and its effects' results. */
sealed interface ChannelsMessage

/** The screen became visible (true) or left the screen (false); a visible screen loads the channels. */
data class ActiveStateMessage(val active: Boolean) : ChannelsMessage

/** The text in the search field; the list shows the channels whose name holds it. */
data class SearchMessage(val query: String) : ChannelsMessage

/** A row was tapped. */
data class ChannelClickMessage(val item: ChannelItem) : ChannelsMessage

/** The channels the server gave. */
data class ChannelsLoadedMessage(val channels: List<ChannelItem>) : ChannelsMessage

/** The channels could not be loaded. */
data class ChannelsFailedMessage(val error: Throwable) : ChannelsMessage

/** Load the channels again (the tab was asked to refresh). */
object ReloadMessage : ChannelsMessage
