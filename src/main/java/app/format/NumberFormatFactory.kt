package app.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/** Numbers as the server reads them: a point, no grouping, at most two decimals (1.25, 0.5, 3). */
object NumberFormatFactory {
    @JvmStatic
    fun create(): NumberFormat = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
}
