package model

/** Where an order starts and goes: [distance] is set when it names a destination; [stops] on the way. */
data class OrderAddress(
    val distance: Double?,
    val source: String?,
    val details: Details,
    val stops: List<String>,
) {
    data class Details(val points: List<String>, val address: String?, val payNoCash: Boolean)
}
