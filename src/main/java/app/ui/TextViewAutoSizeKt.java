/*
 * Sets uniform auto-sizing with a caller-given maximum, keeping the current smallest available
 * size as the minimum.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import kotlin.jvm.internal.Intrinsics;

import viewhelpers.ViewContextKt;

public abstract class TextViewAutoSizeKt {
    public static final void setAutoSizeMax(TextView textView, int maxSize) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        int[] sizes = TextViewCompat.getAutoSizeTextAvailableSizes(textView);
        Intrinsics.checkNotNullExpressionValue(sizes, "getAutoSizeTextAvailableSizes(...)");
        // Needs a non-empty size array; when that minimum is not below maxSize it drops to maxSize
        // - 1, so 14 and 12 give 11 and 12.
        int minSize = sizes[0];
        if (minSize >= maxSize) {
            minSize = maxSize - 1;
        }
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The step is one dp in pixels, and unit 0 is TypedValue.COMPLEX_UNIT_PX, so all sizes are
        // pixels.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSize, maxSize, ViewContextKt.dpToPx(context, 1), 0);
    }
}
