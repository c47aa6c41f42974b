package colors

/** The color a "#RRGGBB" / "#AARRGGBB" string gives; black when it gives none. */
fun parseColor(color: String): Int = color.toColor()

/** Black or white, whichever reads better on that color. */
fun contrastTextColor(color: String): Int = color.toContrastColor()
