/*
 * Builds the toolbar's view state from shared app modules: a badge stream, an urgent-orders stream
 * and a subtitle taken from the cached current order. Members such as cacheStore, badgeModule and
 * appStateModule come from the BaseModule and AppComponent objects the class delegates to. The
 * subtitle is loaded at construction and again on each order-list update signal, reading the cache
 * at that moment. Both collections run in viewModelScope, so they end when the view model is
 * cleared.
 */
package app.toolbar

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.domainModule
import base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.order.CurrentOrderInfoDto
import q60.HighlightUrgentOrdersFeatureFlag
import app.component.AppComponent
import app.component.getAppComponent
import app.module.BaseModule
import app.user.UserComponents
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class UrgentOrdersViewModel(
    private val highlightUrgentOrdersFeatureFlag: HighlightUrgentOrdersFeatureFlag,
    legacyBaseModule: BaseModule,
    legacyDomainModule: AppComponent
) : BaseViewModel(),
    BaseModule by legacyBaseModule,
    AppComponent by legacyDomainModule {

    data class Subtitle(
        val organization: String?,
        val tariff: String?,
        val isUrgent: Boolean
    )

    /**
     * Resolves each dependency from the Context. The flag is built over remote configs, BaseModule
     * comes from UserComponents.get and AppComponent from getAppComponent.
     */
    constructor(context: Context) : this(
        HighlightUrgentOrdersFeatureFlag(context.domainModule.remoteConfigs),
        UserComponents.get(context),
        context.getAppComponent()
    )

    /**
     * Re-read from the cache on every access, so each subtitle load sees the latest order info,
     * which may be null.
     */
    private val currentRideState: CurrentOrderInfoDto?
        get() = cacheStore.currentOrderInfo.value

    /**
     * asLiveData collects the badge flow only while this LiveData has active observers.
     */
    val badgeData = badgeModule.badgeFlow.asLiveData()
    private val mutableSubtitleData = MutableLiveData<Subtitle?>()
    val subtitleData: LiveData<Subtitle?> = mutableSubtitleData

    /**
     * Collected lazily in the same way as badgeData.
     */
    val urgentOrdersData = UrgentOrdersSource.flow().asLiveData()

    init {
        // Loads once up front so the subtitle does not wait for the first order-list update.
        refreshSubtitle()
        // The update's payload is ignored; each emission only triggers a fresh subtitle load.
        appStateModule.updateOrderList.asFlow()
            .onEach {
                refreshSubtitle()
            }
            .launchIn(viewModelScope)
    }

    private fun refreshSubtitle() {
        launchSubtitleLoad()
    }

    private fun launchSubtitleLoad() {
        val scope = viewModelScope
        val mainDispatcher = Dispatchers.Main
        val handlerDispatcher = Dispatchers.Main
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Failures while loading the subtitle are swallowed.
                scope.launch(handlerDispatcher) {
                }
            }
        }

        // Each refresh starts its own coroutine, and earlier loads are not cancelled. Exceptions
        // thrown inside reach exceptionHandler rather than propagating through viewModelScope.
        scope.launch(exceptionHandler + mainDispatcher) {
            // With no current order info, nothing is posted, so observers keep the previous
            // subtitle rather than seeing null.
            val subtitle = currentRideState ?: return@launch
            // postValue hands the value to the main thread later; if several loads post before it
            // runs, only the last one is delivered.
            mutableSubtitleData.postValue(
                Subtitle(
                    organization = subtitle.structInfo?.organization,
                    tariff = subtitle.structInfo?.tariff,
                    isUrgent = highlightUrgentOrdersFeatureFlag.isEnabled() && subtitle.isUrgent
                )
            )
        }
    }
}
