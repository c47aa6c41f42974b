package com.priravik.driver.common.analytics

/** The parameters of one analytics event, by name, in the order they were put. */
class AnalyticsParams {

    private val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): AnalyticsParams {
        values[key] = value
        return this
    }

    fun toMap(): Map<String, Any?> = values.toMap()

    companion object {
        /** Parameters holding the one value given. */
        @JvmStatic
        fun of(key: String, value: Any?): AnalyticsParams = AnalyticsParams().put(key, value)

        @JvmStatic
        fun create(key: String, value: Any?): AnalyticsParams = of(key, value)
    }
}
