package numbers

/** Writes every digit of a text (Persian, Arabic-Indic or ASCII) as an ASCII digit; other characters pass through. */
class NumberConverter {
    fun convert(text: String): String = buildString {
        text.forEach { c -> append(if (Character.isDigit(c)) Character.forDigit(Character.digit(c, 10), 10) else c) }
    }
}
