package com.priravik.feature.self_employment.enter_phone.presentation

import android.content.Context
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.tea.Effect
import com.priravik.tea.Next
import com.priravik.tea.Reducer
import com.priravik.tea.Store
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The phone step of the self-employment flow: whether the driver's consent is on its way to the server. */
data class SelfEmploymentEnterPhoneState(val sending: Boolean = false)

sealed class SelfEmploymentEnterPhoneEvent {
    /** The driver does not give the phone: the flow ends. */
    object Decline : SelfEmploymentEnterPhoneEvent()

    /** The driver gives the phone of the account for the self-employment registration. */
    object Confirm : SelfEmploymentEnterPhoneEvent()

    data class Sent(val message: String?) : SelfEmploymentEnterPhoneEvent()
    data class Failed(val message: String?) : SelfEmploymentEnterPhoneEvent()
}

sealed class SelfEmploymentEnterPhoneNews {
    /** Leave the flow. */
    object Close : SelfEmploymentEnterPhoneNews()

    /** The server took the phone; [message] says what comes next. The flow ends. */
    data class Done(val message: String?) : SelfEmploymentEnterPhoneNews()

    data class ShowError(val message: String?) : SelfEmploymentEnterPhoneNews()
}

/**
 * Confirm sends the phone of the driver's account to be registered as self-employed (request
 * `SelfEmploymentPhone`, invented name); a second confirm while it is on its way is ignored.
 */
internal class SelfEmploymentEnterPhoneReducer(private val context: Context) :
    Reducer<SelfEmploymentEnterPhoneState, SelfEmploymentEnterPhoneEvent, SelfEmploymentEnterPhoneNews> {

    override fun reduce(
        state: SelfEmploymentEnterPhoneState,
        msg: SelfEmploymentEnterPhoneEvent,
    ): Next<SelfEmploymentEnterPhoneState, SelfEmploymentEnterPhoneEvent, SelfEmploymentEnterPhoneNews> = when (msg) {
        SelfEmploymentEnterPhoneEvent.Decline -> Next(state, news = listOf(SelfEmploymentEnterPhoneNews.Close))
        SelfEmploymentEnterPhoneEvent.Confirm ->
            if (state.sending) Next(state) else Next(state.copy(sending = true), effects = listOf(Effect { send() }))
        is SelfEmploymentEnterPhoneEvent.Sent -> Next(state.copy(sending = false), news = listOf(SelfEmploymentEnterPhoneNews.Done(msg.message)))
        is SelfEmploymentEnterPhoneEvent.Failed -> Next(state.copy(sending = false), news = listOf(SelfEmploymentEnterPhoneNews.ShowError(msg.message)))
    }

    private fun send(): Flow<SelfEmploymentEnterPhoneEvent> = callbackFlow {
        object : ApiRequest<Any>("SelfEmploymentPhone") {
            override fun onResult(result: Any?, args: CheckArgs) {
                trySend(if (args.success) SelfEmploymentEnterPhoneEvent.Sent(args.message) else SelfEmploymentEnterPhoneEvent.Failed(args.message))
                close()
            }
        }.execute(context)
        awaitClose()
    }
}

object SelfEmploymentEnterPhoneStoreFactory {
    @JvmStatic
    fun create(context: Context): Store<SelfEmploymentEnterPhoneState, SelfEmploymentEnterPhoneEvent, SelfEmploymentEnterPhoneNews> =
        Store(SelfEmploymentEnterPhoneState(), SelfEmploymentEnterPhoneReducer(context.applicationContext))
}
