package profile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import start.StartApp;

/** The device's camera app: it takes a photo of the given size into the file the app asked for and answers as the camera does. */
final class Camera {
    private Camera() {
    }

    /** FileProvider keeps the photo folder it read in a static map, which outlives the test whose files folder that was. */
    static void forgetEarlierTests() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void takes(StartApp app, int width, int height) throws Exception {
        ActivityController<? extends Activity> screen = app.top();
        Activity asking = screen.get();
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
        // the camera app in front stops the screen, which starts again before it gets the photo
        screen.pause().stop();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        screen.restart();
        shadowOf(asking).receiveResult(asked.intent, Activity.RESULT_OK, null);
        screen.resume();
        app.step("wait");
    }
}
