/*
 * Shows the route of one order on a map and asks the presenter for the route after the view is
 * created. showOrderInfo passes the order's addresses and road points to a MapController that is
 * also one of the map layers. The layout is inflated with a theme picked for the activity and
 * handed to attachMap. Like the info screen, it saves the received order in OrderInfoStore, but
 * marks the map as shown instead of the info.
 */
package com.priravik.driver.feature.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.priravik.R
import com.priravik.driver.domain.model.order.OrderFullInfo
import com.priravik.driver.exceptions.MissingArgumentException
import com.priravik.driver.feature.map.BaseMapFragment
import com.priravik.driver.feature.map.DefaultMapLayer
import com.priravik.driver.feature.map.MapCameraFeature
import com.priravik.driver.feature.map.MapController
import com.priravik.driver.feature.map.MapFeature
import com.priravik.driver.feature.map.MapMarkersFeature
import com.priravik.driver.theme.ThemeUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OrderMapFragment : BaseMapFragment(), OrderMapView {

    /**
     * Receives this fragment as its view parameter.
     */
    private val presenter: OrderMapPresenter by inject { parametersOf(this) }
    private val store: OrderInfoStore by inject()

    /**
     * Lazy, so the instance listed in mapLayers is the same one that showOrderInfo feeds with
     * addresses and road points.
     */
    private val mapController by lazy {
        MapController()
    }

    override val mapLayers: List<MapFeature> by lazy {
        listOf(mapController,
                MapMarkersFeature(),
                MapCameraFeature(),
                DefaultMapLayer())
    }

    /**
     * Parsed from the arguments bundle on every read; with no bundle or no parsed args it throws
     * MissingArgumentException rather than using a default id.
     */
    override val orderId: Long
        get() {
            val arguments = this.arguments
            if (arguments !== null) {
                val args = OrderMapFragmentArgs.fromBundle(arguments)
                if (args !== null) {
                    return args.orderId
                }
            }

            throw MissingArgumentException()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is discarded; only the themed fragment_map layout is returned, after
        // attachMap hooks the map into it.
        super.onCreateView(inflater, container, savedInstanceState)
        // Cloning the inflater with a ContextThemeWrapper makes views in fragment_map use the
        // theme ThemeUtils picks for the activity rather than the inflater's own theme.
        val mapPatchViewInflater = inflater
                .cloneInContext(ContextThemeWrapper(activity, ThemeUtils.themeFor(activity)))
        val view = mapPatchViewInflater.inflate(
                R.layout.fragment_map, container, false) as ConstraintLayout
        attachMap(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here store.start runs before the route is requested, the reverse of the order used on
        // the info screen.
        store.start(savedInstanceState != null)
        presenter.loadOrderRoute()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showOrderInfo(orderInfo: OrderFullInfo) {
        store.setOrderInfo(orderInfo)
        store.onMapShown()

        // Addresses and road points are passed on even when null, and update then applies them to
        // the map.
        mapController.setAddresses(orderInfo.geoInformationBlock?.addresses)
        mapController.setRoadPoints(orderInfo.geoInformationBlock?.orderRoadPoints)
        mapController.update()
    }

}
