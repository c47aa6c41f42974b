package navigator

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapscreen.GeoPoint

/** Where the client waits: the current order's pickup point; no current order, no marker. */
class ClientMarkerViewModel(@Suppress("unused") context: Context) : ViewModel() {
    val position: Flow<GeoPoint?> = currentOrderFlow().map { order -> order?.points()?.firstOrNull() }
}
