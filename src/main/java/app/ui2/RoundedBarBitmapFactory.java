/*
 * Serves as a static entry point that builds a RoundedBarBitmap and returns its rendered overlay.
 * It takes height before width, matching the RoundedBarBitmap constructor.
 */
package app.ui2;

import android.graphics.Bitmap;

public abstract class RoundedBarBitmapFactory {

    public static final Bitmap render(
            int height,
            int width,
            int topPadding,
            int bottomPadding,
            int leftPadding,
            int rightPadding,
            int cornerRadius
    ) {
        return (new RoundedBarBitmap(height, width, topPadding, bottomPadding, leftPadding, rightPadding, cornerRadius)).render();
    }
}
