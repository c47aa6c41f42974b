/*
 * Combines an order version and a route position into an id whose string form
 * orderId_orderVersion_routePosition round-trips through parse.
 */
package com.priravik.driver.domain.model.nextaddress

data class AddressRequestId(
    val orderInfo: AddressOrderInfo,
    val routePosition: Int
) {

    constructor(orderId: Long, orderVersion: Long, routePosition: Int) :
            this(AddressOrderInfo(orderId, orderVersion), routePosition)

    override fun toString(): String {
        return "${orderInfo}_$routePosition"
    }

    companion object {
        fun parse(requestId: String): AddressRequestId? {
            // Empty tokens are dropped, so 5__2_1 still parses; a non-numeric token throws
            // NumberFormatException instead of returning null.
            val tokens = requestId.split("_")
                .filterNot { it.isEmpty() }
            if (tokens.size != 3) return null
            return AddressRequestId(tokens[0].toLong(), tokens[1].toLong(), tokens[2].toInt())
        }
    }
}
