/*
 * Signs in by phone, turns on the debug location setting, opens a free order from the groups list
 * and clicks the swipe button in code. It then checks that the order activity's navigation host
 * shows the map fragment with a map view, while the swipe button itself is not visible. The
 * setting is written both to preferences and to AppSoundSettings' static field. Only the static
 * field is turned back off in finally, so later tests in the same process start with it off.
 */
package mapfrag;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.common.AppSoundSettings;
import com.priravik.driver.feature.order.OrderActivity;
import com.priravik.driver.feature.order.OrderMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** The order screen's map page, opened by the swipe button's click (with the "debug_location" setting). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class OrderMapTest {

    @Test
    public void theSwipeButtonOpensTheOrdersMap() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/mapfrag-order");
        try {
            for (String step : new String[]{"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 5"}) app.step(step);
            // Set only after sign-in, once the top activity is the signed-in screen used as the
            // context here.
            AppPreferences.get(app.top().get()).edit().putBoolean("debug_location", true).commit();
            AppSoundSettings.debugLocationEnabled = true;
            // "Center" opens the group and "Today 12:30" opens the free order from it.
            for (String step : new String[]{"tap text:Center", "wait 2", "tap text:Today 12:30", "wait 2"}) app.step(step);
            // The swipe button's click, as the screen sets it (for this free order the button stays hidden: the stand-in
            // server's addresses carry no coordinates).
            app.top().get().findViewById(R.id.swipe_button_right).performClick();
            app.step("wait 2");
            Activity top = app.top().get();
            assertTrue(top instanceof OrderActivity);
            // The navigation host's child manager holds the page currently shown; its primary
            // navigation fragment is that page.
            Fragment host = ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(String.valueOf(page), page instanceof OrderMapFragment);
            assertNotNull(page.requireView().findViewById(R.id.map_view));
            // performClick runs the click listener whatever the view's visibility, which is how
            // the map opened above even though the button is hidden.
            assertTrue(top.findViewById(R.id.swipe_button_right).getVisibility() != View.VISIBLE);
        } finally {
            // Reset before stopping, so the flag is cleared even when an assertion failed.
            AppSoundSettings.debugLocationEnabled = false;
            app.stop();
        }
    }
}
