package com.priravik.driver.widget.palette

import android.graphics.Color

/** The text colors of option rows: the name, a set value, a value not set yet. */
class DefaultColorPalette(val nameColor: Int, val valueColor: Int, val emptyValueColor: Int) {
    companion object {
        @JvmField
        val PALETTE = DefaultColorPalette(Color.parseColor("#DE000000"), Color.parseColor("#FF1976D2"), Color.parseColor("#8A000000"))
    }
}
