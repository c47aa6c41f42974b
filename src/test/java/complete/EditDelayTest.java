package complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.priravik.driver.ui.activities.EditDelayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * From the start command (stubs/steps-delay.txt): while the driver drives to the client, the order tab's
 * status opens the arrival time's edit (EditDelayActivity), prefilled with the first delay the sync offers; the
 * minutes are added to the order's wait (GetAddPrices, SetAddPrices); no minutes are refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditDelayTest {
    private StartApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void theArrivalTimeIsExtended() throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/complete-delay");
        JsonObject order = app.server().state().orders.stream().filter(o -> o.get("id").getAsInt() == 501).findFirst().get();
        order.addProperty("driverId", 2001);
        order.addProperty("status", "ACCEPTED");
        for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                "type id:ietCode 5555"}) {
            app.step(step);
        }
        for (int i = 0; i < 10 && app.find("id:tab_info") == null; i++) app.step("wait");
        app.step("tap id:tab_info");
        app.step("wait");
        app.step("tap text:ACCEPTED");
        app.step("wait");
        assertTrue(app.texts().toString(), app.texts().contains("5"));

        app.step("type id:delay");
        app.step("tap id:extend");
        assertTrue(app.texts().toString(), app.texts().contains("toast: Specify the time"));

        app.step("type id:delay 10");
        app.step("tap id:extend");
        app.step("wait 2");
        assertEquals(10, order.getAsJsonObject("addPrices").get("wait").getAsInt());
        assertFalse(app.top().get() instanceof EditDelayActivity);
    }
}
