/*
 * Drives a shared order screen: it reads the order id and a close flag from navigation arguments,
 * then subscribes to the order through orderApi and turns each OrderInfoDto into LiveData and
 * StateFlow fields for the UI. The init block starts the subscription. Each emission goes through
 * parseOrderInfo, which recomputes editability, address, subtitle, counters, items and a status
 * code together. The confirm, decline and refresh methods send one request each against the order
 * id held in timer. They report failures through errorEvents and rethrow cancellation so the
 * coroutine can still be cancelled.
 */
package app.navigation.args

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.component.AppComponent
import app.errors.ErrorEvent
import app.intercity.OnboardingRepository
import app.language.ObserveCurrentLanguage
import app.lifecycle.SingleEventLiveData
import app.locale.Language
import app.order.dto.OrderDetails
import app.order.dto.OrderInfoDto
import app.order.dto.OrderItems.OrderItem
import app.order.request.OrderStatusChange
import app.progress.ProgressState
import com.priravik.driver.common.AppState
import app.module.BaseModule
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.CancellationException

class OrderViewModel(
    savedStateHandle: SavedStateHandle,
    legacyBaseModule: BaseModule,
    legacyDomainModule: AppComponent,
    private val onboardingRepository: OnboardingRepository,
    observeCurrentLanguage: ObserveCurrentLanguage
) : SharedOrderViewModel(), BaseModule by legacyBaseModule, AppComponent by legacyDomainModule {

    /**
     * Built from the SavedStateHandle, so the order id and closeOnComplete flag are taken from the
     * screen's navigation arguments rather than set through a method.
     */
    private val orderState = SharedIntercityOrderFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Emits an onboarding tip type at most once per event, for the UI to show a hint.
     */
    private val detailsEvent = SingleEventLiveData<String>()
    val detailsEvents: LiveData<String> get() = detailsEvent

    private val errorEvent = SingleEventLiveData<Exception>()
    override val errorEvents: LiveData<Exception> get() = errorEvent

    private val progressState = MutableLiveData<ProgressState>()
    val progressLive: LiveData<ProgressState> get() = progressState

    private val refreshEvent = MutableLiveData<Unit>()
    val refreshEvents: LiveData<Unit> get() = refreshEvent

    private val retryTrigger = MutableLiveData<Unit>()
    override val retryEvents: LiveData<Unit> get() = retryTrigger

    private val codeState = MutableLiveData<String>()
    override val codes: LiveData<String> get() = codeState

    private val addressText = MutableStateFlow("")
    val addressTextFlow: StateFlow<String> = addressText.asStateFlow()

    private val subtitleText = MutableStateFlow<String?>(null)
    val subtitleTextFlow: StateFlow<String?> = subtitleText.asStateFlow()

    private val orderNumberState = MutableLiveData<String>()
    override val orderNumber: LiveData<String> get() = orderNumberState

    private val orderDetailsState = MutableLiveData<OrderDetails>()
    override val orderDetails: LiveData<OrderDetails> get() = orderDetailsState

    /**
     * First value is the pending item count, second the accepted count; each falls back to 0 when
     * the items block is missing.
     */
    private val counterState = MutableLiveData<Pair<Int, Int>>()
    override val counters: LiveData<Pair<Int, Int>> get() = counterState

    private val isEditableState = MutableLiveData<Boolean>()
    val isEditable: LiveData<Boolean> get() = isEditableState

    private val canSubmitState = MutableLiveData<Boolean>()
    val canSubmit: LiveData<Boolean> get() = canSubmitState

    private val titleState = MutableLiveData<String>()
    override val title: LiveData<String> get() = titleState

    private val subtitleState = MutableLiveData<String>()
    override val subtitle: LiveData<String> get() = subtitleState

    private val itemsState = MutableLiveData<List<OrderItem>>()
    override val items: LiveData<List<OrderItem>> get() = itemsState

    /**
     * Holds the order id from the arguments; refreshOrderStatus, getFlowByKey, getFlowByName and
     * startAutoHideProgress all read their request id from here.
     */
    private val timerState = MutableLiveData<Long>()
    override val timer: LiveData<Long> get() = timerState

    private val refreshingState = MutableLiveData<Boolean>(false)
    override val refreshing: LiveData<Boolean> get() = refreshingState

    private val status = MutableLiveData<String>()
    override val orderStatus: LiveData<String> get() = status

    private val currentLanguage: LiveData<Language> = observeCurrentLanguage().asLiveData()

    init {
        launchInScope {
            val tipType = "SHARED_DETAILS"
            // The tip fires only when a record for this type exists and has not been marked shown.
            if (onboardingRepository.findShownType(tipType) != null &&
                onboardingRepository.isTypeShown(tipType).not()
            ) {
                detailsEvent.value = tipType
            }

            timerState.postValue(orderState.orderId)
            refreshingState.postValue(orderState.closeOnComplete)
            // FULLSCREEN stays until the first successful parseOrderInfo, and observeTimer's catch
            // block reads it to choose between retry and error.
            progressState.value = ProgressState.FULLSCREEN

            observeTimer(orderState.orderId)
        }
    }

    private fun observeTimer(orderId: Long): Job =
        orderApi.observeOrder(orderId)
            .onEach(::parseOrderInfo)
            .catch { throwable ->
                val state = progressState.value
                // Once an emission has been parsed, progress is NONE, so later stream failures
                // reach the user as an error event instead of a retry prompt.
                if (state != ProgressState.FULLSCREEN && state != null) {
                    progressState.value = ProgressState.NONE
                    errorEvent.value = throwable as Exception
                } else {
                    // Nothing has been shown yet, so offer a retry instead of an error
                    retryTrigger.value = Unit
                    crashReporter.track(ErrorEvent.Unexpected(throwable))
                }
            }
            .launchIn(viewModelScope)

    private fun parseOrderInfo(order: OrderInfoDto) {
        // Editable only for an active order that is not the one stored in AppState. For example,
        // order id 42 with currentOrderId "42" gives false. A non-numeric currentOrderId gives
        // null from toLongOrNull, so it never matches.
        val editable = (order.cancelInfo?.isCanceled != true) &&
                !order.isCompleted &&
                order.id != AppState.currentOrderId.toLongOrNull()

        isEditableState.postValue(editable)

        // Finished or cancelled orders show the full address and a region-plus-city subtitle;
        // active ones show only the short address.
        if (order.isCompleted || order.cancelInfo?.isCanceled == true) {
            addressText.value = order.fullAddress ?: ""
            // With region "Spain" and city "Madrid" in a non-Arabic, non-Persian language this
            // gives "Spain, Madrid". A null or blank region name gives just the city name.
            subtitleText.value = order.region?.name?.takeIf { it.isNotBlank() }?.let { country ->
                val language = currentLanguage.value ?: Language.fallback()
                // Arabic-script languages use the Arabic comma
                val sep = if (!language.isArabic && !language.isPersian) "," else "،"
                "$country$sep ${order.cityName}"
            } ?: order.cityName
        } else {
            addressText.value = order.shortAddress ?: ""
            subtitleText.value = null
        }

        counterState.postValue(
            (order.items?.pendingCount ?: 0) to (order.items?.acceptedCount ?: 0)
        )
        orderDetailsState.postValue(order.details ?: OrderDetails())
        titleState.postValue(order.header?.texts?.title ?: "")
        subtitleState.postValue(order.header?.texts?.subtitle ?: "")

        // Each item is copied with the order-level editable flag into a new list, so every
        // emission hands observers a fresh instance.
        itemsState.postValue(
            ArrayList(
                order.items?.list?.map { item ->
                    item.copy(isEditable = editable)
                }.orEmpty()
            )
        )
        // Submitting needs an editable order with at least one item; a null list counts as empty.
        canSubmitState.postValue(editable && !order.items?.list.isNullOrEmpty())

        status.postValue(
            when {
                // Branch order sets precedence: an order that is both cancelled and completed gets
                // "3", and "1" applies only to an active order matching AppState.currentOrderId.
                order.cancelInfo?.isCanceled == true -> "3"
                order.isCompleted -> "2"
                order.id == AppState.currentOrderId.toLongOrNull() -> "1"
                else -> "0"
            }
        )

        progressState.value = ProgressState.NONE
    }

    fun refreshOrderStatus(): Job =
        viewModelScope.launch {
            try {
                // timer.value!! throws if the order id was never posted. That happens inside the
                // try, so the exception becomes an error event.
                val result = orderApi.changeOrderState(
                    timer.value!!,
                    OrderStatusChange.Type.CONFIRM
                )
                val message = result.message
                // The message replaces orderNumber only when the response carries no error and the
                // text is not blank; otherwise the previous value stays.
                if (result.error == null && !message.isNullOrBlank()) {
                    orderNumberState.value = message
                }
                // refreshEvents fires only when the arguments asked the screen to close once the
                // order is confirmed.
                if (orderState.closeOnComplete) {
                    refreshEvent.value = Unit
                }
            } catch (e: CancellationException) {
                // Rethrown so the coroutine machinery sees the cancellation; the generic Exception
                // branch below would otherwise swallow it.
                throw e
            } catch (e: Exception) {
                errorEvent.value = e
            }
        }

    fun startAutoHideProgress() {
        // Returns silently before init has posted the order id.
        val timerValue = timerState.value ?: return
        viewModelScope.launch {
            try {
                // The progress bar is cleared only after refreshOrder returns normally.
                progressState.value = ProgressState.PROGRESSBAR
                orderApi.refreshOrder(timerValue)
                progressState.value = ProgressState.NONE
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorEvent.value = e
            }
        }
    }

    override fun getFlowByKey(clientId: String): Job =
        viewModelScope.launch {
            try {
                // Confirms one client in the order identified by timer, using the same
                // message-to-orderNumber rule as refreshOrderStatus.
                val result = orderApi.confirmClient(timer.value!!, clientId)
                val message = result.message
                if (result.error == null && !message.isNullOrBlank()) {
                    orderNumberState.value = message
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorEvent.value = e
            }
        }

    override fun getFlowByName(clientId: String): Job =
        viewModelScope.launch {
            try {
                val result = orderApi.declineClient(timer.value!!, clientId)
                val message = result.message
                if (result.error == null && !message.isNullOrBlank()) {
                    orderNumberState.value = message
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorEvent.value = e
            }
            // Sits after the try/catch, so the order is refreshed with a progress bar whether the
            // decline succeeded or failed. getFlowByKey does not do this.
            startAutoHideProgress()
        }
}
