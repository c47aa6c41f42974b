package colors

import android.graphics.Color

/** The color a "#RRGGBB" / "#AARRGGBB" (or named) string gives; black when it gives none. */
fun String.toColor(): Int =
    try {
        Color.parseColor(trim())
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }

/** Black or white, whichever reads better on this string's color. */
fun String.toContrastColor(): Int {
    val color = toColor()
    // Perceived brightness (ITU-R BT.601 weights), 0..255.
    val brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
    return if (brightness >= 128) Color.BLACK else Color.WHITE
}
