/*
 * Tests a zone's order list against a stub server, both through OrderListActivity and through the
 * list store driven by actions. setUp opens a session for driver 1001 and writes the server's base
 * URL and token into the app preferences the app reads them from. tearDown disposes the store when
 * a test made one and stops the server. Tests change the server's JSON objects directly. await
 * polls a condition while idling the main looper, since results arrive asynchronously.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppState;
import com.priravik.feature.order_list.list.presentation.NewOrdersInfo;
import com.priravik.feature.order_list.list.presentation.OrderListArgs;
import com.priravik.feature.order_list.list.presentation.OrderListFeature.OrderListAction;
import com.priravik.feature.order_list.list.presentation.OrderListFeatureKt;
import com.priravik.feature.order_list.list.presentation.OrderListNews;
import com.priravik.feature.order_list.list.presentation.OrderListState;
import com.priravik.feature.order_list.list.presentation.OrderListType;
import com.priravik.feature.order_list.list.ui.OrderListActivity;
import com.priravik.tea.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The orders of one zone, as GetOrders answers them; new orders, search, withdrawing a request. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private StubServer server;
    private Application app;
    /**
     * Set only by open; stays null in tests that use the activity.
     */
    private Store<OrderListState, OrderListAction, OrderListNews> store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        // Requested orders are static state, cleared so requests left by an earlier test in the
        // same JVM don't carry over.
        AppState.requestedOrders.clear();
    }

    @After
    public void tearDown() {
        if (store != null) store.dispose();
        server.stop();
    }

    @Test
    public void listShowsTheZoneOrdersUnderTheZoneName() throws Exception {
        OrderListActivity activity = showCenter();
        RecyclerView list = activity.findViewById(R.id.rvOrders);
        // Measured and laid out by hand at 1080 by 1920 so that getChildAt(0) returns a bound row.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Center", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("1 Main st\nRailway station", ((TextView) list.getChildAt(0).findViewById(R.id.order_route)).getText().toString());
        assertEquals("250", ((TextView) list.getChildAt(0).findViewById(R.id.order_price)).getText().toString());
    }

    @Test
    public void theShownListFollowsTheServer() throws Exception {
        RecyclerView list = showCenter().findViewById(R.id.rvOrders);

        // Giving the first order to another driver must drop it from this driver's list on a later
        // refresh.
        server.state().orders.get(0).addProperty("driverId", 1002);

        await(() -> list.getAdapter().getItemCount() == 0);
        // Points the app at an address where nothing listens, so later refreshes fail; the loop
        // gives them 20 rounds of 25 ms real time and 200 ms of looper time.
        AppPreferences.get(app).edit().putString("host", "http://127.0.0.1:1/").commit();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNull("a refresh that fails shows no error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderThatComesInIsNewUntilTheListShowsIt() throws Exception {
        open("-12");
        await(() -> orders() == 2);
        // The first load marks no order as new.
        assertEquals(0, store.getState().getNewOrdersCount());

        // A copy of an existing order with id 503 is added, and Start reloads the list.
        JsonObject order = server.state().orders.get(0).deepCopy();
        order.addProperty("id", 503);
        server.state().orders.add(order);
        store.accept(OrderListAction.Start.INSTANCE);
        await(() -> orders() == 3);

        assertEquals(1, store.getState().getNewOrdersCount());
        // The first new position must point at order 503; clicking the new-orders indicator then
        // clears both the count and that order's new flag.
        int position = ((NewOrdersInfo.Visible) store.getState().getNewOrders()).getFirstPosition();
        assertEquals(503, store.getState().getResult().requireData().get(position).getId());
        store.accept(OrderListAction.NewOrdersClick.INSTANCE);
        assertEquals(0, store.getState().getNewOrdersCount());
        assertFalse(store.getState().getResult().requireData().get(position).isNew());
    }

    @Test
    public void searchKeepsTheOrdersWithAMatchingAddress() throws Exception {
        open("-12");
        await(() -> orders() == 2);

        // Search filters synchronously, since the counts are checked without await: "airport"
        // keeps only 502 of the two, and collapsing restores both.
        store.accept(new OrderListAction.SearchSubmitted("airport"));

        assertEquals(1, orders());
        assertEquals(502, store.getState().getResult().requireData().get(0).getId());
        store.accept(OrderListAction.SearchCollapsed.INSTANCE);
        assertEquals(2, orders());
    }

    @Test
    public void withdrawingARequestDropsItAndItsBanner() throws Exception {
        open("z1");
        await(() -> orders() == 1);
        // Driver 1001's request on 501 is recorded both on the server and in the app's map, so
        // withdrawing has something to remove on each side.
        JsonArray requests = new JsonArray();
        requests.add(1001);
        server.state().orders.get(0).add("requests", requests);
        AppState.requestedOrders.put(501L, 0L);
        store.accept(new OrderListAction.OrderDetailResult(501, "Order 501 accepted"));
        assertEquals("Order 501 accepted", store.getState().getBanner().getText());

        // Clicking the banner withdraws the request: the server's requests array must end up empty
        // and 501 must leave the app's map.
        store.accept(new OrderListAction.BannerClick(501));
        await(() -> store.getState().getBanner() == null);

        assertFalse(AppState.requestedOrders.containsKey(501L));
        assertEquals(0, server.state().orders.get(0).getAsJsonArray("requests").size());
    }

    @Test
    public void withdrawingAnOrderNeverAskedForShowsTheServerError() throws Exception {
        open("z2");
        await(() -> orders() == 1);

        // Zone z2's order 502 carries no request from this driver, so the server answers with an
        // error and the result becomes a failure carrying its message.
        store.accept(new OrderListAction.BannerClick(502));
        await(() -> store.getState().getResult() instanceof com.priravik.tea.Loadable.Failure);

        assertEquals("No such order of yours", com.priravik.tea.Loadables.errorOrNull(store.getState().getResult()).getMessage());
    }

    /** The list screen of zone z1 ("Center"), once it shows the zone's one order. */
    private OrderListActivity showCenter() throws InterruptedException {
        Intent intent = new Intent(app, OrderListActivity.class)
                .putExtra("extra_zone_info", new OrderListArgs(new OrderListArgs.OrderGroupInfo("z1", "Center", null, null, null, "z1"), null));
        // Robolectric's setup() takes the activity through create, start and resume before the
        // list is awaited.
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvOrders);
        await(() -> list.getAdapter().getItemCount() == 1);
        return activity;
    }

    private void open(String zoneId) {
        // The list type is derived from the zone id; in the seed, zone -12 holds two orders, z1
        // one and z2 one.
        store = OrderListFeatureKt.createOrderListStore(app, zoneId, null, null, null, OrderListType.Companion.from(zoneId));
        store.accept(OrderListAction.Start.INSTANCE);
    }

    private int orders() {
        // Returns -1 while the result is loading, so a wait for a count keeps waiting instead of
        // calling requireData during a load.
        return com.priravik.tea.Loadables.isLoading(store.getState().getResult()) ? -1 : store.getState().getResult().requireData().size();
    }

    /**
     * Tries up to 100 rounds, each sleeping 25 ms and advancing the main looper by 50 ms, about
     * 2.5 s in all; the final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
