package com.priravik.feature.chat.channels.ui

/**
 * One row of the channel list: a chat channel with its title and unread count, how many messages it keeps
 * ([limit]) and whether the driver may send his location in it.
 */
data class ChannelItem(
    val id: String,
    val name: String,
    val unread: Int,
    val limit: Int,
    val locationAllowed: Boolean,
)
