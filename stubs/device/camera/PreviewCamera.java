// Stands in for the device's back camera and its preview stream (the frames a phone's camera hands a scanner):
// there is no camera hardware here. What the lens sees is a picture put in front of it (pointAt), for example a
// printed receipt's QR code; with nothing in front it sees a plain grey field. While previewing it shows the picture
// in the preview view and hands a frame to the listener every FRAME_INTERVAL_MS on the main thread, as the
// luminance (Y) plane of the camera's NV21 preview format: one byte a pixel, row by row.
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

    /** Receives the preview frames. */
    public interface FrameListener {
        void onFrame(byte[] luminance, int width, int height);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView display;
    private FrameListener listener;
    private final Runnable nextFrame = this::deliverFrame;

    private PreviewCamera() {
    }

    /** Puts a picture in front of the camera (null takes it away). */
    public static void pointAt(Bitmap picture) {
        scene = picture;
    }

    public static PreviewCamera open() {
        return new PreviewCamera();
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
        Bitmap picture = scene;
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
