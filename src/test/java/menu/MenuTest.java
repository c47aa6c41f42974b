/*
 * Signs in through StartApp with the scripted phone and code and opens the menu tab. It then taps
 * menu entries by their text and checks the top activity and its texts after each one. signIn
 * returns the running app, and each test stops it in finally. A back step returns to the menu
 * between entries.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priravik.driver.feature.driverinfo.DriverInfoActivity;
import com.priravik.driver.feature.funds.ReplenishActivity;
import com.priravik.driver.feature.organization.OrganizationListActivity;
import com.priravik.driver.ui.activities.MainActivity;
import com.priravik.driver.ui.activities.WebViewActivity;
import com.quararo.login.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** The menu tab's items and the exit open their screens from the start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    /**
     * Every command runs in this order: the phone must be typed before Continue, and the code only
     * after the next screen has loaded.
     */
    private StartApp signIn(String out) throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", out);
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        app.step("wait 3");
        app.step("tap id:tab_menu");
        app.step("wait 2");
        return app;
    }

    @Test
    public void menuOpensTheProfileTheOrganizationsAndLogsOut() throws Exception {
        StartApp app = signIn("target/menu-menu");
        try {
            // a group's name is no item: tapping it keeps the menu
            app.step("tap text:Account");
            assertTrue(app.top().get() instanceof MainActivity && app.texts().contains("Profile"));
            app.step("tap text:Profile");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof DriverInfoActivity);
            assertTrue(app.texts().contains("Skoda Octavia A123BC"));
            app.step("back");
            app.step("tap text:Organizations");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof OrganizationListActivity);
            assertTrue(app.texts().contains("East city"));
            app.step("back");
            app.step("tap text:Exit");
            app.step("wait 2");
            // Exit ends with the login module's StartActivity on top.
            assertTrue(app.top().get() instanceof StartActivity);
        } finally {
            app.stop();
        }
    }

    @Test
    public void addingFundsAsksForTheSumThenOpensThePaymentPage() throws Exception {
        StartApp app = signIn("target/menu-funds");
        try {
            app.step("tap text:Add funds");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof ReplenishActivity);
            app.step("tap text:New card");
            app.step("tap id:buttonSend");
            app.step("wait");
            // Sending with no sum shows a toast and opens nothing. The expected text is read from
            // the SpecifySumm resource through the activity, so it follows the app's strings.
            assertTrue(app.texts().contains("toast: " + app.top().get().getString(com.priravik.R.string.SpecifySumm)));
            app.step("type id:editTextSum 50");
            app.step("tap id:buttonSend");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof WebViewActivity);
            // Paying with a sum must add exactly one card binding to the server's account 2001.
            assertEquals(1, app.server().state().accounts.get("2001").getAsJsonArray("bindings").size());
        } finally {
            app.stop();
        }
    }
}
