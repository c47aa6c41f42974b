/*
 * Checks the social networks fetch end to end against a stub server. The test adds one inactive
 * network to the server's seeded state. It then calls SocialNetworksFetcher through an HttpClient
 * that resolves every path onto the stub server and sends a session opened for the first seeded
 * driver. Finally it checks the parsed title, the order of the items, the added item's link and
 * each icon's kind.
 */
package wallet

import app.api.ApiResponse
import app.auth.SessionToken
import app.network.HttpClient
import app.network.ResponseCallback
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import app.social.SocialNetworksFetcher
import com.google.gson.JsonObject
import image.ImageSource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer

/** The social networks' group (api/v3/menu/social-networks): its title, each network's link and an inactive one's grey icon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocialNetworksTest {
    private val server = StubServer.start("stubs/seed.json", 0)
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and session;
     * this token is what the arguments provider below sends with every request.
     */
    private val token = server.state().openSession(server.state().drivers[0])

    @After
    fun stop() = server.stop()

    @Test
    fun networksOfTheFirstGroup() = runBlocking {
        // The new item is appended after the seeded one, so the expected order puts it second. Its
        // active false is what the last assertion expects to come back as an inactive icon kind.
        server.state().socialNetworks.getAsJsonArray("items").add(JsonObject().apply {
            addProperty("name", "Channel")
            addProperty("link", "https://t.example/drivers")
            addProperty("icon", "https://t.example/icon.png")
            addProperty("active", false)
        })
        val result = SocialNetworksFetcher(client()).fetchSocialNetworks()
        assertEquals("We are online", result.title)
        assertEquals(listOf("Forum", "Channel"), result.items.map { it.name })
        assertEquals("https://t.example/drivers", result.items[1].link)
        assertEquals(listOf(ImageSource.Kind.Active, ImageSource.Kind.Inactive), result.items.map { it.icon.kind })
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
        lazy { object : ResponseCallback { override fun handle(response: ApiResponse, url: String) = Unit } },
    )
}
