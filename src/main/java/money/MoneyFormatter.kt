package money

import android.content.Context
import java.text.NumberFormat
import java.util.Currency

/** Sums as the driver reads them. */
object MoneyFormatter {
    /** [value] with two decimals in the context's locale, then the currency's symbol ("250.00 ₽"); a code Java does not know is shown as is. */
    @JvmStatic
    fun getSumWithCurrency(context: Context, value: Double, currencyCode: String?): String {
        val locale = context.resources.configuration.locales[0]
        val number = NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(value)
        if (currencyCode.isNullOrEmpty()) return number
        val symbol = runCatching { Currency.getInstance(currencyCode).getSymbol(locale) }.getOrDefault(currencyCode)
        return "$number $symbol"
    }
}
