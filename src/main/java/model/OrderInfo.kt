package model

/** An order as the next-order banner shows it. */
data class OrderInfo(
    val orderId: Long?,
    val title: String?,
    val description: String?,
    val address: OrderAddress,
    val parameters: OrderOptions,
    val route: OrderRoute,
    val comment: String?,
    val voice: String?,
    val appTime: String?,
    val isEatsApp: Boolean,
)
