package p1g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.priravik.R;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.ui.activities.CitySelectActivity;
import com.priravik.driver.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * Choose the working city (P1.20): the settings open CitySelectActivity (here started from the main screen, as
 * the settings screen would), which lists the server's cities and switches to the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CitySelectTest {
    @Test
    public void tappedCityBecomesTheWorkingCity() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/p1g-city");
        try {
            app.step("wait");
            app.step("type id:etPhone 79995556677");
            app.step("tap id:btnContinue");
            app.step("wait");
            app.step("type id:ietCode 5555");
            app.step("wait 2");
            Activity main = app.top().get();
            assertTrue(main instanceof MainActivity);
            main.startActivity(new Intent(main, CitySelectActivity.class));
            app.step("wait");
            assertTrue(app.texts().toString(), app.texts().contains("South city"));

            // A list row is tapped through its list, as the touch on it would be.
            ListView list = app.top().get().findViewById(R.id.listview);
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).toString().equals("South city")) {
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
            app.step("wait");
            assertTrue(app.top().get() instanceof MainActivity);
            SharedPreferences prefs = AppPreferences.get(main);
            assertEquals("2", prefs.getString("cityid", null));
            assertEquals("South city", prefs.getString("cityname", null));
        } finally {
            app.stop();
        }
    }
}
