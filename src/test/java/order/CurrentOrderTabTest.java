package order;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priravik.driver.common.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.StartApp;

/**
 * From the start command: the main screen's sync (UpdateEx) brings the driver's current order, and the
 * order tab (INFO) shows it with the mission panel of its status; a taximeter order shows the taximeter's rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurrentOrderTabTest {
    private StartApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Order 501 is already the signed-in driver's (2001), as after its request (stubs/steps-tabs.txt). */
    private void signInWithOrder(String status, String taximeter) throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/order-tab");
        JsonObject order = app.server().state().orders.stream()
                .filter(o -> o.get("id").getAsInt() == 501).findFirst().get();
        order.addProperty("driverId", 2001);
        order.addProperty("status", status);
        if (taximeter != null) order.add("taximeter", JsonParser.parseString(taximeter));
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        for (int i = 0; i < 10 && app.find("id:tab_info") == null; i++) app.step("wait");
    }

    @Test
    public void orderTabShowsTheDriversCurrentOrder() throws Exception {
        signInWithOrder("WAIT", null);
        app.step("wait 2");
        app.step("tap id:tab_info");
        app.step("wait");

        assertTrue(app.texts().toString(), app.texts().containsAll(List.of(
                "Order 501", "WAIT", "1 Main st\nRailway station", "250", "Anna", "Today 12:30", "Waiting for the client")));
    }

    @Test
    public void taximeterOrderShowsDistanceAndIdleTimeAndTheTaximetersPrice() throws Exception {
        // The taximeter's running distance and idle time.
        AppState.milageMeters = 12500;
        AppState.milageExtraMeters = 500;
        AppState.idleSeconds = 180;
        signInWithOrder("DRIVE",
                "{\"MilageInfoFmt\":[\"{0} km\",\"on the way\"],\"IdleInfoFmt\":[\"{0} min\",\"idle\"],\"TaximeterPriceString\":\"312\"}");
        app.step("wait 2");
        app.step("tap id:tab_info");
        app.step("wait");

        assertTrue(app.texts().toString(), app.texts().containsAll(List.of(
                "13 km on the way\n3 min idle", "312", "On the way", "Waiting time is counted")));
    }
}
