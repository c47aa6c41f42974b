package reg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.priravik.feature.registration.RegistrationFlowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The registration flow, opened with its launch extras once the app has started, lists the places of the
 * country (the seed's Russia: North and South city, not Thailand's East city); a picked place opens the document form
 * with the country's first document type, whose filled fields end the flow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationFlowTest {
    private final StartApp app = new StartApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aPickedPlaceOpensTheDocumentFormAndTheApplicationEndsTheFlow() throws Exception {
        app.start("stubs/seed.json", "target/reg-flow");
        app.step("wait");
        Activity top = app.top().get();
        top.startActivity(new Intent(top, RegistrationFlowActivity.class)
                .putExtra("selectedCountryCode", "RU")
                .putExtra("countryName", "Russia")
                .putExtra("registrationToken", "reg-1")
                .putExtra("phone", "79997770011")
                .putExtra("longCode", "lc-1"));
        app.step("wait 2");
        assertTrue(app.top().get() instanceof RegistrationFlowActivity);
        assertTrue(app.texts().contains("South city"));
        assertFalse(app.texts().contains("East city"));

        app.step("tap text:South city");
        app.step("wait 2");
        assertTrue(app.texts().contains("Passport"));
        for (String step : new String[] {"type id:document_series_input 4510", "type id:document_number_input 123456",
                "type id:document_issuer_input Police", "type id:document_issue_date_input 01.02.2015",
                "type id:document_birth_date_input 03.04.1990", "tap id:document_continue", "wait 2"}) {
            app.step(step);
        }
        assertTrue(app.texts().contains("Your application is sent"));
    }
}
