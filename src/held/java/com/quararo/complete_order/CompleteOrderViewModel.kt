/*
 * Drives a screen for finishing one order: it loads the order by id, lets the user complete it or
 * only close it, and exposes the results as LiveData plus one-shot events. Each request path shows
 * loading, calls orderApi, and passes the returned Order to onOrderLoaded, which runs showOrder to
 * refresh the order, the loading points and the confirmation-code state. completeOrder checks a
 * code entered through setConfirmCode against isCodeRequired before sending it, and a countdown
 * job keeps the code timer state current. handleError chooses between a message, a reload or
 * closing, and the screen also closes when the current order disappears or changes.
 */
package com.quararo.complete_order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import c7.CompleteOrderAnalytics
import ih.currentTimeSeconds
import base.BaseViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import lk.toFormattingLocale
import order.complete.dto.CompleteResult
import order.complete.dto.Order
import mj.Command
import app.component.AppComponent
import app.lifecycle.SingleEventLiveData
import app.module.BaseModule
import xh.ApiException
import zg.countdownFlow

/**
 * Also implements BaseModule and AppComponent by delegating every call of those interfaces to the
 * two passed instances.
 */
class CompleteOrderViewModel(
    private val orderId: Long,
    private val isCargo: Boolean,
    private val completeOrderAnalytics: CompleteOrderAnalytics,
    private val legacyBaseModule: BaseModule,
    private val legacyDomainModule: AppComponent
) : BaseViewModel(),
    BaseModule by legacyBaseModule,
    AppComponent by legacyDomainModule {

    private companion object {
        /**
         * Tick period of the code countdown, converted to milliseconds before it reaches
         * countdownFlow.
         */
        private const val COMPLETE_CODE_TIMER_INTERVAL_SECONDS = 1
    }

    /**
     * Code error text copied from the last order passed to showOrder; onCompleteFailed emits it on
     * codeError when it is not blank.
     */
    private var codeErrorMessage: String? = null

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _order = MutableLiveData<Order?>()
    val order: LiveData<Order?> = _order

    private val _loadingPoints = MutableLiveData<List<Any>?>()
    val loadingPoints: LiveData<List<Any>?> = _loadingPoints

    private val _completeCodeState = MutableLiveData<CompleteCodeState>(CompleteCodeState.Idle)
    val completeCodeState: LiveData<CompleteCodeState> = _completeCodeState

    private val _isCodeRequired = MutableLiveData<Boolean>(false)
    val isCodeRequired: LiveData<Boolean> = _isCodeRequired

    private val _loadingNotDoneEvent = SingleEventLiveData<Unit>()
    val loadingNotDoneEvent: LiveData<Unit> = _loadingNotDoneEvent

    private val _errorMessage = SingleEventLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _completeFailedEvent = SingleEventLiveData<Unit>()
    val completeFailedEvent: LiveData<Unit> = _completeFailedEvent

    private val _codeError = SingleEventLiveData<String>()
    val codeError: LiveData<String> = _codeError

    private val _closeEvent = SingleEventLiveData<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent

    val settings = settingsRepository().settings.asLiveData()

    /**
     * Latest code from setConfirmCode; it stays empty until the user enters one, and a blank value
     * counts as no code.
     */
    private var confirmCode: String = ""

    /**
     * Running countdown, kept so that startCodeTimer can cancel the previous one before starting
     * another.
     */
    private var codeTimerJob: Job? = null

    init {
        completeOrderAnalytics.trackScreenShown()

        // Collected in viewModelScope, so the watch stops when the view model is cleared.
        currentOrderRepository().currentOrder
            .onEach { order ->
                // The screen is closed once the current order is gone or is another one
                if (order == null || order.id != orderId) {
                    _closeEvent.value = Unit
                }
            }
            .launchIn(viewModelScope)

        loadOrder(orderId)
    }

    /**
     * Closes the order with the point ids of the order currently shown; before any order has
     * loaded, that list is empty.
     */
    fun closeOrder() {
        runSafely {
            showLoading()
            val order = orderApi().closeOrder(orderId, getPointIds(), isCargo)
            onOrderLoaded(order)
        }
    }

    private fun loadOrder(orderId: Long) {
        runSafely {
            showLoading()
            val order = orderApi().getOrder(orderId)
            onOrderLoaded(order)
        }
    }

    fun completeOrder(amount: Double, changeType: String, closeOnly: Boolean) {
        // Blocks the request when a code is required but none was entered, and signals
        // CodeRequired instead of calling the API.
        if (_isCodeRequired.value == true && confirmCode.isBlank()) {
            _completeCodeState.value = CompleteCodeState.CodeRequired
            return
        }

        // Point ids and code are read before the block runs, so the request uses the values
        // current at the time of the call.
        val pointIds = getPointIds()
        val enteredCode = confirmCode

        runSafely {
            showLoading()
            val order = if (!closeOnly) {
                // Cargo orders never send a code, and a blank code is sent as null.
                val code = if (isCargo || enteredCode.isBlank()) null else enteredCode
                orderApi().completeOrder(orderId, amount, changeType, pointIds, isCargo, code).let {
                    // A failed result stops here through onCompleteFailed, so onOrderLoaded is not
                    // reached; a success fetches the order again to show its new state.
                    if (!it.isSuccess) {
                        onCompleteFailed(it.message)
                        return@runSafely
                    } else {
                        orderApi().getOrder(orderId)
                    }
                }
            } else {
                orderApi().closeOrder(orderId, pointIds, isCargo)
            }
            onOrderLoaded(order)
        }
    }

    fun setConfirmCode(confirmCode: String) {
        this.confirmCode = confirmCode
        // Each edit resets the code state to Idle, which clears a CodeRequired prompt.
        _completeCodeState.value = CompleteCodeState.Idle
    }

    /**
     * Hides loading first, then chooses by exception type and by whether an order has been shown
     * yet. For an ApiException whose response data is a successful CompleteResult while a code is
     * required, the order is reloaded instead of showing an error. Any failure that leaves no
     * order loaded ends by emitting closeEvent.
     */
    override fun handleError(e: Exception) {
        hideLoading()

        when (e) {
            is ApiException -> {
                val responseData = e.responseData
                val result = if (responseData is CompleteResult) {
                    responseData
                } else {
                    null
                }

                if (isOrderNotLoaded()) {
                    e.message?.let {
                        navigator().execute(Command.ShowMessage(it))
                    }
                } else if (_isCodeRequired.value == true && result != null && result.isSuccess) {
                    loadOrder(orderId)
                } else {
                    if (!e.message.isNullOrBlank()) {
                        _errorMessage.value = e.message
                    }
                }
            }
            else -> if (isOrderNotLoaded()) {
                navigator().execute(Command.ShowError(e))
                _closeEvent.value = Unit
                // Returns early because closeEvent has already been emitted.
                return
            } else {
                super.handleError(e)
            }
        }

        if (isOrderNotLoaded()) _closeEvent.value = Unit
    }

    /**
     * Empty until an order has loaded.
     */
    private fun getPointIds() = _order.value?.pointIds ?: emptyList()

    private fun onOrderLoaded(order: Order) {
        showOrder(order)
        hideLoading()
    }

    /**
     * Each tick shows leftTime minus the emitted value as formatted time and marks the code as
     * required. Only a normal finish (null cause) resets the state to Idle; a cancelled job leaves
     * the last state in place.
     */
    private fun startCodeTimer(leftTime: Int, timeOverdue: Boolean) {
        codeTimerJob?.cancel()
        codeTimerJob = countdownFlow(TimeUnit.SECONDS.toMillis(COMPLETE_CODE_TIMER_INTERVAL_SECONDS.toLong()), leftTime)
            .onEach {
                _completeCodeState.value = CompleteCodeState.CompleteOrderTime(
                    leftTime = getFormattedTimer(leftTime - it),
                    timeOverdue = timeOverdue
                )
                _isCodeRequired.value = true
            }
            .onCompletion { cause ->
                if (cause == null) {
                    _completeCodeState.value = CompleteCodeState.Idle
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Chooses the code state from the order's code data. A past expiresAt gives Idle, and a future
     * one starts a countdown: an expiresAt 90 seconds after now gives startCodeTimer(90, …).
     * Without expiresAt, leftSeconds is shown as is, and with neither value the state is Idle. In
     * each required case isCodeRequired becomes true, otherwise false.
     */
    private fun updateCompleteCode(completeOrderCode: Order.CompleteCode?) {
        val complete = completeOrderCode?.expiresAt
        val leftTime = completeOrderCode?.leftSeconds
        if (completeOrderCode != null && completeOrderCode.isRequired) {
            when {
                complete != null -> {
                    if (complete <= currentTimeSeconds()) {
                        _completeCodeState.value = CompleteCodeState.Idle
                        _isCodeRequired.value = true
                    } else {
                        // isOrderNotLoaded is read before showOrder assigns _order, so timeOverdue
                        // is true only while handling the first loaded order.
                        startCodeTimer((complete - currentTimeSeconds()).toInt(), isOrderNotLoaded())
                    }
                }
                leftTime != null -> {
                    _completeCodeState.value = CompleteCodeState.CompleteOrderTime(
                        leftSeconds = leftTime,
                        timeOverdue = isOrderNotLoaded()
                    )
                    _isCodeRequired.value = true
                }
                else -> {
                    _completeCodeState.value = CompleteCodeState.Idle
                    _isCodeRequired.value = true
                }
            }
        } else {
            _isCodeRequired.value = false
        }
    }

    private fun isOrderNotLoaded(): Boolean {
        return _order.value == null
    }

    private fun showLoading() {
        _isLoading.value = true
    }

    private fun hideLoading() {
        _isLoading.value = false
    }

    /**
     * updateCompleteCode and the loading-not-done check both run before _order is set, so they
     * still see whether an earlier order existed.
     */
    private fun showOrder(order: Order) {
        codeErrorMessage = order.codeErrorMessage
        // The loading-not-done event fires only for the first order shown, and only when that
        // order is not completed and its loading is not done.
        if (isOrderNotLoaded()) {
            if (!order.isCompleted) {
                order.loading?.let {
                    if (!it.isDone) {
                        _loadingNotDoneEvent.value = Unit
                    }
                }
            }
        }

        updateCompleteCode(order.completeCode)

        _order.value = order
        // With two or more points every item is Multiple, with one point it is Single, and with no
        // loading the list is null.
        val showMultipleLoadingDialog = (order.loading?.points?.size ?: 0) > 1
        _loadingPoints.value = order.loading?.points?.map {
            if (showMultipleLoadingDialog) LoadingPointItem.Multiple(it) else LoadingPointItem.Single(it)
        }
    }

    /**
     * Records the error, surfaces the stored code error, leaves the current screen, shows the API
     * message if there is one, and then emits both the failure and close events.
     */
    private fun onCompleteFailed(textMessage: String?) {
        completeOrderAnalytics.trackCompleteError(orderId.toString())

        codeErrorMessage?.let {
            if (!it.isBlank()) {
                _codeError.value = it
            }
        }

        navigator().back()
        if (textMessage != null) {
            navigator().execute(Command.ShowMessage(textMessage))
        }
        _completeFailedEvent.value = Unit
        _closeEvent.value = Unit
    }

    /**
     * Splits seconds into zero-padded parts; for example, 3725 gives 01:02:05 and 125 gives 02:05,
     * since the hours part appears only when it is above zero.
     */
    private fun getFormattedTimer(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val seconds = seconds % 60

        return if (hours > 0) {
            String.format(Locale.getDefault().toFormattingLocale(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault().toFormattingLocale(), "%02d:%02d", minutes, seconds)
        }
    }
}
