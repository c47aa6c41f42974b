package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.priravik.R;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.ui.activities.CitySelectActivity;
import com.priravik.driver.ui.activities.MainActivity;
import com.priravik.driver.ui.activities.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubResponse;
import start.StartApp;

/**
 * Choose the working city: the settings' city item (PreferencesActivity, started here from the main screen
 * while the menu that opens it waits in src/held) opens CitySelectActivity, which lists the server's cities and
 * switches to the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("deprecation")
public class CitySelectTest {
    /** Signs in, opens the city list from the settings and taps the city named. */
    private static Activity openAndTap(StartApp app, String city) throws Exception {
        app.step("wait");
        app.step("type id:etPhone 79995556677");
        app.step("tap id:btnContinue");
        app.step("wait");
        app.step("type id:ietCode 5555");
        app.step("wait 2");
        Activity main = app.top().get();
        assertTrue(main instanceof MainActivity);
        main.startActivity(new Intent(main, PreferencesActivity.class));
        app.step("wait");
        // The settings' city row, tapped as its list does.
        PreferencesActivity settings = (PreferencesActivity) app.top().get();
        PreferenceScreen root = settings.getPreferenceScreen();
        for (int i = 0; i < root.getRootAdapter().getCount(); i++) {
            if (root.getRootAdapter().getItem(i) == settings.findPreference("city")) {
                root.onItemClick(null, null, i, 0);
            }
        }
        app.step("wait");
        assertTrue(app.top().get() instanceof CitySelectActivity);
        assertTrue(app.texts().toString(), app.texts().contains(city));
        // A list row is tapped through its list, as the touch on it would be.
        ListView list = app.top().get().findViewById(R.id.listview);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(city)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        app.step("wait");
        return main;
    }

    @Test
    public void tappedCityBecomesTheWorkingCity() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/settings-city");
        try {
            Activity main = openAndTap(app, "South city");
            assertFalse(app.top().get() instanceof CitySelectActivity);
            SharedPreferences prefs = AppPreferences.get(main);
            assertEquals("2", prefs.getString("cityid", null));
            assertEquals("South city", prefs.getString("cityname", null));
        } finally {
            app.stop();
        }
    }

    /** The server refuses the switch: its message shows, the list stays, the city is not kept. */
    @Test
    public void refusedSwitchKeepsTheList() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/settings-city-refused");
        try {
            app.server().router().get("SwitchCity", (request, state) -> StubResponse.ok(StubResponse.envelope(false, "City closed")));
            Activity main = openAndTap(app, "North city");
            assertTrue(app.top().get() instanceof CitySelectActivity);
            assertTrue(app.texts().toString(), app.texts().contains("toast: City closed"));
            assertTrue(app.top().get().findViewById(R.id.listview).isEnabled());
            assertEquals(null, AppPreferences.get(main).getString("cityname", null));
        } finally {
            app.stop();
        }
    }
}
