package intercityformat

import android.content.Context
import coreui.resolveAppLocale
import coreui.toPersianDigits
import domain.LocaleProvider
import money.AmountFormatter
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar

private fun String.inDigitsOf(locale: LocaleProvider): String = if (locale.isRtl) toPersianDigits() else this

/** The date in the app's locale, in its medium form ("15 Dec 2026"). */
fun formatDate(context: Context, calendar: Calendar, locale: LocaleProvider): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM, locale.locale.resolveAppLocale()).format(calendar.time).inDigitsOf(locale)

/** Hours and minutes ("09:05"). */
fun formatTime(calendar: Calendar, locale: LocaleProvider): String =
    SimpleDateFormat("HH:mm", locale.locale.resolveAppLocale()).format(calendar.time).inDigitsOf(locale)

/** The number in [format], or [default] when there is none. */
fun formatOrDefault(format: NumberFormat, value: Int?, default: String): String = value?.let { format.format(it) } ?: default

/** The amount with its currency, or the price suffix when there is no amount. */
fun formatPrice(formatter: AmountFormatter, context: Context, amount: String?, currency: String): String =
    if (amount == null) context.getString(coreres.R.string.app_value_priceSuffix) else formatter.format(amount, currency)
