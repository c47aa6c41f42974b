/*
 * Applies set-chat-contact commands taken from a mixed command stream. ChatContactFlow keeps only
 * SetChatContactAction values. transformLatest passes each value's contact method to the lazily
 * resolved ChatContactMethod and cancels a set still running when a newer command arrives. The
 * inner flow emits nothing, so the returned flow produces no values downstream.
 */
package app.sound3

import contact.ChatContactMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SetChatContactCommand(
    private val setChatContactMethodLazy: Lazy<ChatContactMethod>
) : CommandTransform {
    override fun transform(commands: Flow<Any?>): Flow<Any?> {
        return ChatContactFlow(commands)
            .transformLatest { setChatContactAction ->
                emitAll(flow {
                    // The use case is resolved only once the inner flow is collected
                    val useCase = setChatContactMethodLazy.value
                    // This call runs while the inner flow is being collected, so a newer command
                    // can cancel it.
                    useCase.set(setChatContactAction.contactMethod)
                })
            }

    }
}

// Passes on only the set-chat-contact commands of the upstream flow
class ChatContactFlow(private val commands: Flow<Any?>) : Flow<MainCommand.SetChatContactAction> {
    override suspend fun collect(collector: FlowCollector<MainCommand.SetChatContactAction>) {
        // Each upstream value goes through the wrapping collector; values that are not
        // SetChatContactAction never reach the downstream collector.
        commands.collect(ChatContactCollector(collector))
    }

    private class ChatContactCollector(private val downstream: FlowCollector<MainCommand.SetChatContactAction>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The type check also rejects null, so null values are dropped silently.
            if (value is MainCommand.SetChatContactAction) {
                downstream.emit(value)
            }
        }
    }
}
