package com.priravik.feature.chat.client.presentation

import com.priravik.tea.Effect
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import kotlinx.coroutines.flow.flow

/**
 * The chat's rules: a reload gets the whole chat, a refresh only the messages after the last one shown (each new one
 * once); a send goes out with the typed text, which is cleared when the service took it; a failure ends the progress
 * and tells the screen.
 */
class ClientChatReducer(private val repository: ClientChatRepository) :
    Reducer<ClientChatState, ClientChatMsg, ClientChatNews> {

    override fun reduce(state: ClientChatState, msg: ClientChatMsg): Next<ClientChatState, ClientChatMsg, ClientChatNews> =
        when (msg) {
            ClientChatMsg.Reload -> Next(state.copy(loading = true), effects = listOf(load(state.orderId, null)))
            ClientChatMsg.Refresh -> if (state.loading) Next(state) else Next(state, effects = listOf(load(state.orderId, state.lastId)))
            is ClientChatMsg.TextChanged -> Next(state.copy(text = msg.text))
            ClientChatMsg.Send -> if (!state.canSend) Next(state) else {
                Next(state.copy(sending = true), effects = listOf(send(state.orderId, state.text.trim(), true)))
            }
            is ClientChatMsg.SendText -> if (!state.enabled || state.sending || msg.text.isBlank()) Next(state) else {
                Next(state.copy(sending = true), effects = listOf(send(state.orderId, msg.text, false)))
            }
            is ClientChatMsg.CallClient -> Next(state, effects = listOf(Effect {
                flow {
                    emit(
                        try {
                            ClientChatMsg.Called(repository.callClient(state.orderId, msg.clientId))
                        } catch (e: Exception) {
                            ClientChatMsg.Failed(e, false)
                        }
                    )
                }
            }))
            is ClientChatMsg.Called -> Next(state, news = listOf(ClientChatNews.ShowMessage(msg.message)))
            is ClientChatMsg.Loaded -> {
                val known = if (msg.replace) emptyList() else state.messages
                val added = msg.messages.filter { m -> known.none { it.id == m.id } }
                Next(
                    state.copy(loading = false, messages = known + added),
                    news = if (added.isEmpty()) emptyList() else listOf(ClientChatNews.ScrollToLast),
                )
            }
            is ClientChatMsg.Sent -> Next(
                state.copy(
                    sending = false,
                    text = if (msg.typed) "" else state.text,
                    messages = if (state.messages.any { it.id == msg.message.id }) state.messages else state.messages + msg.message,
                ),
                news = listOf(ClientChatNews.ScrollToLast),
            )
            is ClientChatMsg.Failed -> Next(
                state.copy(loading = false, sending = false, enabled = state.enabled && !msg.refused),
                news = listOf(ClientChatNews.ShowError(msg.error.message)),
            )
        }

    private fun load(orderId: Long, afterId: Long?) = Effect<ClientChatMsg> {
        flow {
            emit(
                try {
                    ClientChatMsg.Loaded(repository.load(orderId, afterId), afterId == null)
                } catch (e: Exception) {
                    ClientChatMsg.Failed(e, e is ChatClosedException)
                }
            )
        }
    }

    private fun send(orderId: Long, text: String, typed: Boolean) = Effect<ClientChatMsg> {
        flow {
            emit(
                try {
                    ClientChatMsg.Sent(repository.send(orderId, text), typed)
                } catch (e: Exception) {
                    ClientChatMsg.Failed(e, e is ChatClosedException)
                }
            )
        }
    }
}
