/*
 * Draws a half-transparent black overlay bitmap with one transparent rounded-rectangle hole. The
 * hole is as wide as the width minus the side padding, with a 1.59:1 ratio. When its height would
 * exceed the space left by top and bottom padding, it shrinks by one factor, corner radius
 * included.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

final class RoundedBarBitmap {
    private final int width;
    private final int leftPadding;
    private final int rightPadding;
    private final int height;
    private final int topPadding;
    private final int bottomPadding;
    private final Paint backgroundPaint;
    private final Paint clearPaint;
    private final int cornerRadius;
    private final RectF bounds;

    public RoundedBarBitmap(
            int height,
            int width,
            int topPadding,
            int bottomPadding,
            int leftPadding,
            int rightPadding,
            int cornerRadius
    ) {
        this.width = width;
        this.height = height;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.cornerRadius = cornerRadius;

        Paint bg = new Paint();
        bg.setColor(android.graphics.Color.parseColor("#80000000"));
        bg.setStyle(Paint.Style.FILL);
        backgroundPaint = bg;

        Paint clear = new Paint();
        clear.setColor(android.graphics.Color.TRANSPARENT);
        clear.setStyle(Paint.Style.FILL);
        // The CLEAR transfer mode overwrites covered pixels with full transparency, which cuts the
        // hole out of the background.
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        clearPaint = clear;
        bounds = new RectF();
    }

    public final Bitmap render() {
        // Allocates a new ARGB_8888 bitmap on every call. width and height must be positive, or
        // createBitmap throws.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawRect(0f, 0f, (float) width, (float) height, backgroundPaint);

        float contentWidth = width - (rightPadding + leftPadding);
        // The cut-out keeps a 1.59:1 aspect ratio and shrinks to fit the available height.
        float contentHeight = contentWidth / 1.59f;

        float availableHeight = height - topPadding - bottomPadding;
        float radius;
        float scale;

        if (contentHeight > availableHeight) {
            // Example: width 360 with side padding 20 each gives a contentWidth of 320 and a
            // contentHeight of about 201.3. A height of 300 with top padding 60 and bottom padding
            // 40 leaves 200, so scale is about 0.994 and the hole becomes about 318 × 200. boxTop
            // is then (300 − 200)/2 + (60 − 40)/2 = 60.
            scale = availableHeight / contentHeight;
        } else {
            scale = 1f;
        }

        radius = (float) cornerRadius * scale;
        contentHeight *= scale;
        contentWidth *= scale;

        // Centred on the full height, then shifted down by half of topPadding − bottomPadding;
        // horizontal centring ignores the side padding.
        float boxTop = ((float) height - contentHeight) / 2f + (topPadding - bottomPadding) / 2f;
        float boxLeft = ((float) width - contentWidth) / 2f;
        float boxRight = boxLeft + contentWidth;

        bounds.set(boxLeft, boxTop, boxRight, boxTop + contentHeight);
        // The rounded rectangle is the only area cleared, so the dark background stays everywhere
        // outside the hole.
        canvas.drawRoundRect(bounds, radius, radius, clearPaint);

        return output;
    }
}
