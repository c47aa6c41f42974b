package com.priravik.driver.feature.order

import android.os.Bundle

/** The arguments of the order's map (graph order_navigation): the order's id. */
class OrderMapFragmentArgs(val orderId: Long) {

    fun toBundle(): Bundle = Bundle().apply {
        putLong("orderId", orderId)
    }

    companion object {
        /** Null when the bundle carries no order id. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderMapFragmentArgs? =
            if (bundle.containsKey("orderId")) OrderMapFragmentArgs(bundle.getLong("orderId")) else null
    }
}
