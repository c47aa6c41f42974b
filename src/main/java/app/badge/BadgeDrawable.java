/*
 * Draws a white rounded rectangle and cuts the overlay drawable's shape out of it, so the overlay
 * shows as a transparent hole. draw isolates the work in its own layer and paints the background
 * first. It then renders the overlay, centred, into an offscreen bitmap and composites that bitmap
 * with a DST_OUT paint. Alpha and color filter changes are passed to both the background and the
 * overlay.
 */
package app.badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeDrawable extends Drawable {
    private final Drawable overlayDrawable;
    private final Paint maskPaint;
    private final MaterialShapeDrawable backgroundShape;

    public BadgeDrawable(Context context, int width, int height, Drawable badgeContent) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        overlayDrawable = badgeContent;
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps destination pixels only where the source is transparent, so opaque overlay
        // pixels erase the background beneath them.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Bounds are fixed at construction to width by height at the origin.
        setBounds(0, 0, width, height);
        // The corner radius is 16 dp; for example, at density 2.0 this is 32 px.
        float corners = dpToPx(16, context);
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
        shapeDrawable.setCornerSize(corners);
        shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        backgroundShape = shapeDrawable;
    }

    private final int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates; for example, 10 dp at density 1.75 gives 17, not 17.5.
        return (int) (dp * density);
    }

    private final Bitmap renderOverlayBitmap(Drawable overlay, Rect bounds) {
        // A new bitmap the size of the full bounds is allocated on every call.
        Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        int targetWidth = overlay.getIntrinsicWidth();
        // A drawable reporting no intrinsic size (0 or less) gets half of the bounds in that
        // dimension.
        if (targetWidth <= 0) {
            targetWidth = bounds.width() / 2;
        }

        int targetHeight = overlay.getIntrinsicHeight();
        if (targetHeight <= 0) {
            targetHeight = bounds.height() / 2;
        }

        // Centring works like this: for bounds 100 wide and an overlay 40 wide, left is 30, so the
        // overlay spans 30 to 70. An overlay larger than the bounds gets a negative offset and is
        // clipped by the bitmap.
        int left = (bounds.width() - targetWidth) / 2;
        int top = (bounds.height() - targetHeight) / 2;

        // This overwrites the overlay drawable's own bounds.
        overlay.setBounds(left, top, left + targetWidth, top + targetHeight);
        overlay.draw(canvas);

        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // Zero-size bounds draw nothing, which also avoids asking createBitmap for a zero-sized
        // bitmap, which it rejects.
        if (getBounds().width() == 0 || getBounds().height() == 0) return;

        // The separate layer makes DST_OUT erase only the background drawn inside it, not what the
        // canvas already held.
        int saveCount = canvas.saveLayer(
                getBounds().left,
                getBounds().top,
                getBounds().right,
                getBounds().bottom,
                null
        );
        try {
            backgroundShape.setBounds(getBounds());
            backgroundShape.draw(canvas);

            Drawable overlay = overlayDrawable;
            // Without an overlay only the plain rounded background shows; the finally block still
            // restores the layer.
            if (overlay == null) return;

            Bitmap overlayBitmap = renderOverlayBitmap(
                    overlay,
                    new Rect(0, 0, getBounds().width(), getBounds().height())
            );
            // The bitmap was rendered in local coordinates starting at 0,0, so it is placed at the
            // bounds' top-left corner.
            canvas.drawBitmap(overlayBitmap, getBounds().left, getBounds().top, maskPaint);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundShape.setAlpha(alpha);
        if (overlayDrawable != null) {
            overlayDrawable.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundShape.setColorFilter(colorFilter);
        if (overlayDrawable != null) {
            overlayDrawable.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
