package mapscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.priravik.map.PriravikMapView
import driver.R
import mapstyle.MapStyleProvider
import org.maplibre.android.maps.Style

/**
 * A screen over a map. MapLibre's native code can't load under Robolectric (nor on a device without it): there
 * the map view (PriravikMapView) holds no MapView and hands out no map, so the blocks given to withMapAndStyle or
 * getMapAsync never run while the rest of the screen works. Where it loads, the MapView follows this fragment's
 * view lifecycle and starts with the style MapStyleProvider gives. The screen's own layout [layoutId] lies over
 * the map; [anchorView] is the view a message is shown above (none: at the bottom).
 */
open class BaseMapFragment(@LayoutRes private val layoutId: Int) : Fragment() {

    /** The map screen's own views: the root, the map and the map layers button. */
    class MapBinding(val root: FrameLayout, val vMap: PriravikMapView, val bMapLayers: ImageButton)

    private var _mapBinding: MapBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val mapBinding: MapBinding
        get() = checkNotNull(_mapBinding) { "The map screen has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_map_screen, container, false) as FrameLayout
        inflater.inflate(layoutId, root.findViewById<FrameLayout>(R.id.mapContent), true)
        _mapBinding = MapBinding(root, root.findViewById(R.id.vMap), root.findViewById(R.id.bMapLayers))
        mapBinding.vMap.onCreate(savedInstanceState)
        mapBinding.vMap.getMapAsync { map ->
            map.setStyle(Style.Builder().fromJson(MapStyleProvider(requireContext()).style.value))
        }
        return root
    }

    open fun anchorView(): View? = null

    override fun onStart() {
        super.onStart()
        _mapBinding?.vMap?.onStart()
    }

    override fun onResume() {
        super.onResume()
        _mapBinding?.vMap?.onResume()
    }

    override fun onPause() {
        _mapBinding?.vMap?.onPause()
        super.onPause()
    }

    override fun onStop() {
        _mapBinding?.vMap?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        _mapBinding?.vMap?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        _mapBinding?.vMap?.onLowMemory()
    }

    override fun onDestroyView() {
        _mapBinding?.vMap?.onDestroy()
        _mapBinding = null
        super.onDestroyView()
    }
}
