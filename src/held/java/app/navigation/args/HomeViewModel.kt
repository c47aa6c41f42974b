/*
 * Turns a stream of current-order snapshots into LiveData fields for a screen to observe, and runs
 * two client actions against the loaded order. Construction reads the navigation arguments and
 * then starts collecting the cache flow in the ViewModel scope. applyMission unpacks each snapshot
 * into the separate fields. The order id posted there is the state that both client actions read,
 * so they act on whichever order the latest snapshot carried. Failures from those actions go to a
 * one-shot error signal, not to the state fields.
 */
package app.navigation.args

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.component.AppComponent
import app.lifecycle.SingleEventLiveData
import app.mission.Clients
import app.mission.MissionDetails
import app.mode.ModeConfig
import app.order.CurrentOrderInfoDto
import app.order.SettingsStore
import app.sync.SyncStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Members of AppComponent that are not overridden here are forwarded to legacyDomainModule through
 * Kotlin class delegation.
 */
class HomeViewModel(
    savedStateHandle: SavedStateHandle,
    private val legacyDomainModule: AppComponent
) : SharedOrderViewModel(), AppComponent by legacyDomainModule {

    private val args = CurrentSharedOrderFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val _errorSignal = SingleEventLiveData<Exception>()
    override val errorSignal: LiveData<Exception> = _errorSignal

    /**
     * Starts at NONE. The init block sets it to FULLSCREEN when collection begins and back to NONE
     * on each snapshot.
     */
    private val _syncState = MutableLiveData(SyncStatus.NONE)
    private val syncState: LiveData<SyncStatus> = _syncState

    private val _detailsState = MutableLiveData<String>()
    override val detailsState: LiveData<String> = _detailsState

    private val _titleState = MutableLiveData<String>()
    override val titleState: LiveData<String> = _titleState

    private val _pagesState = MutableLiveData<String>()
    override val pagesState: LiveData<String> = _pagesState

    private val _missionState = MutableLiveData<MissionDetails>()
    override val missionState: LiveData<MissionDetails> = _missionState

    private val _durationState = MutableLiveData<Pair<Int, Int>>()
    override val durationState: LiveData<Pair<Int, Int>> = _durationState

    private val _descriptionState = MutableLiveData<String>()
    override val descriptionState: LiveData<String> = _descriptionState

    private val _imageState = MutableLiveData<String>()
    override val imageState: LiveData<String> = _imageState

    private val _itemsState = MutableLiveData<List<Clients.Client>>()
    override val itemsState: LiveData<List<Clients.Client>> = _itemsState

    /**
     * Starts at 0L, so the client actions have a non-null id before the first snapshot arrives.
     */
    private val _idState = MutableLiveData(0L)
    override val idState: LiveData<Long> = _idState

    private val _flagState = MutableLiveData(false)
    override val flagState: LiveData<Boolean> = _flagState

    private val _messageState = MutableLiveData<String>()
    override val messageState: LiveData<String> = _messageState

    /**
     * Runs once per instance, and the collection is cancelled with viewModelScope when the
     * ViewModel is cleared.
     */
    init {
        _flagState.value = args.isFromAssignedOrder
        // onStart and onEach assign .value directly, which works because viewModelScope collects
        // on the main dispatcher.
        cacheStore.observe()
            .onStart { _syncState.value = SyncStatus.FULLSCREEN }
            .onEach { info ->
                _syncState.value = SyncStatus.NONE
                applyMission(info)
            }
            .launchIn(viewModelScope)
    }

    /**
     * A null snapshot still posts to every field: a null id, durations (0, 0), empty strings, a
     * MissionDetails with null lists and an empty client list. postValue delivers these on a later
     * main-thread pass, after the sync state has already gone back to NONE.
     */
    private fun applyMission(info: CurrentOrderInfoDto?) {
        _idState.postValue(info?.orderId)
        // The pair is (reserved, total), so 3 of 8 seats reserved gives (3, 8).
        _durationState.postValue(
            (info?.seatsReserved ?: 0) to (info?.seatsNumber ?: 0)
        )
        _titleState.postValue(info?.orderDateStart.orEmpty())
        val pickup = info?.structPoints?.toList()
        val destinations = info?.orderRoadPoints?.map { it.toList() }
        val payments = info?.orderFeedPoints?.map { it.toList() }
        _missionState.postValue(
            MissionDetails(
                pickup = pickup,
                destinations = destinations,
                payments = payments
            )
        )
        val details = info?.structInfo?.details()
        _descriptionState.postValue(details?.description().orEmpty())
        _imageState.postValue(details?.image().orEmpty())
        _itemsState.postValue(
            info?.clients?.map {
                // Every client gets the same isActive value, because it comes from comparing two
                // fixed settings and not from anything in the client.
                it.copy(
                    isActive = SettingsStore.Mode.MISSION_DO != ModeConfig.DEFAULT
                )
            }.orEmpty()
        )
        // The message field receives the fixed text "1" on every snapshot.
        _messageState.postValue("1")
    }

    fun getSyncStateView(): LiveData<SyncStatus> = syncState

    /**
     * Calls callClient with the current order id and the client. Only a result with no error and a
     * non-blank message updates pagesState; any other result posts nothing.
     */
    override fun getFlowByKey(clientId: String) = viewModelScope.launch {
        try {
            // If a null snapshot has cleared the id, !! throws NullPointerException, and the
            // generic catch below turns it into an error signal.
            val idValue = idState.value!!
            val data = threadPool.callClient(idValue, clientId)
            val message = data.message()
            if (data.error() == null && message != null && !message.isBlank()) {
                _pagesState.postValue(message)
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that stopping the coroutine ends it normally instead of
            // being reported through errorSignal.
            throw error
        } catch (error: Exception) {
            _errorSignal.postValue(error)
        }
    }

    /**
     * Follows the same steps as getFlowByKey but calls removeClient, and the same checks decide
     * whether pagesState is updated.
     */
    override fun getFlowByName(clientId: String) =
        viewModelScope.launch {
            try {
                val idValue = idState.value!!
                val data = threadPool.removeClient(idValue, clientId)
                val message = data.message()
                if (data.error() == null && message != null && !message.isBlank()) {
                    _pagesState.postValue(message)
                }
            } catch (cause: CancellationException) {
                throw cause
            } catch (error: Exception) {
                _errorSignal.postValue(error)
            }
        }

}
