package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonObject;
import com.priravik.driver.feature.photoreview.PhotoReviewListActivity;
import com.priravik.driver.feature.photoreview.preview.PreviewPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** The profile's photo review row lists the photos the server asks for (GetPhotoReviewFiles); one taken and sent goes up (UploadPhotoReview). */
@RunWith(RobolectricTestRunner.class)
// the legacy graphics read a photo file's size without the native decoder, which needs java.io opened to it on this JVM
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h800dp")
public class PhotoReviewTest {

    @Test
    public void aPhotoTakenForTheReviewIsSent() throws Exception {
        // the screens get their own display, as on a device, so the camera screen reads the screen's rotation
        System.setProperty("robolectric.createActivityContexts", "true");
        Camera.forgetEarlierTests();
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/profile-review");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try {
            Profile.open(app);
            app.step("tap text:Photo review");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof PhotoReviewListActivity);
            assertTrue(app.texts().containsAll(java.util.List.of("Front of the car", "Back of the car")));
            app.step("tap text:Front of the car");
            Camera.takes(app, 64, 48);
            assertTrue(app.top().get() instanceof PreviewPhotoActivity);
            assertTrue(app.texts().contains("The number plate must be seen"));
            app.step("tap id:btn_send");
            app.step("wait 2");
            assertTrue(app.top().get() instanceof PhotoReviewListActivity);
            JsonObject front = app.server().state().accounts.get("2001").getAsJsonObject("reviews").getAsJsonArray("car").get(0).getAsJsonObject();
            assertEquals("InProgress", front.get("Status").getAsString());
        } finally {
            app.stop();
            System.clearProperty("robolectric.createActivityContexts");
        }
    }
}
