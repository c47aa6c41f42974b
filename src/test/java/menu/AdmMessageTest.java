/*
 * Opens AdmMessageActivity directly with an AdmMessage that carries only an id and a title. It
 * runs against a stub server where driver 1001 has an open session. The test checks that the
 * screen fills its text and date from the server, sets RESULT_OK, and that the server records the
 * driver as a reader. setUp writes the server's address and the session token into AppPreferences
 * before starting KoinSetup.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.di.KoinSetup;
import com.priravik.driver.responses.AdmMessage;
import com.priravik.driver.ui.activities.AdmMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The message screen of the older announcements: one message loaded by its id, read from then on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdmMessageTest {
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
    public void showsTheMessageOfItsId() throws Exception {
        AdmMessage item = new AdmMessage();
        item.id = "2";
        item.text = "New tariffs";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdmMessageActivity.class).putExtra("item", item);
        Activity activity = Robolectric.buildActivity(AdmMessageActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.text);
        // The text view stays empty until the answer arrives. Up to 200 rounds of 25 ms idle the
        // main looper until it has any text; the assertion below fails if it never does.
        for (int i = 0; i < 200 && text.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(text.getText().toString().startsWith("From Monday:"));
        // The date must come from the server's message, because the intent's item sets no date.
        assertEquals("10.12.2026", ((TextView) activity.findViewById(R.id.date)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The server's announcement at index 1 must list driver 1001 first in its readBy array, so
        // opening the screen marks it read for this driver.
        assertEquals(1001, server.state().announcements.get(1).getAsJsonArray("readBy").get(0).getAsInt());
    }
}
