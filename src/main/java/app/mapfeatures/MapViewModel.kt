package app.mapfeatures

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The state a map screen's features share, one in the screen's store: the requests to move the camera to the
 * device's position (true: move).
 */
class MapViewModel : ViewModel() {
    private val moveToLocation = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    val moveToLocationEvents: Flow<Boolean> = moveToLocation.asSharedFlow()

    companion object {
        /** The screen's shared map view model, made in [owner]'s store on first use. */
        @JvmStatic
        fun get(owner: ViewModelStoreOwner): MapViewModel = ViewModelProvider(owner)[MapViewModel::class.java]
    }
}
