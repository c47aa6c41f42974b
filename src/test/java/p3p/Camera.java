package p3p;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;

import start.StartApp;

/** The device's camera app: it takes a photo of the given size into the file the app asked for and answers as the camera does. */
final class Camera {
    private Camera() {
    }

    static void takes(StartApp app, int width, int height) throws Exception {
        Activity asking = app.top().get();
        // the camera app is the one asked last; the screens started for a result before it are passed over
        ShadowActivity.IntentForResult asked = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(asking).getNextStartedActivityForResult()) != null; ) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) {
                asked = next;
            }
        }
        assertNotNull("the camera was not asked", asked);
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(new File(asking.getFilesDir(), "photos"), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(asking).receiveResult(asked.intent, Activity.RESULT_OK, null);
        app.step("wait");
    }
}
