package formatting

/** A count as shown in titles and badges: the number, or "99+" above 99. */
class CountFormatter {
    fun format(count: Int): String = if (count > MAX) "$MAX+" else count.toString()

    private companion object {
        const val MAX = 99
    }
}
