package com.priravik.driver.feature.order

import android.os.Bundle

/** The arguments of the order's details (graph order_navigation): the order's id. */
class OrderInfoFragmentArgs(val orderId: Long) {

    fun toBundle(): Bundle = Bundle().apply {
        putLong("orderId", orderId)
    }

    class Builder {
        private var orderId: Long = 0L

        fun setOrderId(orderId: Long) = apply { this.orderId = orderId }

        fun build() = OrderInfoFragmentArgs(orderId)
    }

    companion object {
        /** Null when the bundle carries no order id. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderInfoFragmentArgs? =
            if (bundle.containsKey("orderId")) OrderInfoFragmentArgs(bundle.getLong("orderId")) else null
    }
}
