/*
 * Sends one signed POST to the host-detect endpoint and maps the reply to a HostResult. detectHost
 * drives the call: buildSignedUrl signs the query, setRequestHeaders fills the headers, the
 * request is logged, the JSON body is written, and then the reply is read, logged and mapped by
 * status code. Both logging methods skip their work when the logger has no writer.
 */
package app.network

import android.content.Context
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import app.serialization.appJson
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.priravik.driver.data.DriverHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import logging.RequestLogger

class HostApiClient(
    private val context: Context,
    private val networkArgumentsProvider: NetworkArgumentsProvider,
    private val requestHelperLazy: Lazy<RequestHelper>,
    private val logger: RequestLogger
) {
    /**
     * Reads the lazy helper each time it is used, so the RequestHelper is only created when the
     * first URL is signed.
     */
    private val requestHelper: RequestHelper
        get() = requestHelperLazy.value

    @Throws(IOException::class)
    private fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(CHUNK_SIZE)
        // A read of 0 bytes just loops again; only a negative count (end of stream) stops the
        // copy.
        while (true) {
            val bytesRead = inputStream.read(buffer)
            when {
                bytesRead < 0 -> break
                bytesRead > 0 -> outputStream.write(buffer, 0, bytesRead)
            }
        }
    }

    private fun buildSignedUrl(apiRequest: ApiRequest): String {
        val urlBuilder = StringBuilder(apiRequest.url)
        val signData = requestHelper.tokens()
        val rt = signData.first
        val r = signData.second

        // The signature covers the whole query up to r. For example,
        // base/api/v1/host/detect?imei=I&udid=U&rt=T&r=R is passed to sign, and "&sig=S" is then
        // appended to that same string.
        urlBuilder.append("?imei=", DriverHelper.getImei(context))
        urlBuilder.append("&udid=", apiRequest.udid)
        urlBuilder.append("&rt=", rt)
        urlBuilder.append("&r=", r)

        val preSignUrl = urlBuilder.toString()
        val sig = requestHelper.sign(preSignUrl)
        urlBuilder.append("&sig=", sig)

        return urlBuilder.toString()
    }

    private fun readResponseBody(connection: HttpURLConnection): HostResponse? {
        // Status 400 and above is read from errorStream, which can be null; in that case the
        // method returns null instead of failing.
        val stream = if (connection.responseCode >= 400) connection.errorStream else connection.inputStream
        val body = (stream ?: return null).buffered().use { inputStream ->
            ByteArrayOutputStream().use { outputStream ->
                copyStream(inputStream, outputStream)
                outputStream.toByteArray().toString(Charsets.UTF_8)
            }
        }
        // Any decode error becomes null, so a 200 reply with an unreadable body ends up as a
        // Failure in detectHost.
        return runCatching {
            JsonFactory.create().run {
                decodeFromString(HostResponse.serializer(), body)
            }
        }.getOrNull()
    }

    private fun setRequestHeaders(
        connection: HttpURLConnection,
        apiRequest: ApiRequest,
        payloadBytes: ByteArray?
    ) {
        connection.setRequestProperty("charset", "utf-8")
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        // The length comes from the encoded bytes, so it is 0 when encoding failed and no body is
        // sent.
        connection.setRequestProperty("Content-Length", (payloadBytes?.size ?: 0).toString())
        connection.setRequestProperty("User-Agent", getUserAgent())
        connection.setRequestProperty("X-Phone-UdId", apiRequest.udid)
        connection.setRequestProperty("X-Driver-Token", apiRequest.session.token)
        connection.setRequestProperty("X-Driver-RequestTimeout", "20")
        connection.setRequestProperty("X-WebSocket", apiRequest.isWebSocket.toString())
        connection.setRequestProperty("Application-Theme", if (apiRequest.theme.isDark) "dark" else "light")
        connection.setRequestProperty("User-Pid", apiRequest.userPid)
        connection.setRequestProperty("traceparent", apiRequest.traceparent)
    }

    private fun writeLog(
        bufferedWriter: BufferedWriter,
        logPrefix: String,
        method: String,
        url: String,
        body: Any?,
        headers: Map<String, List<String>>,
        responseCode: Int? = null
    ) {
        // runCatching swallows any write error, so a broken log file never fails the network call.
        runCatching {
            val responseCodeFormatted = "${responseCode ?: ""}"
            val methodFormatted = method.uppercase()

            // The parts are joined with no-break spaces. A request has no code, so it gives
            // "Request:" + NBSP + NBSP + "POST" + NBSP + url, with an empty field where the code
            // would go.
            val firstLine = listOf(
                "$logPrefix:",
                responseCodeFormatted,
                methodFormatted,
                url
            ).joinToString("\u00A0")

            bufferedWriter.write(firstLine)
            bufferedWriter.newLine()
            bufferedWriter.write(
                "-\u00A0Time\u00A0" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(
                    Date()
                )
            )
            bufferedWriter.newLine()
            bufferedWriter.write("- Body: $body")
            bufferedWriter.newLine()
            bufferedWriter.write("- Headers:")
            bufferedWriter.newLine()
            for ((key, value) in headers) {
                bufferedWriter.write("\t-$key: $value")
                bufferedWriter.newLine()
            }
            bufferedWriter.newLine()
            bufferedWriter.newLine()
        }
    }

    private fun writeRequestLog(connection: HttpURLConnection, url: String, request: HostRequest) {
        // Must run before the body is written, because requestProperties can only be read before
        // the connection is made.
        val bufferedWriter = logger.writer ?: return
        val method = connection.requestMethod
        val body = runCatching {
            JsonFactory.create().run {
                encodeToString(HostRequest.serializer(), request)
            }
        }.getOrNull()
        // The driver token is masked so it never ends up in the log file
        val headers = connection.requestProperties.mapValues { (key, value) ->
            if (key.equals("X-Driver-Token", ignoreCase = true)) listOf("***") else value
        }

        writeLog(bufferedWriter, "Request", method, url, body, headers)
    }

    private fun writeResponseLog(connection: HttpURLConnection, response: HostResponse?, url: String) {
        val bufferedWriter = logger.writer ?: return
        val responseCode = connection.responseCode
        // Only a 200 body is logged. Any other status logs an empty body through orEmpty.
        val body = if (responseCode == 200) {
            JsonFactory.create().run {
                encodeToString(HostResponse.serializer().nullable, response)
            }
        } else {
            null
        }
        val method = connection.requestMethod
        val headers = connection.headerFields

        writeLog(bufferedWriter, "Response", method, url, body.orEmpty(), headers, responseCode)
    }

    /**
     * Runs the blocking HttpURLConnection work on the IO dispatcher and returns Success, Redirect
     * or Failure, never the raw response.
     */
    suspend fun detectHost(request: HostRequest) = withContext(Dispatchers.IO) {
        val apiRequest = networkArgumentsProvider.arguments("api/v1/host/detect")
        val urlStr = buildSignedUrl(apiRequest)
        val connection = FirebasePerfUrlConnection.instrument(
            URL(urlStr).openConnection()
        ) as HttpURLConnection

        connection.apply {
            requestMethod = "POST"
            doInput = true
            doOutput = true
            useCaches = false
            // Redirects are not followed, so a 301 reaches the when below and its Location is
            // handed back as a Redirect.
            instanceFollowRedirects = false
            // 20 seconds becomes 20000 ms for both the connect timeout and the read timeout.
            connectTimeout = TimeUnit.SECONDS.toMillis(REQUEST_TIMEOUT_IN_SECONDS).toInt()
            readTimeout = TimeUnit.SECONDS.toMillis(REQUEST_TIMEOUT_IN_SECONDS).toInt()
        }

        val payloadBytes = runCatching {
            JsonFactory.create().run {
                encodeToString(HostRequest.serializer(), request)
            }
        }.getOrNull()?.toByteArray(Charsets.UTF_8)

        // Headers have to be set before outputStream is opened, since that opens the connection
        // and later header changes are refused.
        setRequestHeaders(connection, apiRequest, payloadBytes)

        writeRequestLog(connection, urlStr, request)

        payloadBytes?.let {
            connection.outputStream.buffered().use { os ->
                os.write(payloadBytes)
            }
        }

        // Reading the body or the status code sends the request if it has not been sent yet. With
        // no payload, nothing is written first.
        val response = readResponseBody(connection)

        // Logged after the body has been read, so the decoded response can be shown in the log.
        writeResponseLog(connection, response, urlStr)

        val responseCode = connection.responseCode

        when (responseCode) {
            200 -> {
                if (response == null) {
                    HostResult.Failure(exception = Exception())
                } else {
                    HostResult.Success(response = response)
                }
            }

            301 -> {
                val location = connection.getHeaderField("Location")
                // A 301 without a usable Location header counts as a failure, not a redirect.
                if (location.isNullOrBlank()) {
                    HostResult.Failure(exception = Exception())
                } else {
                    HostResult.Redirect(host = location)
                }
            }

            else -> {
                HostResult.Failure(exception = Exception())
            }
        }
    }

    companion object {
        /**
         * The copy buffer size in bytes.
         */
        private const val CHUNK_SIZE = 10_240
        private const val REQUEST_TIMEOUT_IN_SECONDS = 20L

        /**
         * Uses the system http.agent property, cleaned by takePrint. A null, blank or fully
         * stripped value falls back to the fixed default.
         */
        fun getUserAgent(): String = runCatching {
            System.getProperty("http.agent").takePrint()?.takeIf(String::isNotBlank)
        }.getOrNull() ?: "SampleMobileClient"

        // Keeps only printable ASCII characters and tabs
        private fun String?.takePrint(): String? = this?.let { str ->
            buildString {
                // Removes control and non-ASCII characters, so "ab\ncd" becomes "abcd" and the
                // value stays valid in a header.
                str.forEach { char ->
                    if ((char in ' '..'~') || char == '\t') append(char)
                }
            }
        }
    }
}
