package p2s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.orderlist.OrderListFragment;
import com.priravik.driver.feature.orderlist.OrderListViewModel;
import com.priravik.driver.feature.orderlist.OrderListViewModelFactory;
import com.priravik.driver.responses.ZoneGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** P2.9: the orders of one zone, as GetOrders answers them; new orders, search, withdrawing a request. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private StubServer server;
    private AppCompatActivity activity;
    private OrderListViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        AppState.requestedOrders.clear();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        viewModel = new ViewModelProvider(activity, OrderListViewModelFactory.INSTANCE).get(OrderListViewModel.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsTheZoneOrdersUnderTheZoneName() throws Exception {
        open("z1", "Center");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderListFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rvOrders);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Center", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("1 Main st\nRailway station", ((TextView) list.getChildAt(0).findViewById(R.id.order_route)).getText().toString());
        assertEquals("250", ((TextView) list.getChildAt(0).findViewById(R.id.order_price)).getText().toString());
    }

    @Test
    public void anOrderThatComesInIsNewUntilTheListShowsIt() throws Exception {
        open("-12", "All orders");
        await(() -> viewModel.getOrders().getValue().size() == 2);
        assertEquals(0, (int) viewModel.getNewOrdersCount().getValue());

        JsonObject order = server.state().orders.get(0).deepCopy();
        order.addProperty("id", 503);
        server.state().orders.add(order);
        viewModel.loadOrders();
        await(() -> viewModel.getOrders().getValue().size() == 3);

        assertEquals(1, (int) viewModel.getNewOrdersCount().getValue());
        int position = viewModel.getUpdatedPosition().getValue();
        assertEquals(503, viewModel.getOrders().getValue().get(position).getId());
        assertTrue(viewModel.shouldUpdatePosition(position));
        assertFalse(viewModel.shouldUpdatePosition(position));
        assertEquals(0, (int) viewModel.getNewOrdersCount().getValue());
    }

    @Test
    public void searchKeepsTheOrdersWithAMatchingAddress() throws Exception {
        open("-12", "All orders");
        await(() -> viewModel.getOrders().getValue().size() == 2);

        viewModel.search("airport");

        assertEquals(1, viewModel.getOrders().getValue().size());
        assertEquals(502, viewModel.getOrders().getValue().get(0).getId());
        assertTrue(viewModel.isPreviewMode());
    }

    @Test
    public void withdrawingARequestDropsItAndShowsTheServerMessage() throws Exception {
        open("z1", "Center");
        JsonArray requests = new JsonArray();
        requests.add(1001);
        server.state().orders.get(0).add("requests", requests);
        AppState.requestedOrders.put(501L, 0L);

        viewModel.cancelOrderRequest(501);
        await(() -> viewModel.getMessage().getValue() != null);

        assertEquals("Request for order 501 withdrawn", viewModel.getMessage().getValue());
        assertFalse(AppState.requestedOrders.containsKey(501L));
    }

    @Test
    public void withdrawingAnOrderNeverAskedForShowsTheServerError() throws Exception {
        open("z2", "Station");

        viewModel.cancelOrderRequest(502);
        await(() -> viewModel.getError().getValue() != null);

        assertEquals("No such order of yours", viewModel.getError().getValue().getMessage());
    }

    private void open(String id, String name) {
        ZoneGroup.ZoneItem item = new ZoneGroup.ZoneItem();
        item.id = id;
        item.name = name;
        ZoneGroup.ZoneInfo info = new ZoneGroup.ZoneInfo();
        info.setItem(item);
        viewModel.setZoneInfo(info);
        viewModel.onScreenStart();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
