/*
 * Holds the short view of an order read from JSON through the Gson field names, plus the mutable
 * index and isNew, which have no serialized name. Equality and hashing are written by hand over a
 * chosen set of fields, and both methods must keep the same list. Nearness between orders uses
 * only the first address of each. Whether an order is requested comes from the shared AppState,
 * looked up by id and checked against the order's hash.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName
import com.priravik.driver.common.AppState
import com.priravik.driver.domain.model.order.Address
import com.priravik.driver.domain.model.order.PriceInfo

data class OrderShortInformation(
        @SerializedName("ID") val id: Long = 0,
        @SerializedName("Addresses") val addresses: List<Address>? = null,
        @SerializedName("PriceInfo") val priceInfo: PriceInfo? = null,
        @SerializedName("Price") val price: Double = 0.0,
        @SerializedName("OrganizationName") val organizationName: String? = null,
        @SerializedName("DateStartString") val dateStartString: String? = null,
        @SerializedName("DateCompleteInfo") val dateCompleteInfo: String? = null,
        @SerializedName("OrganizationColor") val organizationColor: String? = null,
        @SerializedName("LeftMarkerColor") val leftMarkerColor: String? = null,
        @SerializedName("RightMarkerColor") val rightMarkerColor: String? = null,
        @SerializedName("SymbolCode") val symbolCode: Int = 0,
        @SerializedName("Hash") val orderHash: Long = 0,
        @SerializedName("Icons") private val _icons: List<String>? = null
) {
        var index: Int = 0
        /**
         * Never null: a missing Icons list reads as an empty list.
         */
        val icons get() = _icons ?: emptyList()
        var isNew: Boolean = false

        // dateStartString is not part of equality
        override fun hashCode(): Int {
                // Fields are folded in the same order that equals compares them, so a field added
                // to one method must be added to the other. index and isNew are body properties
                // and play no part in either.
                var result = id.hashCode()
                result = 31 * result + (addresses?.hashCode() ?: 0)
                result = 31 * result + (priceInfo?.hashCode() ?: 0)
                result = 31 * result + price.hashCode()
                result = 31 * result + (organizationName?.hashCode() ?: 0)
                result = 31 * result + (dateCompleteInfo?.hashCode() ?: 0)
                result = 31 * result + (organizationColor?.hashCode() ?: 0)
                result = 31 * result + (leftMarkerColor?.hashCode() ?: 0)
                result = 31 * result + (rightMarkerColor?.hashCode() ?: 0)
                result = 31 * result + symbolCode
                result = 31 * result + orderHash.hashCode()
                result = 31 * result + (_icons?.hashCode() ?: 0)
                return result
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Requires the exact same class, so a subclass instance never equals this one.
                if (javaClass != other?.javaClass) return false

                other as OrderShortInformation

                if (id != other.id) return false
                if (addresses != other.addresses) return false
                if (priceInfo != other.priceInfo) return false
                if (price != other.price) return false
                if (organizationName != other.organizationName) return false
                if (dateCompleteInfo != other.dateCompleteInfo) return false
                if (organizationColor != other.organizationColor) return false
                if (leftMarkerColor != other.leftMarkerColor) return false
                if (rightMarkerColor != other.rightMarkerColor) return false
                if (symbolCode != other.symbolCode) return false
                if (orderHash != other.orderHash) return false
                if (_icons != other._icons) return false
                return true
        }

        private fun distanceTo(information: OrderShortInformation?): Double {
                // Stays infinite when this order has no first address, so such an order never wins
                // in findNearestNeighbourIndex.
                var result = Double.POSITIVE_INFINITY
                addresses?.getOrNull(0)?.let {
                        // How a missing first address on the other order is handled is left to
                        // Address.distanceTo.
                        result = it.distanceTo(information?.addresses?.getOrNull(0))
                }
                return result
        }

        fun findNearestNeighbourIndex(from: List<OrderShortInformation>): Int {
                var bestDistance = Double.POSITIVE_INFINITY
                var bestIndex = 0
                from.forEachIndexed { index, orderShortInformation ->
                        val distance = distanceTo(orderShortInformation)
                        // Skips entries with this order's own id. The strict comparison keeps the
                        // earliest index on ties, so distances [self, 3, 3] give 1.
                        if ((this.id != orderShortInformation.id) && (distance < bestDistance)) {
                                bestDistance = distance
                                bestIndex = index
                        }
                }
                // Returns 0 when nothing qualifies, including an empty list or all distances
                // infinite.
                return bestIndex
        }

        /**
         * True only when AppState holds an entry for this id equal to orderHash. No entry gives
         * false.
         */
        fun isRequested() = AppState.requestedOrders[id]?.let { it == orderHash } ?: false

        fun matchAddresses(search: String): Boolean {
                // Null or empty addresses give false.
                return addresses?.find { it.contains(search) } != null
        }
}
