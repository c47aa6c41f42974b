@file:JvmName("DrawableTintKt")

package graphics

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** A copy of this drawable tinted with [tint]; null stays null. */
fun Drawable?.tinted(tint: ColorStateList): Drawable? =
    this?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTintList(this, tint) } }
