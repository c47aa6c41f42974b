/*
 * Runs LoginApiClient against a StubServer seeded from stubs/seed.json, sending requests under an
 * empty session token and mapping answers with the real mappers. A callsign login with the right
 * PIN gives a Success whose session data come from the seed, and it writes chat hosts into the
 * FenriNoRepository. A wrong PIN gives a MessageError, and a blocked driver gives
 * HasSystemProblems with one critical problem. Phone login goes from CodeRequired without a code
 * to ChooseAccount with one, then to Success with a chosen authCode, or to NeedToChangeHost for a
 * driver on another host.
 */
package app.session2

import app.analytics.AnalyticsTracker
import app.api.ApiResponse
import app.auth.SessionToken
import app.cache.CacheStore
import app.dto.mapper.*
import app.fenrino.FenriNoRepository
import app.fenrino.FenriNoWriter
import app.network.HttpClient
import app.network.ResponseCallback
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import kotlinx.coroutines.runBlocking
import model.Problem
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer

/** The login requests against the stand-in server, and how each answer is read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginApiClientTest {
    private val server = StubServer.start("stubs/seed.json", 0)
    /**
     * Kept apart so the test can read the chat hosts that the login writes through FenriNoWriter.
     */
    private val chatHosts = FenriNoRepository(CacheStore())
    private val client = LoginApiClient(
        HttpClient(
            OkHttpClient(),
            lazy { app.hosts.RequestPathResolver { server.baseUrl() + it } },
            lazy {
                object : NetworkArgumentsProvider {
                    override suspend fun arguments(path: String) =
                        ApiRequest(path, "udid", SessionToken.empty, false, ApiRequest.Theme(false), "1", "00", null, null)
                }
            },
            RequestHelper(),
            lazy { object : ResponseCallback { override fun handle(response: ApiResponse, url: String) = Unit } },
        ),
        CommonArgumentsMapper(),
        OrderMapper(
            PlaceMapper(), LocationConfigMapper(), GpsPolicyMapper(), OrderReviewTypesMapper(), SipCredentialsMapper(),
            AutoCancelInfoMapper(), DriverPhotoMapper(), LocationStatusConfigMapper(), WebViewConfigMapper(),
            OnboardingsMapper(), IconDisplayModeMapper(), FlagsMapper(),
        ),
        ProblemsMapper(),
        FenriNoWriter(chatHosts),
        AnalyticsTracker(),
    )
    private val args = CommonArguments(LoginType.Default, null, null, "main", "en", "", null, emptyList<Any>(), null, null)

    @After
    fun stop() = server.stop()

    @Test
    fun callsignLoginGivesSessionAndSessionData() = runBlocking {
        val result = client.loginByCallsign(args, "501", "1111") as SessionCheckResult.Success
        assertTrue(result.session.token.token.isNotBlank())
        assertEquals(12, result.sessionData.baseId)
        assertEquals("North city", result.sessionData.organizationName)
        assertEquals(gps.GpsPolicy.REQUESTED, result.sessionData.locationRequirementsPolicy)
        assertEquals("sip501", result.sessionData.sipCredentials.password)
        assertTrue(chatHosts.get()!!.chatServiceUrl.endsWith("/chat/"))
    }

    @Test
    fun wrongPinAndBlockedDriver() = runBlocking {
        // A wrong PIN is a plain message error, while the blocked callsign 13 comes back with
        // system problems instead.
        assertEquals(SessionCheckResult.MessageError("Wrong callsign or password"), client.loginByCallsign(args, "501", "0"))
        val blocked = client.loginByCallsign(args, "13", "1313") as SessionCheckResult.HasSystemProblems
        assertEquals("Your account is blocked", blocked.message)
        assertTrue((blocked.problems.single() as Problem).severity.isCritical())
    }

    @Test
    fun phoneLoginSteps() = runBlocking {
        // Without a code the server asks for one; lastFiveDigits holds the phone number's last
        // five digits, 01122 for 79990001122.
        val code = client.loginByPhone(args, "79990001122", "", null) as LocalUriRepository.CodeRequired
        assertEquals("01122", code.loginCode.lastFiveDigits)
        // With code 1234 the same phone returns a choice of accounts rather than a session,
        // because it has two.
        val accounts = client.loginByPhone(args, "79990001122", "", "1234") as LocalUriRepository.ChooseAccount
        assertEquals(listOf(12, 14), accounts.accounts.map { it.baseId.value })
        // The chosen account's authCode is sent as the code, and Success gives it back in code.
        val success = client.loginByPhone(args, "79990001122", "", accounts.accounts[1].authCode) as LocalUriRepository.Success
        assertEquals(14, success.sessionData.baseId)
        assertEquals(accounts.accounts[1].authCode, success.code)
        // The east driver's account is on the other host.
        val redirect = client.loginByPhone(args, "79995556677", "", "5555") as LocalUriRepository.NeedToChangeHost
        assertTrue(redirect.host.endsWith("/h/east/"))
    }
}
