/*
 * Static helpers that style a field row and its root view. Every background built here is a
 * LayerDrawable whose top layer is the theme's selectable item background, with an optional tinted
 * fill underneath. showError picks the error or plain background based on whether the formatter
 * returns a message, and also sets the error text and its visibility. setActionHidden and setTitle
 * only touch the action icon and the value text.
 */
package booking;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.format.ErrorFormatter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import p1.ColorUtils;

import ui.databinding.ItemFieldBinding;
import ui.drawable.DrawableTint;
import ui.drawable.ThemeDrawables;
import ui.resource.colors.ColorIds;
import ui.resource.strings.StringIds;

public abstract class ViewUtils {
    /**
     * Passes color 0, which createBackground treats as no fill, so the result is a one-layer
     * LayerDrawable holding just the selectable background; any earlier error background is
     * replaced.
     */
    public static final void applySelectableBackground(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setBackground(createBackground(view, 0));
    }

    // Layers an optional color fill under the theme's selectable item background.
    private static final Drawable createBackground(View view, int color) {
        ArrayList arrayList = new ArrayList();
        // 0 means no fill layer. The fill is added first, so LayerDrawable draws it beneath the
        // selectable layer and press feedback stays visible over it. If DrawableTint.tint returns
        // null the fill is left out.
        if (color != 0) {
            ShapeDrawable shape = new ShapeDrawable(new RectShape());
            ColorStateList tint = ColorStateList.valueOf(color);
            Intrinsics.checkNotNullExpressionValue(tint, "valueOf(...)");
            Drawable tinted = DrawableTint.tint(shape, tint);
            if (tinted != null) {
                arrayList.add(tinted);
            }
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Resolved from the view's own context theme and added on every call, so no background
        // made here lacks it.
        arrayList.add(ThemeDrawables.getDrawableAttr(context, android.R.attr.selectableItemBackground));
        return new LayerDrawable((Drawable[]) arrayList.toArray(new Drawable[0]));
    }

    public static final void setActionHidden(ItemFieldBinding binding, Boolean bool) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        View ivAction = binding.ivAction;
        Intrinsics.checkNotNullExpressionValue(ivAction, "ivAction");
        // A null value counts as not hidden, so the icon stays visible. 8 is View.GONE, so a
        // hidden icon takes no space.
        ivAction.setVisibility((bool != null ? bool.booleanValue() : false) ? 8 : 0);
    }

    public static final void showError(ItemFieldBinding binding, ErrorFormatter formatter, int code) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        // A null message means no error. The background goes back to selectable, the text is
        // cleared, and the error view is GONE.
        String message = formatter.format(code);
        // A non-null message, even an empty one, counts as an error and gets the error background.
        if (message != null) {
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            applyErrorBackground(root);
        } else {
            ConstraintLayout root2 = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            applySelectableBackground(root2);
        }
        binding.tvError.setText(message != null ? message : "");
        TextView tvError = binding.tvError;
        Intrinsics.checkNotNullExpressionValue(tvError, "tvError");
        // 0 is View.VISIBLE, so the error view shows only while there is a message.
        tvError.setVisibility(message != null ? 0 : 8);
    }

    public static final void setTitle(ItemFieldBinding binding, String str) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        TextView textView = binding.tvValue;
        if (str == null) {
            // A null title falls back to the default label string from resources.
            str = binding.getRoot().getContext().getString(StringIds.defaultLabel);
            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
        textView.setText(str);
    }

    public static final void applyErrorBackground(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The theme's error color and 77 go through ColorUtils.p and the result becomes the fill
        // layer; if that result is 0, createBackground adds no fill.
        view.setBackground(createBackground(view, ColorUtils.p(view.getContext().getColor(ColorIds.errorColor), 77)));
    }
}
