package com.priravik.driver.feature.order

import android.os.Bundle
import androidx.navigation.NavDirections
import com.priravik.R

/** The order screen's moves (graph order_navigation): from the details to the order's map. */
class OrderNavDirections private constructor() {

    private class ActionToMap(private val orderId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_map

        override fun getArguments(): Bundle = OrderMapFragmentArgs(orderId).toBundle()
    }

    companion object {
        @JvmStatic
        fun actionToMap(orderId: Long): NavDirections = ActionToMap(orderId)
    }
}
