package nextorder

/** The order the driver gets after the current one, as the server sends it. */
data class NextOrderInfo(
    val id: Long,
    val title: String?,
    val description: String?,
    /** Where the order goes; blank when it names no destination. */
    val destinationAddress: String?,
    val source: String?,
    val points: List<String>,
    val stops: List<String>,
    val options: List<String>,
    val routeStart: String?,
    val routeEnd: String?,
    val comment: String?,
    val voice: String?,
    val appTime: String?,
    /** 1: an order of the food delivery app. */
    val appType: Int,
)
