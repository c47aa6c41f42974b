package com.priravik.driver.feature.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable drawn into a bitmap of its own size; null when there is no such drawable. */
fun Context.bitmapFromDrawable(@DrawableRes id: Int): Bitmap? {
    val drawable = ContextCompat.getDrawable(this, id) ?: return null
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    return bitmap
}
