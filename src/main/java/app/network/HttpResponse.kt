package app.network

import okhttp3.Headers

/** A finished call: the address it went to, the HTTP status, the headers and the body text. */
class HttpResponse(
    private val url: String,
    private val status: Int,
    private val headers: Headers,
    private val body: String?
) {
    val isSuccess: Boolean
        get() = status in 200..299

    fun url(): String = url

    fun status(): Int = status

    fun headers(): Headers = headers

    /** Null when the server sent no body. */
    fun body(): String? = body
}
