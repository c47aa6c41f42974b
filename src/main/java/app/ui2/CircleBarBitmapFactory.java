/*
 * Serves as a static entry point that builds a CircleBarBitmap from the given sizes and returns
 * its rendered overlay, so callers never hold the drawer itself.
 */
package app.ui2;

import android.graphics.Bitmap;

public abstract class CircleBarBitmapFactory {

    public static final Bitmap render(int height,
                                      int width,
                                      int topPadding,
                                      int bottomPadding,
                                      int leftPadding,
                                      int rightPadding,
                                      int cornerRadius,
                                      int gap) {

        // Height comes before width, matching the constructor; swapping the two silently produces
        // a differently shaped bitmap.
        return (new CircleBarBitmap(
                height,
                width,
                topPadding,
                bottomPadding,
                leftPadding,
                rightPadding,
                cornerRadius,
                gap
        )).render();
    }
}
