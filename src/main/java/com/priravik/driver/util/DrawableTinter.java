package com.priravik.driver.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

/** Tints a drawable with the colour a theme attribute names; a null drawable or an attribute the theme lacks leaves it as it is. */
public final class DrawableTinter {
    private DrawableTinter() {
    }

    public static void tint(Drawable drawable, Context context, int colorAttr) {
        TypedValue value = new TypedValue();
        if (drawable == null || !context.getTheme().resolveAttribute(colorAttr, value, true)) {
            return;
        }
        drawable.mutate().setColorFilter(value.data, PorterDuff.Mode.SRC_IN);
    }

    /** Puts the icon at the start of the button's text, in the colour of its text. */
    public static void setIcon(TextView button, int iconRes) {
        Drawable icon = button.getContext().getDrawable(iconRes);
        if (icon != null) {
            icon.mutate().setColorFilter(button.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        }
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }
}
