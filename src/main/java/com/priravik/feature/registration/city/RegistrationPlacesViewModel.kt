/*
 * Keeps the places screen's state as LiveData: loading, an error, or the loaded places filtered by
 * the current search text. Loading starts when the view model is built and again on each load
 * call, while a search change only refilters places already loaded. A tapped place goes into a
 * buffered channel, read as the picked flow, so a pick waits until the screen collects it.
 */
package com.priravik.feature.registration.city

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priravik.feature.registration.RegistrationRemoteRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The places of the registration's country (loaded once, again on retry), filtered by the search text (a place whose
 * name contains it, case ignored); a tapped place is handed to the screen as [picked].
 */
class RegistrationPlacesViewModel(
    private val repository: RegistrationRemoteRepository,
    private val args: RegistrationPlacesFragmentArgs,
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Error(val message: String?) : State()
        data class Content(val items: List<PlaceItem>, val query: String) : State()
    }

    private val mutableState = MutableLiveData<State>(State.Loading)

    @JvmField
    val state: LiveData<State> = mutableState

    /**
     * Channel.BUFFERED lets trySend succeed with no collector until the buffer fills; each place
     * is received by one collector only.
     */
    private val pickedChannel = Channel<PlaceItem>(Channel.BUFFERED)

    /** Each place the driver taps, once. */
    val picked: Flow<PlaceItem> = pickedChannel.receiveAsFlow()

    private var places: List<RegistrationRemoteRepository.Place> = emptyList()
    private var query = ""

    init {
        load()
    }

    fun load() {
        mutableState.value = State.Loading
        viewModelScope.launch {
            try {
                places = repository.places(args.registrationToken, args.selectedCountryCode)
                publish()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.value = State.Error(e.message)
            }
        }
    }

    fun onSearch(text: String) {
        query = text.trim()
        // While loading or on error the query is only stored; the publish that follows a
        // successful load applies it.
        if (mutableState.value is State.Content) publish()
    }

    fun onPlaceClicked(item: PlaceItem) {
        pickedChannel.trySend(item)
    }

    private fun publish() {
        val items = places
            .filter { query.isEmpty() || it.name.contains(query, ignoreCase = true) }
            .map { PlaceItem(it.id, it.name, it.id == args.selectedPlaceId) }
        mutableState.value = State.Content(items, query)
    }
}
