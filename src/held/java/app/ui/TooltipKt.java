/*
 * Builds and shows a tooltip anchored to a view: a centered MaterialTextView on a tinted
 * background drawable becomes the content, and the same background color tints the arrow. The
 * built tooltip is returned even when show() throws.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import compat.ContextResources;

import drawables.DrawableTint;

import kotlin.jvm.internal.Intrinsics;

import stdlib.Result;
import stdlib.ResultKt;
import kotlin.Unit;

import theme.ThemeColors;

import app.ui.Tooltip;

import viewhelpers.ViewContextKt;

public abstract class TooltipKt {
    public static final Tooltip showTooltip(View view, String str, int gravity) {
        Intrinsics.checkNotNullParameter(view, "anchor");
        Intrinsics.checkNotNullParameter(str, "text");
        Context context = view.getContext();
        int color = context.getColor(ThemeColors.tooltipBackground);
        int color2 = context.getColor(ThemeColors.tooltipText);
        MaterialTextView label = new MaterialTextView(context);
        // 17 is Gravity.CENTER, centering the text inside the label.
        label.setGravity(17);
        label.setTextColor(color2);
        Intrinsics.checkNotNull(context);
        Drawable background = ContextResources.getDrawable(context, DrawableIds.tooltipBackground);
        ColorStateList valueOf = ColorStateList.valueOf(color);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
        label.setBackground(DrawableTint.tint(background, valueOf));
        // Arrow and margin sizes are given in dp and converted to pixels: 10dp high, 20dp wide,
        // zero margin; the builder is told not to dismiss on inside touch and to dismiss on
        // outside touch.
        Tooltip tooltip = new Tooltip.Builder(context).anchorView(view).contentView(label).text(str).gravity(gravity).arrowHeight(ViewContextKt.dpToPx(context, 10)).arrowWidth(ViewContextKt.dpToPx(context, 20)).margin(ViewContextKt.dpToPx(context, 0)).dismissOnInsideTouch(false).transparentOverlay(true).dismissOnOutsideTouch(true).arrowColor(color).textColor(color2).build();
        try {
            Result.Companion companion = Result.Companion;
            tooltip.show();
            Result.b(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            // A failure from show() is wrapped by createFailure and discarded, so the caller still
            // receives the tooltip.
            Result.b(ResultKt.createFailure(th));
        }
        Intrinsics.checkNotNull(tooltip);
        return tooltip;
    }

    public static Tooltip showTooltip$default(View view, String str, int gravity, int mask, Object marker) {
        if ((mask & 4) != 0) {
            // Bit 4 of mask marks gravity as omitted; it then defaults to 48, Gravity.TOP.
            gravity = 48;
        }
        return showTooltip(view, str, gravity);
    }
}
