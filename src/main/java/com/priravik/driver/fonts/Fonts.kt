package com.priravik.driver.fonts

import android.graphics.Typeface
import android.widget.TextView

/* The app's two text faces: the regular one of buttons and the medium one of labels. */

fun Array<TextView>.applyFont() {
    forEach { it.typeface = Typeface.create("sans-serif", Typeface.NORMAL) }
}

fun Array<TextView>.applyMediumFont() {
    forEach { it.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL) }
}
