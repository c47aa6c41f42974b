package profile;

import static org.junit.Assert.assertTrue;

import com.priravik.driver.feature.driverinfo.DriverInfoActivity;

import start.StartApp;

/** The started app with driver 2001 (stubs/seed.json) signed in by phone, on the profile: menu tab, then Profile. */
final class Profile {
    private Profile() {
    }

    static void open(StartApp app) throws Exception {
        for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait", "type id:ietCode 5555", "wait 3"}) {
            app.step(step);
        }
        // the sign-in may take longer on a busy machine
        for (int i = 0; i < 10 && app.find("id:tab_menu") == null; i++) {
            app.step("wait");
        }
        app.step("tap id:tab_menu");
        app.step("wait 2");
        app.step("tap text:Profile");
        app.step("wait 2");
        assertTrue(app.top().get() instanceof DriverInfoActivity);
    }
}
