package drawables;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Tints drawables without touching the shared copy other views draw. */
public final class DrawableTint {
    private DrawableTint() {
    }

    /** A tinted copy of {@code drawable} in {@code tint}; null stays null. */
    public static Drawable tint(Drawable drawable, ColorStateList tint) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, tint);
        return wrapped;
    }
}
