package app.mapfeatures

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.layout.MapScreenBinding

/** One part of a map screen, set up on the screen's map: its view models live in the screen's store, its work follows the screen's lifecycle. */
interface MapFeature {
    fun attach(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, mapBinding: MapScreenBinding)
}
