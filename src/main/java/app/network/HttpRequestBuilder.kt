package app.network

/**
 * What a call sends besides its path: the method, query parameters in the order they were added,
 * and a JSON body for POST.
 */
class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET

    internal val params = LinkedHashMap<String, String>()

    internal var content: String? = null
        private set

    /** A null value sends nothing; a key added again replaces the earlier value. */
    fun parameter(key: String, value: Any?) {
        if (value != null) {
            params[key] = value.toString()
        }
    }

    fun parameters(values: Map<String, Any?>) {
        for ((key, value) in values) {
            parameter(key, value)
        }
    }

    fun setQueryParameters(vararg values: Pair<String, Any?>) {
        parameters(values.toMap())
    }

    fun setBody(body: String) {
        content = body
    }
}
