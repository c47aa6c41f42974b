package app.network

import api.UnsupportedVersionException
import app.api.ApiResponse
import app.hosts.RequestPathResolver
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import app.serialization.appJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The app's client for its api: a path is resolved against the current host, the device and
 * session arguments are added to the query and the headers, the query is signed, and the call
 * goes out over OkHttp.
 */
class HttpClient(
    private val okHttpClient: OkHttpClient,
    private val pathResolverLazy: Lazy<RequestPathResolver>,
    private val networkArgumentsProviderLazy: Lazy<NetworkArgumentsProvider>,
    private val requestHelper: RequestHelper,
    private val responseCallbackLazy: Lazy<ResponseCallback>
) {

    suspend fun request(path: String, builder: HttpRequestBuilder = HttpRequestBuilder()): HttpResponse =
        withContext(Dispatchers.IO) {
            execute(path, builder)
        }

    suspend fun request(path: String, block: HttpRequestBuilder.() -> Unit): HttpResponse =
        request(path, HttpRequestBuilder().apply(block))

    /** For callers that are not coroutines; runs on the calling thread. */
    fun executeBlocking(path: String, block: HttpRequestBuilder.() -> Unit): HttpResponse =
        execute(path, HttpRequestBuilder().apply(block))

    fun responseCallback(): ResponseCallback = responseCallbackLazy.value

    private fun execute(path: String, builder: HttpRequestBuilder): HttpResponse {
        val arguments = runBlocking {
            networkArgumentsProviderLazy.value.arguments(path)
        }
        val urlBuilder = pathResolverLazy.value.resolvePath(path).toHttpUrl().newBuilder()
        for ((key, value) in builder.params) {
            urlBuilder.addQueryParameter(key, value)
        }
        val (rt, r) = requestHelper.tokens()
        // IMEI is not readable by apps on current Android; the parameter is still sent, empty.
        urlBuilder.addQueryParameter("imei", "")
        urlBuilder.addQueryParameter("udid", arguments.udid)
        urlBuilder.addQueryParameter("rt", rt)
        urlBuilder.addQueryParameter("r", r)
        // The signature covers the query built so far, as TokenAuthenticator re-signs it.
        urlBuilder.addQueryParameter("sig", requestHelper.sign(urlBuilder.build().query.orEmpty()))
        val url = urlBuilder.build()

        val requestBuilder = Request.Builder()
            .url(url)
            .header("User-Agent", System.getProperty("http.agent") ?: "SampleMobileClient")
            .header("X-Phone-UdId", arguments.udid)
            .header("X-Driver-Token", arguments.session.token)
            .header("X-Driver-RequestTimeout", "20")
            .header("X-WebSocket", arguments.isWebSocket.toString())
            .header("Application-Theme", if (arguments.theme.isDark) "dark" else "light")
            .header("User-Pid", arguments.userPid)
            .header("traceparent", arguments.traceparent)
        when (builder.method) {
            HttpMethod.GET -> requestBuilder.get()
            HttpMethod.POST -> requestBuilder.post(builder.content.orEmpty().toRequestBody(JSON))
        }

        return okHttpClient.newCall(requestBuilder.build()).execute().use { response ->
            // 426 Upgrade Required: the server no longer serves this app version.
            if (response.code == HTTP_UPGRADE_REQUIRED) {
                val message = runCatching {
                    appJson.decodeFromString(ApiResponse.serializer(), response.body!!.string()).message
                }.getOrNull()
                throw UnsupportedVersionException(message)
            }
            HttpResponse(
                url.toString(),
                response.code,
                response.headers,
                response.body?.string()
            )
        }
    }

    private companion object {
        val JSON = "application/json; charset=UTF-8".toMediaType()
        const val HTTP_UPGRADE_REQUIRED = 426
    }
}
