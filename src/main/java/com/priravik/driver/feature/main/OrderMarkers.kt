/*
 * Draws order labels on a MapLibre map and turns taps on them into order ids. setState turns each
 * order into a GeoJSON point feature carrying its id, its label and whether it is the selected
 * card's order, and hands the collection to show. addLayers adds the symbol layer that styles
 * those properties and hooks up the click listener. A tap is then matched against the rendered
 * layer.
 */
package com.priravik.driver.feature.main

import android.content.Context
import android.graphics.PointF
import com.google.gson.JsonPrimitive
import element.MapElement
import ordercards.OrderCard
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * The markers of the free orders that show their price: a label at each order's pickup point, the selected
 * card's order drawn larger. A tapped marker hands its order's id to [onClick].
 */
class OrderMarkers(context: Context, private val onClick: (Long) -> Unit) : MapElement(context, "order-markers") {

    data class State(val orders: List<OrderCard.Order>, val selected: OrderCard?)

    private val layerId get() = "$id-layer"

    private val clickListener = MapLibreMap.OnMapClickListener { point -> onMapClick(point) }

    fun setState(state: State) {
        show(FeatureCollection.fromFeatures(state.orders.map { order ->
            Feature.fromGeometry(Point.fromLngLat(order.location.longitude, order.location.latitude)).apply {
                // The id is read back as a number by clickedOrderId when its marker is tapped.
                addProperty(PROPERTY_ID, JsonPrimitive(order.id))
                // An order with no info gets an empty label.
                addStringProperty(PROPERTY_LABEL, order.info?.label.orEmpty())
                // A null selection, or one of another order, gives false, so at most the selected
                // order's marker is drawn larger.
                addBooleanProperty(PROPERTY_SELECTED, state.selected?.order?.id == order.id)
            }
        }))
    }

    override fun layerIds() = listOf(layerId)

    override fun addLayers(style: Style) {
        // Removing the listener before adding it keeps a single registration when addLayers runs
        // again. The layer itself is added only when the style lacks it.
        map?.removeOnMapClickListener(clickListener)
        map?.addOnMapClickListener(clickListener)
        if (style.getLayer(layerId) != null) return
        // Selected markers get text size 18 and others 14; overlap is allowed so labels of nearby
        // orders all stay on screen.
        style.addLayer(
            SymbolLayer(layerId, sourceId).withProperties(
                PropertyFactory.textField(Expression.get(PROPERTY_LABEL)),
                PropertyFactory.textSize(
                    Expression.switchCase(Expression.get(PROPERTY_SELECTED), Expression.literal(18f), Expression.literal(14f))
                ),
                PropertyFactory.textColor("#212121"),
                PropertyFactory.textHaloColor("#FFFFFF"),
                PropertyFactory.textHaloWidth(2f),
                PropertyFactory.textAllowOverlap(true)
            )
        )
    }

    /**
     * Returns true, consuming the tap, only when it lands on a marker; otherwise false leaves the
     * tap to other listeners.
     */
    private fun onMapClick(point: LatLng): Boolean = clickedOrderId(map, point, layerId)?.let { onClick(it); true } ?: false

    internal companion object {
        const val PROPERTY_ID = "orderId"
        const val PROPERTY_LABEL = "label"
        const val PROPERTY_SELECTED = "selected"

        /** The id of the order whose marker of [layerId] lies under the tapped [point], if any. */
        fun clickedOrderId(map: MapLibreMap?, point: LatLng, layerId: String): Long? {
            // With no map or no projection there is nothing to query, so the result is null.
            val screen: PointF = map?.projection?.toScreenLocation(point) ?: return null
            // Only the first rendered feature returned counts; its orderId number becomes the Long
            // id.
            return map.queryRenderedFeatures(screen, layerId).firstOrNull()?.getNumberProperty(PROPERTY_ID)?.toLong()
        }
    }
}
