/*
 * Identifies one order version; toString renders orderId 42, version 3 as 42_3.
 */
package com.priravik.driver.domain.model.nextaddress

data class AddressOrderInfo(
    val orderId: Long,
    val orderVersion: Long
) {
    override fun toString(): String {
        return "${orderId}_$orderVersion"
    }
}
