/*
 * Draws a half-transparent black overlay bitmap with two transparent holes stacked vertically: a
 * circle above a rounded bar, separated by a gap. The circle's diameter is the width minus the
 * side padding, and the bar is equally wide with a 1.7:1 ratio. If the stack is taller than the
 * height left after top and bottom padding, every dimension is scaled down by one factor to fit.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

final class CircleBarBitmap {
    private final int width;
    private final int leftPadding;
    private final int rightPadding;
    private final int height;
    private final int topPadding;
    private final int bottomPadding;
    private final Paint backgroundPaint;
    private final Paint clearPaint;
    private final RectF bounds;
    private final int rectRadius;
    private final int gap;

    public CircleBarBitmap(int height,
                           int width,
                           int topPadding,
                           int bottomPadding,
                           int leftPadding,
                           int rightPadding,
                           int rectRadius,
                           int gap) {
        this.width = width;
        this.height = height;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.rectRadius = rectRadius;
        this.gap = gap;

        Paint bg = new Paint();
        bg.setColor(android.graphics.Color.parseColor("#80000000"));
        bg.setStyle(Paint.Style.FILL);
        backgroundPaint = bg;

        Paint clear = new Paint();
        clear.setColor(android.graphics.Color.TRANSPARENT);
        clear.setStyle(Paint.Style.FILL);
        // The CLEAR transfer mode sets the covered pixels fully transparent instead of blending,
        // which is what cuts the holes into the background.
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

        int contentWidth = width - (rightPadding + leftPadding);
        float rectHeight = contentWidth / 1.7f;
        // Circle, gap and bar are stacked vertically.
        float contentHeight = contentWidth + gap + rectHeight;

        int availableHeight = height - topPadding - bottomPadding;
        float scale;
        if (contentHeight > availableHeight) {
            // Example: width 340 with side padding 20 each gives a contentWidth of 300 and a bar
            // height of about 176.5. With a gap of 20, contentHeight is about 496.5. A height of
            // 500 with top and bottom padding of 50 each leaves 400, so scale is about 0.806 and
            // the diameter about 241.7.
            scale = (float) availableHeight / contentHeight;
        } else {
            scale = 1f;
        }

        float diameter = contentWidth * scale;
        rectHeight *= scale;
        // The corner radius and gap shrink by the same factor as the shapes, so the overlay keeps
        // its proportions.
        float rectRadius = (float) this.rectRadius * scale;
        float scaledGap = gap * scale;

        // The stack is centred on the full height, then shifted by half of topPadding − bottomPadding.
        float boxTop = ((float) height - (diameter + scaledGap + rectHeight)) / 2f + (topPadding - bottomPadding) / 2f;
        float circleRadius = diameter / 2f;
        float rectTop = boxTop + diameter + scaledGap;
        // Horizontal centring uses the whole width, so unequal left and right padding changes only
        // the size of the holes, not their position.
        float boxLeft = ((float) width - diameter) / 2f;

        // The x centre width/2 equals boxLeft + circleRadius, so the circle and the bar share one
        // vertical centre line.
        canvas.drawCircle((float) width / 2f, boxTop + circleRadius, circleRadius, clearPaint);

        bounds.set(boxLeft, rectTop, diameter + boxLeft, rectHeight + rectTop);
        canvas.drawRoundRect(bounds, rectRadius, rectRadius, clearPaint);
        return output;
    }
}
