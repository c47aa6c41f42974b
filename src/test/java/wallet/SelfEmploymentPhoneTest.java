package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priravik.feature.self_employment.enter_phone.ui.SelfEmploymentEnterPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;

/**
 * The self-employment phone step (its opener, the held MiscNavigator, starts a flow activity that exists
 * nowhere: a plain activity hosts the step as that flow would) sends the account's phone on Confirm
 * (SelfEmploymentPhone), tells the server's word and ends the flow; a second request is refused and told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SelfEmploymentPhoneTest {

    /** The flow's activity, hosting the phone step (its first page). */
    public static class Flow extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.priravik.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new SelfEmploymentEnterPhoneFragment()).commitNow();
            }
        }
    }

    @Test
    public void confirmSendsTheAccountPhoneAndEndsTheFlow() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/wallet-self-employment");
        try {
            for (String step : new String[] {"wait", "tap id:btnLoginByCallsign", "type id:etCallsign 501",
                    "type id:etPin 1111", "tap id:btnLogin", "wait 3"}) {
                app.step(step);
            }
            app.top().get().startActivity(new Intent(app.top().get(), Flow.class));
            app.step("wait");
            assertTrue(app.texts().toString(), app.texts().contains("Your phone number"));
            app.step("tap id:confirmButton");
            app.step("wait 2");
            assertEquals("+7 999 000-11-22", app.server().state().selfEmploymentRequests.get("1001"));
            assertTrue(app.texts().toString(), app.texts().contains(
                    "toast: The request for +7 999 000-11-22 is sent: confirm it in the My Tax app"));
            assertTrue(!(app.top().get() instanceof Flow));

            app.top().get().startActivity(new Intent(app.top().get(), Flow.class));
            app.step("wait");
            app.step("tap id:confirmButton");
            app.step("wait 2");
            assertTrue(app.texts().toString(), app.texts().contains(
                    "toast: A request for +7 999 000-11-22 is already waiting"));
            assertTrue(app.top().get() instanceof Flow);
        } finally {
            app.stop();
        }
    }
}
