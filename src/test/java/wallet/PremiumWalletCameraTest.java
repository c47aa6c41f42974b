/*
 * Checks that a photo comes back from the camera that was asked for. The preview camera double
 * gets a different solid frame for the back and the front camera. The test then opens the portrait
 * camera activity through newIntent, takes a photo, and decodes the JPEG file returned in the
 * result. A red centre pixel means the front camera's frame was captured. The finally block clears
 * both frames and stops the app.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.ui2.CalsavoPhotoCameraContainerActivity;

import com.priravik.feature.calsavo.premium.camera.ui.CalsavoPhotoCameraPortActivity;
import com.priravik.shared.feature.calsavo.CameraOrientation;

import device.camera.PreviewCamera;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.StartApp;

/**
 * The premium wallet's camera (its intent built by CalsavoPhotoCameraContainerActivity.Companion.newIntent, as
 * its openers would; none is built) opens the activity of the orientation asked, with the title and the photo's
 * requirements, on the camera asked (here the front one, with no switch); the photo taken comes back as a JPEG file with the photo's
 * code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumWalletCameraTest {

    @Test
    public void thePhotoOfTheCameraAskedComesBackWithItsCode() throws Exception {
        StartApp app = new StartApp();
        app.start("stubs/seed.json", "target/wallet-camera");
        try {
            for (String step : new String[] {"wait", "tap id:btnLoginByCallsign", "type id:etCallsign 501",
                    "type id:etPin 1111", "tap id:btnLogin", "wait 3"}) {
                app.step(step);
            }
            // Blue for the back camera and red for the front one, so the colour of the saved photo
            // shows which camera took it.
            PreviewCamera.pointAt(plain(Color.BLUE));
            PreviewCamera.pointFrontAt(plain(Color.RED));
            Activity opener = app.top().get();
            Intent intent = CalsavoPhotoCameraContainerActivity.Companion.newIntent(opener, "selfie", "Your selfie",
                    CameraOrientation.Portrait.INSTANCE, false, "Face fully in the frame", true);
            // Request code 5 makes the camera activity return a result, which is read from its
            // shadow below.
            opener.startActivityForResult(intent, 5);
            app.step("wait");
            Activity camera = app.top().get();
            assertTrue(camera.toString(), camera instanceof CalsavoPhotoCameraPortActivity);
            assertTrue(app.texts().toString(), app.texts().containsAll(
                    Arrays.asList("Your selfie", "Face fully in the frame")));
            // find returns null here, so the screen has no camera switch view.
            assertNull(app.find("id:photo_camera_switch"));

            app.step("tap id:photo_camera_take");
            // One tap on the shutter finishes the activity with RESULT_OK.
            assertTrue(camera.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
            Intent result = shadowOf(camera).getResultIntent();
            // The result carries back the photo code passed to newIntent.
            assertEquals("selfie", result.getStringExtra("photoCode"));
            File file = (File) result.getSerializableExtra("file");
            byte[] jpeg = Files.readAllBytes(file.toPath());
            Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
            // JPEG compression shifts colour values, so the check allows a range (red above 200,
            // blue below 50) rather than exact red.
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 50);
        } finally {
            // Clearing both frames keeps them from carrying over to later tests that use the
            // preview camera.
            PreviewCamera.pointAt(null);
            PreviewCamera.pointFrontAt(null);
            app.stop();
        }
    }

    /**
     * Builds a 64×48 ARGB_8888 bitmap filled with one colour, to be used as a camera frame.
     */
    private static Bitmap plain(int color) {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }
}
