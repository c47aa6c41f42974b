/*
 * Opens the rating screen through the full app, with account 2001's rating either set from a JSON
 * string or left as seeded. openRating puts the parsed array into the stub state's ratings before
 * signing in, so the screen finds it on open; with null it adds nothing. One test checks that the
 * total and each row's label and value are shown. The other checks that the app falls back to the
 * profile screen with a toast.
 */
package profile;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.priravik.driver.feature.driverinfo.DriverInfoActivity;
import com.priravik.driver.ui.activities.ProfileDetailsRatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** The profile's rating row shows the server's rating (DriverRating): the total, the gains and the losses; without one the screen closes with the server's word. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverRatingTest {

    private StartApp openRating(String out, String rating) throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", out);
        if (rating != null) {
            // The string is lenient JSON with unquoted keys, which Gson's JsonParser accepts. It
            // must be an array, or getAsJsonArray throws.
            app.server().state().ratings.put("2001", JsonParser.parseString(rating).getAsJsonArray());
        }
        Profile.open(app);
        app.step("tap text:Rating");
        app.step("wait 2");
        return app;
    }

    @Test
    public void showsTheServersRating() throws Exception {
        StartApp app = openRating("target/profile-rating", "[{key:TOTAL_RANG, label:Rating, value:'0.91', sign:'0'},"
                + "{key:ACCEPT, label:'Orders accepted', value:'+5', sign:'1'}, {key:REFUSE, label:'Orders refused', value:'-2', sign:'-1'}]");
        try {
            assertTrue(app.top().get() instanceof ProfileDetailsRatingActivity);
            assertTrue(app.texts().contains("0.91"));
            assertTrue(app.texts().containsAll(java.util.List.of("Orders accepted", "+5", "Orders refused", "-2")));
        } finally {
            app.stop();
        }
    }

    @Test
    public void withoutARatingTheScreenCloses() throws Exception {
        StartApp app = openRating("target/profile-rating-none", null);
        try {
            assertTrue(app.top().get() instanceof DriverInfoActivity);
            assertTrue(app.texts().contains("toast: No rating yet"));
        } finally {
            app.stop();
        }
    }
}
