/*
 * Exercises the wallet opening and confirmation against the stub server using real interactors.
 * client() wires an HttpClient whose paths resolve to the stub server and whose requests carry the
 * session token of driver 3001. A response handler turns refused answers into exceptions. The test
 * creates the wallet, sends a wrong code and then the driver's real code, and reads the server's
 * stored account after each step.
 */
package wallet

import app.api.ApiResponse
import app.auth.SessionToken
import app.network.HttpClient
import app.network.ResponseCallback
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import calsavo.activate.CalsavoRepository
import calsavo.activate.ConfirmCalsavoCodeInteractor
import calsavo.activate.CreateCalsavoInteractor
import calsavo.activate.CreateCalsavoRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer

/** A driver without a wallet opens one and confirms its phone; a wrong code is refused and the wallet waits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivateWalletTest {
    private val server = StubServer.start("stubs/seed.json", 0)
    /**
     * first throws if the seed has no driver with id 3001, so the class fails to set up without
     * that driver.
     */
    private val driver = server.state().drivers.first { it.id == 3001 }
    /**
     * This token goes into every request through the arguments provider in client(), so the server
     * ties the calls to driver 3001.
     */
    private val token = server.state().openSession(driver)

    @After
    fun stop() = server.stop()

    @Test
    fun openThenConfirm() = runBlocking {
        val client = client()
        CreateCalsavoInteractor(CreateCalsavoRepository(client)).createCalsavo("+7 999 111-22-33", "Ivan", null)
        val confirm = ConfirmCalsavoCodeInteractor(CalsavoRepository(client))
        // runCatching keeps the failure from the wrong code so the test can continue and inspect
        // the server state.
        val refused = runCatching { confirm.confirmCode("+7 999 111-22-33", "9999") }
        assertTrue(refused.isFailure)
        // After the refusal, the stored account for "3001" is still Pending.
        assertEquals("Pending", server.state().accounts["3001"]!!.get("status").asString)

        // The code the seed assigns to this driver is the one the server accepts.
        confirm.confirmCode("+7 999 111-22-33", driver.smsCode)
        val account = server.state().accounts["3001"]!!
        // After the right code the account is active but still Unverified.
        assertEquals("Unverified", account.get("status").asString)
        assertTrue(account.get("active").asBoolean)
    }

    private fun client() = HttpClient(
        OkHttpClient(),
        lazy { app.hosts.RequestPathResolver { server.baseUrl() + it } },
        lazy {
            object : NetworkArgumentsProvider {
                override suspend fun arguments(path: String) =
                    ApiRequest(path, "udid", SessionToken(token), false, ApiRequest.Theme(false), "1", "00", null, null)
            }
        },
        RequestHelper(),
        // As the app's response handler does, a refused answer fails the call.
        lazy {
            object : ResponseCallback {
                override fun handle(response: ApiResponse, url: String) {
                    if (!response.isSuccess) throw IllegalStateException(response.message)
                }
            }
        },
    )
}
