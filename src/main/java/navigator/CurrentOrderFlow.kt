package navigator

import com.priravik.driver.common.AppState
import com.priravik.driver.responses.UpdateExResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import mapscreen.GeoPoint

/** The driver's current order as the last sync left it (none: null), looked at every second. */
internal fun currentOrderFlow(): Flow<UpdateExResponse.OrderInfo?> = flow {
    while (true) {
        emit(AppState.currentOrder?.takeIf { AppState.hasCurrentOrder })
        delay(1_000L)
    }
}.distinctUntilChanged()

/** The order's addresses that have a valid place on the map, in the order's order. */
internal fun UpdateExResponse.OrderInfo.points(): List<GeoPoint> =
    details?.addresses.orEmpty().mapNotNull { address ->
        val lat = address.latitude ?: return@mapNotNull null
        val lon = address.longitude ?: return@mapNotNull null
        GeoPoint(lat, lon).takeIf { it.isValid }
    }
