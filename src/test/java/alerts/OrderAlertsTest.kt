/*
 * Runs the order notification handlers against a StubServer seeded with two alerts. Requests go
 * through an HttpClient that puts each path onto the server's base URL and sends the token of a
 * session opened for the first seeded driver. Loading first emits Loading, then Loaded with both
 * alerts in server order. Selecting the second alert gives a list in which only that alert is
 * selected. Selecting an id the server does not hold gives SelectionError.
 */
package alerts

import app.api.ApiResponse
import app.auth.SessionToken
import app.network.HttpClient
import app.network.ResponseCallback
import app.order.notifications.NotificationSelector
import app.order.notifications.NotificationsLoader
import app.order.notifications.NotificationsRemoteRepository
import app.order.notifications2.Command
import app.order.notifications2.Event
import app.order.notifications2.OrderNotificationHandler
import app.order.notifications2.SelectOrderNotificationHandler
import app.request.ApiRequest
import app.request.NetworkArgumentsProvider
import app.request.RequestHelper
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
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

/** The driver's order alerts are loaded and one is chosen through the server; a refused choice is an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderAlertsTest {
    private val server = StubServer.start("stubs/seed.json", 0)
    /**
     * The session is opened directly on the server state, so requests carry a valid token without
     * a login request.
     */
    private val token = server.state().openSession(server.state().drivers[0])
    private val remote = NotificationsRemoteRepository(
        HttpClient(
            OkHttpClient(),
            lazy { app.hosts.RequestPathResolver { server.baseUrl() + it } },
            lazy {
                // Every request gets the same arguments apart from its path, with the token opened
                // above.
                object : NetworkArgumentsProvider {
                    override suspend fun arguments(path: String) =
                        ApiRequest(path, "udid", SessionToken(token), false, ApiRequest.Theme(false), "1", "00", null, null)
                }
            },
            RequestHelper(),
            lazy { object : ResponseCallback { override fun handle(response: ApiResponse, url: String) = Unit } },
        ),
    )

    init {
        // These are seeded in init, after the server exists and before the test runs, so the
        // loader sees 'all' (selected) and then 'near' (not selected).
        server.state().orderNotifications.add(alert("all", "All orders", true))
        server.state().orderNotifications.add(alert("near", "Near me", false))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun loadThenSelect() = runBlocking {
        // applyTo runs over a single LoadCommand, and toList collects everything it emits.
        val loaded = OrderNotificationHandler(lazy { NotificationsLoader(remote) })
            .applyTo(flowOf(Command.LoadCommand)).toList()
        assertEquals(Event.Notifications.Loading, loaded[0])
        val list = loaded[1] as Event.Notifications.Loaded
        assertEquals(listOf("all", "near"), list.notifications.map { it.notificationId })
        assertEquals("all", list.selectedNotification?.notificationId)

        val selector = SelectOrderNotificationHandler(lazy { NotificationSelector(remote) })
        val selected = selector.applyTo(flowOf(Command.SelectCommand(list.notifications[1]))).toList().single()
        val now = (selected as Event.Notifications.Selected).notifications.notifications
        assertEquals(listOf(false, true), now.map { it.isSelected })

        // This id is absent from the server's alerts, so the server refuses the choice.
        val gone = app.order.notifications.OrderNotification("gone", "Gone", false, null)
        val refused = selector.applyTo(flowOf(Command.SelectCommand(gone))).toList().single()
        assertTrue(refused is Event.Notifications.SelectionError)
    }

    private fun alert(id: String, title: String, selected: Boolean) = JsonObject().apply {
        addProperty("id", id)
        addProperty("title", title)
        addProperty("selected", selected)
    }
}
