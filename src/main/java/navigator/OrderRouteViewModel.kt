package navigator

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapscreen.GeoPoint

/** The current order's route through its points (pickup first); no current order, no route. */
class OrderRouteViewModel(@Suppress("unused") context: Context) : ViewModel() {
    val route: Flow<List<GeoPoint>?> = currentOrderFlow().map { order -> order?.points() }
}
