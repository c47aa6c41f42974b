package com.priravik.feature.chat.channels.presentation

import com.priravik.tea.Effect
import com.priravik.tea.Next
import com.priravik.tea.Reducer

/**
 * The channel list's rules: becoming visible loads the channels again (with progress while nothing is shown yet);
 * leaving keeps what was loaded; a tapped row opens its chat; a failed load ends the progress and tells the screen.
 */
class ChannelsReducer(private val loader: ChannelsLoader) : Reducer<ChannelsState, ChannelsMessage, ChannelsNews> {

    override fun reduce(state: ChannelsState, msg: ChannelsMessage): Next<ChannelsState, ChannelsMessage, ChannelsNews> =
        when (msg) {
            is ActiveStateMessage -> if (msg.active && !state.active) {
                Next(
                    state.copy(active = true, progress = state.channels.isEmpty()),
                    effects = listOf(Effect { loader.load() }),
                )
            } else {
                Next(state.copy(active = msg.active))
            }
            is ReloadMessage -> Next(state.copy(progress = state.channels.isEmpty()), effects = listOf(Effect { loader.load() }))
            is SearchMessage -> Next(state.copy(query = msg.query))
            is ChannelClickMessage -> Next(
                state,
                news = listOf(ChannelsNews.OpenChannel(msg.item.id, msg.item.name, msg.item.limit, msg.item.locationAllowed)),
            )
            is ChannelsLoadedMessage -> Next(state.copy(progress = false, channels = msg.channels))
            is ChannelsFailedMessage -> Next(
                state.copy(progress = false),
                news = listOf(ChannelsNews.ShowError(msg.error.message)),
            )
        }
}
