/*
 * Each function passes its arguments unchanged to the matching DateTimeFormats function and
 * returns that function's text.
 */
package intercityformat

import android.content.Context
import app.datetime.DateTimeFormats
import domain.LocaleProvider
import money.AmountFormatter
import java.text.NumberFormat
import java.util.Calendar

/** The trip form's values as app.datetime.DateTimeFormats writes them. */
fun formatDate(context: Context, calendar: Calendar, locale: LocaleProvider): String = DateTimeFormats.formatDate(context, calendar, locale)

fun formatTime(calendar: Calendar, locale: LocaleProvider): String = DateTimeFormats.formatTime(calendar, locale)

/**
 * The default string goes in as the placeholder argument.
 */
fun formatOrDefault(format: NumberFormat, value: Int?, default: String): String = DateTimeFormats.formatNumberOrPlaceholder(format, value, default)

/**
 * The amount arrives as a nullable string, not a number.
 */
fun formatPrice(formatter: AmountFormatter, context: Context, amount: String?, currency: String): String =
    DateTimeFormats.formatPriceOrDefault(formatter, context, amount, currency)
