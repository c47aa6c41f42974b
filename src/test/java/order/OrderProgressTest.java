package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * From the start command (stubs/steps-complete.txt): the order tab's mission panels move the driver's order on,
 * arrived (state in-start-point) then the drive (StartDrive), and the tab shows the panel of each new status.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderProgressTest {
    private StartApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void arrivedThenDriveFromTheOrderTab() throws Exception {
        app = new StartApp();
        app.start("stubs/seed.json", "target/order-progress");
        JsonObject order = app.server().state().orders.stream()
                .filter(o -> o.get("id").getAsInt() == 501).findFirst().get();
        // Order 501 as after its request and accept (stubs/steps-tabs.txt).
        order.addProperty("driverId", 2001);
        order.addProperty("status", "ACCEPTED");
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        for (int i = 0; i < 10 && app.find("id:tab_info") == null; i++) app.step("wait");
        app.step("tap id:tab_info");
        app.step("wait");
        assertTrue(app.texts().toString(), app.texts().contains("Drive to the client"));

        app.step("tap text:Arrived");
        app.step("wait 2");
        assertEquals("in-start-point", order.get("status").getAsString());
        assertTrue(app.texts().toString(), app.texts().contains("Waiting for the client"));

        app.step("tap text:Start the drive");
        app.step("wait 2");
        assertEquals("DRIVE", order.get("status").getAsString());
        assertTrue(app.texts().toString(), app.texts().contains("On the way"));
    }
}
