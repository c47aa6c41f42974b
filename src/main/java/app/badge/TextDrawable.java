/*
 * Renders white bold centred text inside a fixed width by height box, choosing the largest text
 * size between a minimum and a maximum that fits. The constructor fixes the bounds and calls
 * updateLayout once. updateLayout gets a size from findFittingTextSize, which binary-searches by
 * building trial layouts without ellipsis, and then builds the final layout at that size with end
 * ellipsis. Text and sizes never change after construction, so the fit is computed only once. The
 * shared TextPaint holds whatever size was set last, and each trial overwrites it.
 */
package app.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextDrawable extends Drawable {
    public static final Companion Companion = new Companion(null);
    private final int width;
    private final int height;
    private final String text;
    private final float minTextSize;
    private final float maxTextSize;
    private float fittedTextSize;
    private final int horizontalPadding;
    private final int maxLines;
    private final TextPaint paint;
    private StaticLayout layout;

    public TextDrawable(int width, int height, String text, float minTextSize, float maxTextSize, int horizontalPadding, int maxLines) {
        super();
        Intrinsics.checkNotNullParameter(text, "text");

        this.width = width;
        this.height = height;
        this.text = text;
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
        this.horizontalPadding = horizontalPadding;
        this.maxLines = maxLines;

        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.paint = textPaint;

        setBounds(0, 0, width, height);
        updateLayout();
    }

    private final StaticLayout createLayout(float textSize, boolean measuring) {
        paint.setTextSize(textSize);

        // Padding is removed from both sides; for example, width 100 with padding 10 leaves 80. If
        // the padding uses up the whole width, the full width is used instead.
        int widthConstraint = width - (horizontalPadding * 2);
        if (widthConstraint <= 0) {
            widthConstraint = width;
        }

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                text,
                0,
                text.length(),
                paint,
                widthConstraint
        );

        // maxLines also applies while measuring, so a trial never reports more than that many
        // lines.
        builder.setMaxLines(maxLines);
        // Only the final layout gets end ellipsis; measuring layouts are built without it.
        if (!measuring) {
            builder.setEllipsize(TextUtils.TruncateAt.END);
        }
        builder.setAlignment(Layout.Alignment.ALIGN_CENTER);

        return builder.build();
    }

    private final float findFittingTextSize() {
        float min = minTextSize;
        float max = maxTextSize;
        // If no trial size fits, the minimum size is returned even though it may still overflow.
        float bestSize = min;

        // The search moves in 0.5 steps. For example, with min 10 and max 20, middle is 15; if it
        // fits, min becomes 15.5, otherwise max becomes 14.5. The loop stops once the range is
        // narrower than 0.5, and if min starts above max it never runs.
        while (max - min >= 0.5f) {
            float middle = (min + max) / 2f;
            paint.setTextSize(middle);

            StaticLayout measuredLayout = createLayout(middle, true);
            if (fitsInBounds(measuredLayout)) {
                bestSize = middle;
                min = middle + 0.5f;
            } else {
                max = middle - 0.5f;
            }
        }

        return bestSize;
    }

    private final boolean fitsInBounds(StaticLayout layout) {
        // getWidth reports the width constraint given to the builder, not the widest line, so with
        // non-negative padding the height check decides the fit.
        if (layout.getWidth() > width) return false;
        if (layout.getHeight() > height) return false;
        return true;
    }

    private final void updateLayout() {
        fittedTextSize = findFittingTextSize();
        paint.setTextSize(fittedTextSize);
        // Built at the fitted size with ellipsis, this is the layout used by draw and by the
        // intrinsic size getters.
        layout = createLayout(paint.getTextSize(), false);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (getBounds().width() == 0 || getBounds().height() == 0) return;

        StaticLayout drawLayout = layout;
        if (drawLayout == null) return;

        // The layout is centred in the bounds; for example, bounds height 60 and layout height 40
        // give a top of 10.
        float top = (getBounds().height() - drawLayout.getHeight()) / 2f;
        float left = (getBounds().width() - drawLayout.getWidth()) / 2f;
        float x = getBounds().left + left;
        float y = getBounds().top + top;

        // The translate is undone in finally, so later drawing on the same canvas keeps its
        // coordinates.
        int saveCount = canvas.save();
        canvas.translate(x, y);
        try {
            drawLayout.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicHeight() {
        StaticLayout drawLayout = layout;
        // Reports the fitted layout's height. -1 is the Drawable convention for no intrinsic size
        // and applies only if no layout exists.
        return drawLayout != null ? drawLayout.getHeight() : -1;
    }

    @Override
    public int getIntrinsicWidth() {
        StaticLayout drawLayout = layout;
        return drawLayout != null ? drawLayout.getWidth() : -1;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
