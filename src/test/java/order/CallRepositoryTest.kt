/*
 * Builds a CallRepository over a real OkHttp client pointed at a stub server. It then asks for the
 * call types of order 504 with and without SIP, and places a SIP call. Every request carries the
 * session token opened in the field initializers. Paths are resolved against the server's base
 * URL, and responses go to a callback that ignores them. The server starts with each test instance
 * and is stopped after each test.
 */
package order

import app.api.ApiResponse
import app.auth.SessionToken
import app.call.CallRepository
import app.network.HttpClient
import app.network.ResponseCallback
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import call.CallMethod
import callrequest.CallRequest
import calltypes.AvailableTypesRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.dto.CallType
import server.StubServer
import sim.SimManager

/** The order's call types follow the SIP setting (sent as 1/0), and a SIP call is placed by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallRepositoryTest {
    private val server = StubServer.start("stubs/seed.json", 0)
    private val token = server.state().openSession(server.state().drivers[2]) // 2001, whose order 504 is
    private val context = RuntimeEnvironment.getApplication()
    private val repository = CallRepository(
        context,
        HttpClient(
            OkHttpClient(),
            lazy { app.hosts.RequestPathResolver { server.baseUrl() + it } },
            lazy {
                object : NetworkArgumentsProvider {
                    /**
                     * Every path gets the same fixed arguments, with this session's token.
                     */
                    override suspend fun arguments(path: String) =
                        ApiRequest(path, "udid", SessionToken(token), false, ApiRequest.Theme(false), "1", "00", null, null)
                }
            },
            RequestHelper(),
            lazy { object : ResponseCallback { override fun handle(response: ApiResponse, url: String) = Unit } },
        ),
        SimManager(context),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun typesFollowSipThenCall() = runBlocking {
        // With SIP on, SIP comes before the direct call and carries client id 1; the !! fails the
        // test if no types come back.
        val withSip = repository.fetchAvailableTypes(AvailableTypesRequest(504, AvailableTypesRequest.CallSettings(true), null))!!
        assertEquals("Dina", withSip.title)
        assertEquals(listOf(CallMethod.Type.Sip, CallMethod.Type.Direct), withSip.methods.map { it.type })
        assertEquals(1L, withSip.methods[0].clientId)

        // With SIP unset and client id 1 given, exactly one method is offered, carrying the
        // client's phone.
        val noSip = repository.fetchAvailableTypes(AvailableTypesRequest(504, AvailableTypesRequest.CallSettings(null), 1L))!!
        assertEquals(listOf("+7 999 222-33-44"), noSip.methods.map { it.phone })

        // Placing a SIP call for order 504 returns the server's message as a string.
        val answer = repository.sendCall(CallRequest(CallType.SIP_CALL, "1", 504))
        assertEquals("Calling Dina, +7 999 222-33-44 over SIP", answer)
    }
}
