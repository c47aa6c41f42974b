/*
 * Drives HttpClient against a StubServer started fresh for each test. Its resolver prefixes
 * relative paths with the server's base URL, and its arguments send udid-1 and the current token.
 * The first test logs in by callsign and checks that sig equals RequestHelper's signature of the
 * rest of the query and that udid is present; it then reuses the returned token for an accepted
 * call. The second test sends an unknown token and expects a 401 whose envelope fails with "Not
 * authorized" and reaches the callback.
 */
package app.network

import android.app.Application
import app.api.ApiResponse
import app.auth.SessionToken
import app.hosts.RequestPathResolver
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import app.serialization.appJson
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer

/** The app's api client against the stand-in server: host, signature, session headers, envelope. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpClientTest {
    private lateinit var server: StubServer
    /**
     * The arguments provider reads this on every request, so setting it between requests changes
     * the token the next request carries.
     */
    private var token = ""

    private val arguments = object : NetworkArgumentsProvider {
        override suspend fun arguments(path: String) = ApiRequest(
            path, "udid-1", SessionToken(token), false, ApiRequest.Theme(true), "1", "00-trace", null, "501"
        )
    }
    private val resolver = object : RequestPathResolver {
        // URLs already on the server are kept as they are, so a path is never prefixed twice.
        override fun resolvePath(path: String) = if (path.startsWith(server.baseUrl())) path else server.baseUrl() + path
    }
    /**
     * Messages of failed envelopes, in the order the callback received them.
     */
    private val failures = mutableListOf<String>()
    private val callback = object : ResponseCallback {
        override fun handle(response: ApiResponse, url: String) {
            if (!response.isSuccess) failures += response.message.orEmpty()
        }
    }
    private lateinit var client: HttpClient

    @Before
    fun setUp() {
        server = StubServer.start("stubs/seed.json", 0)
        client = HttpClient(OkHttpClient(), lazyOf(resolver), lazyOf(arguments), RequestHelper(), lazyOf(callback))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun signedQueryAndSessionHeaderReachTheServer() = runBlocking {
        val login = client.request("api/v1/login-by-callsign", HttpRequestBuilder().apply {
            method = HttpMethod.POST
            setBody("""{"callsign":"501","password":"1111"}""")
        })
        val url = login.url().toHttpUrl()
        // The signature covers the query without sig itself, so sig is removed before the rest is
        // signed and compared.
        val signed = url.newBuilder().removeAllQueryParameters("sig").build().query.orEmpty()
        assertEquals(RequestHelper().sign(signed), url.queryParameter("sig"))
        assertEquals("udid-1", url.queryParameter("udid"))
        token = appJson.parseToJsonElement(login.body()!!).jsonObject["sessionData"]!!
            .jsonObject["token"]!!.jsonPrimitive.content

        val accept = client.request("api/v1/driver/agreement/accept") { method = HttpMethod.POST }
        val envelope = appJson.decodeFromString(ApiResponse.serializer(), accept.body()!!)
        // The decoded envelope is handed to the client's callback by hand; the callback adds to
        // failures only when the envelope is not a success.
        client.responseCallback().handle(envelope, accept.url())
        assertTrue(envelope.isSuccess)
        assertTrue(failures.isEmpty())
    }

    @Test
    fun unauthorizedAnswerIsAFailedEnvelope() = runBlocking {
        token = "not-a-session"
        val accept = client.request("api/v1/driver/agreement/accept") { method = HttpMethod.POST }
        val envelope = appJson.decodeFromString(ApiResponse.serializer(), accept.body()!!)
        client.responseCallback().handle(envelope, accept.url())
        assertEquals(401, accept.status())
        assertFalse(envelope.isSuccess)
        assertEquals(listOf("Not authorized"), failures)
    }
}
