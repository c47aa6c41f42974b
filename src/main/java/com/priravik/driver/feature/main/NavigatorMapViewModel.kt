package com.priravik.driver.feature.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleEventLiveData
import com.priravik.driver.common.AppState
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.domain.model.OrderListResponse
import com.priravik.driver.domain.model.OrderShortInformation
import enableinline.EnableInLineBinder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mapscreen.GeoPoint
import mapscreen.MapPosition
import ordercards.OrderCard
import org.maplibre.android.geometry.LatLng
import session.DriverSession

/**
 * The navigator's map: the free orders (GetOrders of the "-12" entry, all free orders, reloaded every
 * [ORDERS_RELOAD_MS] while the screen is started) as markers and cards while the driver has no current order
 * (cards mode), and his current order (AppState.currentOrder, as the last sync left it) otherwise; the camera
 * moves it asks of the map; the enable-in-line panel while he is out of line.
 */
class NavigatorMapViewModel(context: Context) : ViewModel() {

    data class State(
        val orders: List<OrderCard.Order>,
        val hiddenOrders: List<OrderCard.Order>,
        val cards: List<OrderCard>,
        val selectedCard: OrderCard?,
        val isCardsVisible: Boolean,
        val isMarkersVisible: Boolean
    )

    /** The current order on the map: its pickup point, the points after it and its route line (none known). */
    data class CurrentOrder(
        val id: Long,
        val pickupPoints: List<GeoPoint>,
        val waypoints: List<GeoPoint>,
        val route: List<GeoPoint>?
    )

    private val appContext = context.applicationContext

    private val _state = MutableStateFlow(State(emptyList(), emptyList(), emptyList(), null, false, false))
    val state: StateFlow<State> = _state

    private val _currentOrder = MutableStateFlow<CurrentOrder?>(null)
    val currentOrder: StateFlow<CurrentOrder?> = _currentOrder

    private val _enableInLineState = MutableStateFlow(EnableInLineBinder.State(isVisible = false, isLoading = false))
    val enableInLineState: StateFlow<EnableInLineBinder.State> = _enableInLineState

    val messages: LiveData<String> = SingleEventLiveData()
    val errors: LiveData<Throwable> = SingleEventLiveData()
    val animateCameraEvent: LiveData<MapPosition> = SingleEventLiveData()
    val moveCameraEvent: LiveData<MapPosition?> = SingleEventLiveData()

    /** The pickup point of an order offered along the driver's way; none offered: null. */
    val alongWayPosition: LiveData<GeoPoint?> = MutableLiveData(null)

    val nearestOrderButtonVisible: LiveData<Boolean> = MutableLiveData(false)

    private var orders: List<OrderCard.Order> = emptyList()
    private var selectedCard: OrderCard? = null
    private var cameraTarget: LatLng? = null
    private var visibleRegion: List<LatLng> = emptyList()
    private var job: Job? = null

    fun start() {
        if (job != null) return
        job = viewModelScope.launch {
            launch {
                while (true) {
                    loadOrders()
                    delay(ORDERS_RELOAD_MS)
                }
            }
            while (true) {
                _currentOrder.value = readCurrentOrder()
                _enableInLineState.value = _enableInLineState.value.copy(isVisible = AppState.sessionReady && !DriverSession.isInLine)
                publish()
                delay(STATE_CHECK_MS)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    /** The map shows the free orders as cards while the driver has no current order. */
    fun isCardsMode(): Boolean = _currentOrder.value == null

    fun selectCard(card: OrderCard) {
        if (selectedCard?.order?.id == card.order.id) return
        selectedCard = card
        publish()
        (animateCameraEvent as SingleEventLiveData).value = positionOf(card.order, CARD_ZOOM)
    }

    fun onMarkerClick(orderId: Long) {
        orders.firstOrNull { it.id == orderId }?.let { selectCard(OrderCard(it)) }
    }

    /** A card's action: the camera goes to its order. */
    fun onCardAction(card: OrderCard) {
        (animateCameraEvent as SingleEventLiveData).value = positionOf(card.order, CARD_ZOOM)
    }

    fun onVisibleRegionChanged(farLeft: LatLng, farRight: LatLng, nearLeft: LatLng, nearRight: LatLng) {
        visibleRegion = listOf(farLeft, farRight, nearLeft, nearRight)
        updateNearestOrderButton()
    }

    fun onCameraTargetChanged(target: LatLng) {
        cameraTarget = target
    }

    /** The camera goes to the free order nearest its target, at [zoom] (no nearer than the cards' zoom). */
    fun onNavigateToNearestOrderClick(zoom: Int) {
        val target = cameraTarget ?: return
        val nearest = orders.minByOrNull { target.distanceTo(it.location.toLatLng()) } ?: return
        (moveCameraEvent as SingleEventLiveData).value = positionOf(nearest, maxOf(zoom.toDouble(), CARD_ZOOM))
        onMarkerClick(nearest.id)
    }

    private fun loadOrders() {
        object : ApiRequest<OrderListResponse>("GetOrders") {
            override fun getParams(): Map<String, String> = mapOf("zoneId" to ALL_ORDERS_ZONE)

            override fun onResult(result: OrderListResponse?, args: CheckArgs) {
                if (!args.success || result == null) {
                    (errors as SingleEventLiveData).value = Exception(args.message ?: "")
                    return
                }
                orders = result.getOrders().mapNotNull(::toMapOrder)
                if (selectedCard != null && orders.none { it.id == selectedCard?.order?.id }) selectedCard = null
                publish()
            }
        }.execute(appContext)
    }

    private fun publish() {
        val cardsMode = isCardsMode()
        val cards = if (cardsMode) orders.map(::OrderCard) else emptyList()
        _state.value = State(
            orders = orders.filter { it.info != null },
            hiddenOrders = orders.filter { it.info == null },
            cards = cards,
            selectedCard = selectedCard?.takeIf { cardsMode },
            isCardsVisible = cardsMode && cards.isNotEmpty(),
            isMarkersVisible = cardsMode
        )
        updateNearestOrderButton()
    }

    /** Shown in cards mode while there are free orders but none within the visible part of the map. */
    private fun updateNearestOrderButton() {
        val region = visibleRegion
        val visible = isCardsMode() && orders.isNotEmpty() && region.size == 4 && orders.none { order ->
            val lat = order.location.latitude
            val lon = order.location.longitude
            lat in region.minOf { it.latitude }..region.maxOf { it.latitude } &&
                lon in region.minOf { it.longitude }..region.maxOf { it.longitude }
        }
        val data = nearestOrderButtonVisible as MutableLiveData
        if (data.value != visible) data.value = visible
    }

    private fun positionOf(order: OrderCard.Order, zoom: Double) =
        MapPosition(order.location.latitude, order.location.longitude, zoom)

    private fun toMapOrder(order: OrderShortInformation): OrderCard.Order? {
        val first = order.addresses?.firstOrNull() ?: return null
        val location = GeoPoint(first.latitude ?: return null, first.longitude ?: return null)
        if (!location.isValid) return null
        val price = order.priceInfo?.priceString
        return OrderCard.Order(
            id = order.id,
            info = price?.takeIf { it.isNotBlank() }?.let { OrderCard.Info(it) },
            location = location,
            address = first.mainAddress.orEmpty(),
            time = order.dateStartString
        )
    }

    private fun readCurrentOrder(): CurrentOrder? {
        val order = AppState.currentOrder ?: return null
        if (!AppState.hasCurrentOrder) return null
        val points = order.details?.addresses.orEmpty().mapNotNull { address ->
            val lat = address.latitude ?: return@mapNotNull null
            val lon = address.longitude ?: return@mapNotNull null
            GeoPoint(lat, lon).takeIf { it.isValid }
        }
        return CurrentOrder(order.id, points.take(1), points.drop(1), null)
    }

    private companion object {
        /** The "orders" group's first entry: all free orders. */
        const val ALL_ORDERS_ZONE = "-12"
        const val ORDERS_RELOAD_MS = 30_000L
        const val STATE_CHECK_MS = 1_000L
        const val CARD_ZOOM = 14.0
    }
}
