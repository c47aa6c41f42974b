package com.priravik.screen.login.login_by_phone.select_login_variant

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleEventLiveData
import app.session2.LoginVariant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared by the code screen and the account list (scoped to the activity): the code screen posts
 * the phone's accounts, the list shows them, and the one tapped goes back to the code screen.
 */
class SelectLoginVariantViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(State(emptyList()))
    val state: StateFlow<State> = mutableState

    private val msgEvents = SingleEventLiveData<Msg>()
    /** To the list: close. */
    val msg: LiveData<Msg> = msgEvents

    private val variantEvents = SingleEventLiveData<SelectLoginVariantMsg>()
    /** To the code screen: the account chosen. */
    val msgs: LiveData<SelectLoginVariantMsg> = variantEvents

    fun sendEvent(event: SelectLoginVariantEvent) {
        when (event) {
            is SelectLoginVariantEvent.Variants -> mutableState.value = State(event.variants)
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is Action.ItemClicked -> {
                msgEvents.setValue(Msg.Done)
                variantEvents.setValue(SelectLoginVariantMsg.Variant(action.item))
            }
        }
    }

    data class State(val items: List<LoginVariant>)

    sealed interface Msg {
        data object Done : Msg
    }

    sealed interface Action {
        data class ItemClicked(val item: LoginVariant) : Action
    }

    sealed interface SelectLoginVariantEvent {
        data class Variants(val variants: List<LoginVariant>) : SelectLoginVariantEvent
    }

    sealed interface SelectLoginVariantMsg {
        data class Variant(val variant: LoginVariant) : SelectLoginVariantMsg
    }
}
