package orders

/** The state of the driver's current order, as the order screen and its stores keep it: the order's [id]. */
data class OrderState(val id: Long)
