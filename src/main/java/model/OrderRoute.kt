package model

/** The first and the last point of an order's route. */
data class OrderRoute(val start: String?, val end: String?)
