/*
 * Tests the tax id screen on its own, without the app's start flow. setUp starts a stub server
 * from seed data, opens a session for driver 1001, writes host and token into AppPreferences, and
 * only then starts Koin. The test builds the activity directly, drives its views, and polls with
 * waitFor, which sleeps and drains the main looper until a condition holds. tearDown stops the
 * server after each test.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.feature.driverinfo.changeinn.ChangeInnActivity;
import com.priravik.driver.widget.edittext.FormatEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** The tax id is read from the profile and saved once it is a new number of the full length. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangeInnTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        // Koin is started after the preferences are committed, so objects it builds can read the
        // stub server's host and token.
        KoinSetup.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savesANewTaxIdOfTheFullLength() throws Exception {
        ChangeInnActivity activity = Robolectric.buildActivity(ChangeInnActivity.class).setup().get();
        View root = activity.findViewById(R.id.inn_root);
        // Checks wait until the root view is visible, because the screen fills itself from the
        // server first.
        waitFor(() -> root.getVisibility() == View.VISIBLE);
        View save = activity.findViewById(R.id.save_inn_view);
        // The screen opens with the tax id switch off and save disabled.
        assertFalse(((CompoundButton) activity.findViewById(R.id.enable_inn_view)).isChecked());
        assertFalse(save.isEnabled());

        activity.findViewById(R.id.enable_inn_container).performClick();
        FormatEditText number = activity.findViewById(R.id.inn_number_view);
        // Eleven digits keep save disabled and twelve enable it: twelve is the full length here.
        number.setText("12345678901");
        assertFalse(save.isEnabled());
        number.setText("123456789012");
        assertTrue(save.isEnabled());

        save.performClick();
        // Saving finishes the activity. The toast and the inn stored for account 1001 then show
        // the number went through.
        waitFor(activity::isFinishing);
        assertEquals("Tax id 123456789012 saved", ShadowToast.getTextOfLatestToast());
        assertEquals("123456789012", server.state().accounts.get("1001").get("inn").getAsString());
    }

    /**
     * Polls at most 200 times, 25 ms apart (about 5 seconds), idling the main looper each time so
     * posted work runs on this thread. If the condition is still false, the final assert fails
     * with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
