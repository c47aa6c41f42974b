package profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.priravik.driver.feature.photoreview.preview.PreviewPhotoActivity;
import com.priravik.driver.feature.takephoto.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/** Taking a review's photo asks for the camera first, takes a photo too small again, and hands a large enough one to the preview. */
@RunWith(RobolectricTestRunner.class)
// the legacy graphics read a photo file's size without the native decoder, which needs java.io opened to it on this JVM
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h800dp")
public class TakePhotoTest {

    @Test
    public void asksForTheCameraAndRetakesATooSmallPhoto() throws Exception {
        // the screens get their own display, as on a device, so the camera screen reads the screen's rotation
        System.setProperty("robolectric.createActivityContexts", "true");
        Camera.forgetEarlierTests();
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/profile-photo");
        try {
            Profile.open(app);
            app.step("tap text:Photo review");
            app.step("wait 2");
            app.step("tap text:Back of the car");
            app.step("wait");
            assertTrue(app.top().get() instanceof TakePhotoActivity);
            assertTrue(app.texts().contains("The app needs the camera to take the photo"));
            app.step("tap text:Allow the camera");
            app.step("allow");
            app.step("wait");
            Camera.takes(app, 32, 24);
            assertTrue(app.top().get() instanceof TakePhotoActivity);
            assertTrue(app.texts().contains("toast: The photo must be at least 64 × 48"));
            Camera.takes(app, 48, 64);
            assertTrue(app.top().get() instanceof PreviewPhotoActivity);
            assertNotNull(((ImageView) app.find("id:photo_preview")).getDrawable());
        } finally {
            app.stop();
            System.clearProperty("robolectric.createActivityContexts");
        }
    }
}
