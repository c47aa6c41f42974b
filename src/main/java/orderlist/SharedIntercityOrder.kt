package orderlist

import kotlinx.serialization.Serializable

/** One of the driver's shared intercity trips as the trip list shows it. */
@Serializable
data class SharedIntercityOrder(
    val id: Long,
    val from: String = "",
    val to: String? = null,
    val date: String? = null,
    val seats: Int? = null,
    val passengers: Int = 0,
    val price: Long? = null,
    val status: String = "NEW",
)
