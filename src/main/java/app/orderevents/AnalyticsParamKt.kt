package app.orderevents

/** Puts one parameter of an analytics event. */
internal fun MutableMap<String, Any?>.param(key: String, value: Any?) {
    put(key, value)
}
