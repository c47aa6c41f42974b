package com.priravik.driver.feature.order

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import dj.CallToClientAnalytics
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import lk.CallMethod
import lk.CallRequest
import lk.CallResult
import mj.ErrorResult
import nk.AvailableTypesRequest
import se0.q
import app.component.AppComponent
import app.component.getAppComponent
import app.lifecycle.SingleEventLiveData
import app.module.BaseModule
import app.user.UserComponents

/**
 * Resolves the order (the passed id, else the current order from the cache) and
 * exposes the available call methods for it.
 *
 * Failures are posted as [ErrorResult.Failure] on the event bus and the UI resets to idle.
 */
class OrderViewModel(
    stateHandle: SavedStateHandle,
    legacyBaseModule: BaseModule,
    legacyDomainModule: AppComponent,
    private val callToClientAnalytics: CallToClientAnalytics
) : BaseViewModel(),
    BaseModule by legacyBaseModule,
    AppComponent by legacyDomainModule {

    constructor(context: Context, stateHandle: SavedStateHandle) : this(
        stateHandle,
        UserComponents.get(context),
        getAppComponent(context),
        CallToClientAnalytics(UserComponents.get(context).analyticsTracker)
    )

    /** One-off effects for the order screen. */
    sealed interface OrderEffect {
        object IdleEffect : OrderEffect
        /** Open the dialler for [phone]. */
        data class OpenDialScreen(val phone: String) : OrderEffect
        /** Show a snack on the activity screen with [message]. */
        data class ShowActivitySnack(val message: String) : OrderEffect
    }

    private val args = OrderArgs.from(stateHandle)

    /**
     * The flow callbacks use setValue, which needs the main thread; asLiveData collects there. The
     * code in launch switches to the main thread for setValue.
     */
    private val eventQueue = SingleEventLiveData<OrderEffect>()
    /** Imperative effects ([OrderEffect]: reset to idle, open dialer, snacks). */
    val events: LiveData<OrderEffect> = eventQueue

    /**
     * This is a plain field, not saved state, so a recreated view model tracks its first result
     * again.
     */
    private var firstRun = true

    /** The resolved order id: the passed one, else the current order from the cache. */
    private val orderFlow: Flow<Long> = args.orderId
        .takeIf { it != -1L }
        ?.let { flowOf(it) }
        ?: cacheStore.observeOrderInfo()
            .onEach { if (it == null) eventQueue.setValue(OrderEffect.IdleEffect) }
            .filterNotNull()
            .map { it.orderId }

    /** The available call methods for the resolved order. */
    val state: LiveData<CallResult> = orderFlow.flatMapLatest { orderId ->
        configStore.availableTypes(
            AvailableTypesRequest(
                orderId = orderId,
                deviceId = httpClient.deviceId(),
                address = args.address?.let { q.w(it) }
            )
        )
    }
        .catch { throwable ->
            appEventBus.post(ErrorResult.Failure(throwable))
            // catch ends the flow, so state emits nothing more after a failure.
            eventQueue.setValue(OrderEffect.IdleEffect)
        }
        .onEach { result ->
            if (firstRun) {
                // Only the first result is tracked. Later results, such as those after the cached
                // current order changes, are not sent to analytics.
                firstRun = false
                callToClientAnalytics.trackResult(result.method)
            }
        }
        .asLiveData()

    /** Click on a call method: open the dialler if it has a phone, else request the call. */
    fun selectMethod(method: CallMethod) {
        launch {
            callToClientAnalytics.trackMethodSelected(method.type.toString())
            // A blank phone counts as none, so the call is requested through sendMethodRequest
            // instead of the dialler.
            val phone = method.phone?.let { phone -> if (phone.isBlank()) null else phone }
            if (phone != null) {
                withContext(Dispatchers.Main) {
                    eventQueue.setValue(OrderEffect.OpenDialScreen(phone))
                    eventQueue.setValue(OrderEffect.IdleEffect)
                }
            } else {
                sendMethodRequest(method)
                withContext(Dispatchers.Main) { eventQueue.setValue(OrderEffect.IdleEffect) }
            }
        }
    }

    /** Resolve the order id (passed one, else cached current order) and place the call. */
    private suspend fun sendMethodRequest(method: CallMethod) {
        // -1 means no id was passed. In that case the first cached order info is used, and if it
        // is null the method returns without calling or showing a snack. IdleEffect is still
        // posted afterwards.
        val orderId = args.orderId.takeIf { it != -1L }
            ?: cacheStore.observeOrderInfo().firstOrNull()?.orderId
            ?: return
        val result = analytics.call(
            CallRequest(type = method.type, orderId = orderId, comment = method.comment)
        )
        withContext(Dispatchers.Main) { eventQueue.setValue(OrderEffect.ShowActivitySnack(result)) }
    }

    private companion object
}
