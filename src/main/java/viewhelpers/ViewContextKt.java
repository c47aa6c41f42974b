/*
 * Context helpers that convert dp or sp integers to pixels and inflate a layout without a parent.
 */
package viewhelpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public abstract class ViewContextKt {
    public static final int dpToPx(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Negative inputs are returned unchanged. Otherwise, 3 dp at density 1.5 gives 4.5, which
        // roundToInt turns into 5.
        return i < 0 ? i : MathKt.roundToInt(((float) i) * context.getResources().getDisplayMetrics().density);
    }

    public static final View inflate(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // With a null parent, the layout_ attributes of the inflated root are not applied.
        return LayoutInflater.from(context).inflate(i, null);
    }

    public static final int spToPx(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return i < 0 ? i : MathKt.roundToInt(((float) i) * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
