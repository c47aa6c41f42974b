/*
 * Opens MoneyTransferToDriverActivity directly against a stub server with driver 1001 signed in.
 * The test first tries to send without a login, then sends 50 to login 13. waitFor idles the main
 * looper until a condition holds, so each step waits for the server's answer before the next one.
 * ShadowToast reports the last toast shown.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.feature.moneytransfer.MoneyTransferToDriverActivity;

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

/** Money goes from the driver's balance to another driver of the organization, named by login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyTransferTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start("stubs/seed.json", 0);
        String token = server.state().openSession(server.state().driver(1001));
        AppPreferences.get(app).edit().putString("host", server.baseUrl()).putString("token", token).commit();
        KoinSetup.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsTheSumToTheDriverOfThatLoginAfterAskingForTheLogin() throws Exception {
        MoneyTransferToDriverActivity activity = Robolectric.buildActivity(MoneyTransferToDriverActivity.class).setup().get();
        Spinner organizations = activity.findViewById(R.id.organizations);
        // The organization spinner fills from the server; the test waits for exactly one entry
        // before it acts.
        waitFor(() -> organizations.getAdapter().getCount() == 1);

        activity.findViewById(R.id.send).performClick();
        // An empty login is refused with a toast, and the send button stays enabled for another
        // try.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Enter the driver's login", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.send).isEnabled());

        ((EditText) activity.findViewById(R.id.login)).setText("13");
        ((EditText) activity.findViewById(R.id.data)).setText("50");
        activity.findViewById(R.id.send).performClick();
        // A successful transfer finishes the activity, so the wait ends once isFinishing turns
        // true.
        waitFor(activity::isFinishing);
        assertEquals("50 $ sent to 13", ShadowToast.getTextOfLatestToast());
        // The sum moves between balances: the sender's account 1001 ends at 150 and the receiving
        // account 3001 at 50.
        assertEquals("150", server.state().accounts.get("1001").get("balance").getAsString());
        assertEquals("50", server.state().accounts.get("3001").get("balance").getAsString());
    }

    /**
     * Up to 200 rounds of 25 ms, idling the main looper after each sleep so UI callbacks run. It
     * asserts with "timed out" if the condition never became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
