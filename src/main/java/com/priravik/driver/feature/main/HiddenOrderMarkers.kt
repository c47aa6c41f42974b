/*
 * Draws the free orders whose price is hidden as grey circles on a MapLibre map and turns taps on
 * them into order ids. setState rebuilds the whole FeatureCollection on every call, one point per
 * order carrying its id and whether it is the selected card's order. addLayers adds one circle
 * layer whose radius reads that selected flag. The property names and the tap lookup come from
 * OrderMarkers.
 */
package com.priravik.driver.feature.main

import android.content.Context
import com.google.gson.JsonPrimitive
import element.MapElement
import ordercards.OrderCard
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * The markers of the free orders whose price the server hides: a plain point at each pickup point, the selected
 * card's order drawn larger. A tapped marker hands its order's id to [onClick].
 */
class HiddenOrderMarkers(context: Context, private val onClick: (Long) -> Unit) :
    MapElement(context, "hidden-order-markers") {

    /**
     * When selected is null, no marker is drawn larger.
     */
    data class State(val orders: List<OrderCard.Order>, val selected: OrderCard?)

    /**
     * Derived from the element's id, so each element gets its own layer.
     */
    private val layerId get() = "$id-layer"

    /**
     * A single listener instance is kept so it can be removed and added again.
     */
    private val clickListener = MapLibreMap.OnMapClickListener { point -> onMapClick(point) }

    fun setState(state: State) {
        show(FeatureCollection.fromFeatures(state.orders.map { order ->
            Feature.fromGeometry(Point.fromLngLat(order.location.longitude, order.location.latitude)).apply {
                addProperty(OrderMarkers.PROPERTY_ID, JsonPrimitive(order.id))
                // True only for the order whose id equals the selected card's order id.
                addBooleanProperty(OrderMarkers.PROPERTY_SELECTED, state.selected?.order?.id == order.id)
            }
        }))
    }

    override fun layerIds() = listOf(layerId)

    override fun addLayers(style: Style) {
        // Removing the listener before adding it keeps repeated addLayers calls from registering
        // it twice.
        map?.removeOnMapClickListener(clickListener)
        map?.addOnMapClickListener(clickListener)
        // The listener is re-registered on every call, but the layer is added only once per style.
        if (style.getLayer(layerId) != null) return
        // The selected marker gets radius 9 and the others radius 6, each with a white stroke of
        // width 2.
        style.addLayer(
            CircleLayer(layerId, sourceId).withProperties(
                PropertyFactory.circleRadius(
                    Expression.switchCase(
                        Expression.get(OrderMarkers.PROPERTY_SELECTED), Expression.literal(9f), Expression.literal(6f)
                    )
                ),
                PropertyFactory.circleColor("#757575"),
                PropertyFactory.circleStrokeColor("#FFFFFF"),
                PropertyFactory.circleStrokeWidth(2f)
            )
        )
    }

    /**
     * Returns true, which consumes the click, only when a marker of this layer was hit; otherwise
     * it returns false so the map's other click listeners still get the tap.
     */
    private fun onMapClick(point: LatLng): Boolean =
        OrderMarkers.clickedOrderId(map, point, layerId)?.let { onClick(it); true } ?: false
}
