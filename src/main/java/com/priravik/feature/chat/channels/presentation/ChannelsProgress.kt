@file:JvmName("ChannelsProgress")

package com.priravik.feature.chat.channels.presentation

import com.priravik.tea.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether the channel list is loading, as it changes. */
fun progressOf(store: Store<ChannelsState, *, *>): Flow<Boolean> = store.states.map { it.progress }.distinctUntilChanged()
