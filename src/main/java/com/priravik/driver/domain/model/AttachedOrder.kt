/*
 * Holds an order's id, addresses, completion-date text and a detach flag, and overrides equals and
 * hashCode so the addresses array is compared by content. The two factories build it either from a
 * full order record or from a short order summary. The full-record path replaces nulls with zero
 * or empty values and leaves canDetach false. The summary path takes canDetach as a parameter and
 * requires non-null addresses and date info.
 */
package com.priravik.driver.domain.model

import com.priravik.driver.domain.model.order.Address
import com.priravik.driver.domain.model.order.OrderFullInfo

data class AttachedOrder(
    val id: Long = 0,
    val addresses: Array<Address> = emptyArray(),
    val dateCompleteInfo: String = "",
    val canDetach: Boolean = false
) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttachedOrder

        if (id != other.id) return false
        if (!addresses.contentEquals(other.addresses)) return false
        if (dateCompleteInfo != other.dateCompleteInfo) return false
        if (canDetach != other.canDetach) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields equals checks, so equal instances hash alike.
        var result = id.hashCode()
        result = 31 * result + addresses.contentHashCode()
        result = 31 * result + dateCompleteInfo.hashCode()
        result = 31 * result + canDetach.hashCode()
        return result
    }

    companion object {
        fun createByOrderFullInfo(order: OrderFullInfo): AttachedOrder {
            val orderId: Long = order.id ?: 0
            // A missing geo block or address list yields an empty array.
            val orderAddresses =
                order.geoInformationBlock?.addresses?.toTypedArray() ?: arrayOf<Address>()
            val orderDateCompleteInfo = order.dateCompleteInfo ?: ""

            return AttachedOrder(
                orderId,
                orderAddresses,
                orderDateCompleteInfo
            )
        }

        fun createByOrderInfoList(
            order: OrderShortInformation,
            canDetach: Boolean = false
        ): AttachedOrder {
            // Throws NullPointerException when the summary's addresses or dateCompleteInfo is
            // null.
            return AttachedOrder(
                order.id,
                order.addresses!!.toTypedArray(),
                order.dateCompleteInfo!!,
                canDetach
            )
        }
    }
}
