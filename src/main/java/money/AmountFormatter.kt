package money

/** An amount with its currency after a [format] with two places: the number, then the currency ("%1$s %2$s"). */
class AmountFormatter(private val format: String) {
    fun format(amount: String, currency: String): String = String.format(format, amount, currency).trim()
}
