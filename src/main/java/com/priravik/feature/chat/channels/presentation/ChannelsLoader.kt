package com.priravik.feature.chat.channels.presentation

import android.content.Context
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.feature.chat.channels.ui.ChannelItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Loads the driver's chat channels from the server (request GetChannels); the answer's channels go to the store as
 * [ChannelsLoadedMessage], a failed answer as [ChannelsFailedMessage] with the server's message.
 */
class ChannelsLoader(private val context: Context) {

    fun load(): Flow<ChannelsMessage> = callbackFlow {
        object : ApiRequest<Array<ChannelItem>>("GetChannels") {
            override fun onResult(result: Array<ChannelItem>?, args: CheckArgs) {
                val message = if (args.success && result != null) {
                    ChannelsLoadedMessage(result.toList())
                } else {
                    ChannelsFailedMessage(Exception(args.message))
                }
                trySend(message)
                close()
            }
        }.execute(context)
        awaitClose()
    }
}
