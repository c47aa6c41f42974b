package ordercards

import mapscreen.GeoPoint

/** The card of a free order on the map: the order as the map shows it. */
data class OrderCard(val order: Order) {

    /**
     * A free order with a place on the map. [info] is what its marker may tell (its price); an order the
     * server hides the price of has none and is drawn as a plain point.
     */
    data class Order(
        val id: Long,
        val info: Info?,
        val location: GeoPoint,
        val address: String,
        val time: String?
    )

    data class Info(val label: String)
}
