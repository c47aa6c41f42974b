/*
 * Holds one order entry from a list, filled from JSON fields, with defaults for any field that is
 * absent. Besides plain data, it finds which other order's first address lies closest to this
 * order's first address. It also tells whether this order counts as requested by comparing its
 * hash with the one stored in AppState.requestedOrders.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName
import com.priravik.driver.common.AppState
import com.priravik.driver.domain.model.order.Address
import com.priravik.driver.domain.model.order.PriceInfo

data class OrderInfoListResponse(@SerializedName("ID")
                                 val id: Long = 0L,
                                 @SerializedName("Addresses")
                                 val addresses: List<Address>? = null,
                                 @SerializedName("PriceInfo")
                                 val priceInfo: PriceInfo? = null,
                                 @SerializedName("Price")
                                 val price: Double = 0.0,
                                 @SerializedName("OrganizationName")
                                 val organizationName: String? = null,
                                 @SerializedName("DateStartString")
                                 val dateStartString: String? = null,
                                 @SerializedName("DateCompleteInfo")
                                 val dateCompleteInfo: String? = null,
                                 @SerializedName("OrganizationColor")
                                 val organizationColor: String? = null,
                                 @SerializedName("LeftMarkerColor")
                                 val leftMarkerColor: String? = null,
                                 @SerializedName("RightMarkerColor")
                                 val rightMarkerColor: String? = null,
                                 @SerializedName("SymbolCode")
                                 val symbolCode: Int = 0,
                                 @SerializedName("Hash")
                                 val orderHash: Long = 0,
                                 @SerializedName("Icons")
                                 private val _icons: List<String>? = null) {


    // Falls back to an empty list when the JSON had no Icons field, so callers need no null check.
    fun getIcons() = _icons ?: listOf<String>()


    // Yields Double.MAX_VALUE when this order has no first address or the chain gives null, so
    // such candidates never beat a real distance.
    private fun distanceTo(response: OrderInfoListResponse?): Double =
            addresses?.getOrNull(0)?.distanceTo(response?.addresses?.getOrNull(0)) ?: Double.MAX_VALUE

    // Index of the closest order by first address, skipping orders with the same id
    fun findNearestNeighbourIndex(from: List<OrderInfoListResponse>): Int {
        // The fold starts at index 0 with Double.MAX_VALUE, so the result is 0 whenever no
        // candidate is closer, including for an empty list.
        return from.foldIndexed(0 to Double.MAX_VALUE) { index, acc, s ->
            val dist = distanceTo(s)
            // Because the test is >=, the first of equal distances wins; distances 5, 2, 2 with
            // distinct ids give index 1.
            if (s.id == this.id || dist >= acc.second)
                acc
            else
                index to dist
        }.first
    }

    // True only when AppState maps this id to exactly this hash; the same id stored with a
    // different hash reads as not requested.
    val isRequested: Boolean
        get() = AppState.requestedOrders[this.id] == this.orderHash

}
