// Stands in for the device's back (and front) camera, its preview stream and its still pictures (the frames a phone's camera hands a scanner):
// there is no camera hardware here. What the lens sees is a picture put in front of it (pointAt), for example a
// printed receipt's QR code; with nothing in front it sees a plain grey field. While previewing it shows the picture
// in the preview view and hands a frame to the listener every FRAME_INTERVAL_MS on the main thread, as the
// luminance (Y) plane of the camera's NV21 preview format: one byte a pixel, row by row. takePicture hands a still
// of what the lens sees (the grey field at 640x480 with nothing in front). The front camera sees what pointFrontAt put
// before it.
package device.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class PreviewCamera {
    public static final long FRAME_INTERVAL_MS = 100;
    private static final int EMPTY_WIDTH = 640;
    private static final int EMPTY_HEIGHT = 480;

    /** What the lens is pointed at; null: nothing in particular. */
    private static volatile Bitmap scene;
    /** What the front lens is pointed at; null: nothing in particular. */
    private static volatile Bitmap frontScene;

    /** Receives the preview frames. */
    public interface FrameListener {
        void onFrame(byte[] luminance, int width, int height);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView display;
    private FrameListener listener;
    private final Runnable nextFrame = this::deliverFrame;
    private final boolean front;

    private PreviewCamera(boolean front) {
        this.front = front;
    }

    /** Puts a picture in front of the camera (null takes it away). */
    public static void pointAt(Bitmap picture) {
        scene = picture;
    }

    /** Puts a picture in front of the front camera (null takes it away). */
    public static void pointFrontAt(Bitmap picture) {
        frontScene = picture;
    }

    public static PreviewCamera open() {
        return new PreviewCamera(false);
    }

    /** The front camera (true) or the back one. */
    public static PreviewCamera open(boolean front) {
        return new PreviewCamera(front);
    }

    public boolean isFront() {
        return front;
    }

    /** A still picture of what the lens sees now. */
    public Bitmap takePicture() {
        Bitmap picture = currentScene();
        if (picture != null) {
            return picture.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap empty = Bitmap.createBitmap(EMPTY_WIDTH, EMPTY_HEIGHT, Bitmap.Config.ARGB_8888);
        empty.eraseColor(Color.rgb(0x80, 0x80, 0x80));
        return empty;
    }

    private Bitmap currentScene() {
        return front ? frontScene : scene;
    }

    /** The view the preview is shown in. */
    public void setPreviewDisplay(ImageView view) {
        display = view;
    }

    public void startPreview(FrameListener frameListener) {
        stopPreview();
        listener = frameListener;
        handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
    }

    public void stopPreview() {
        handler.removeCallbacks(nextFrame);
        listener = null;
    }

    public void release() {
        stopPreview();
        display = null;
    }

    private void deliverFrame() {
        FrameListener target = listener;
        if (target == null) {
            return;
        }
        Bitmap picture = currentScene();
        int width = picture != null ? picture.getWidth() : EMPTY_WIDTH;
        int height = picture != null ? picture.getHeight() : EMPTY_HEIGHT;
        byte[] luminance = new byte[width * height];
        if (picture != null) {
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luminance[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
            }
        } else {
            java.util.Arrays.fill(luminance, (byte) 0x80);
        }
        if (display != null) {
            display.setImageBitmap(picture);
        }
        // the next frame is asked for first: the listener may stop the preview
        handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
        target.onFrame(luminance, width, height);
    }
}
