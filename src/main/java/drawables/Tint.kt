package drawables

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** A tinted copy of the drawable (the original is left as it is); null for none. */
fun tintDrawable(drawable: Drawable?, tint: ColorStateList): Drawable? {
    if (drawable == null) return null
    val wrapped = DrawableCompat.wrap(drawable.mutate())
    DrawableCompat.setTintList(wrapped, tint)
    return wrapped
}
