/*
 * Holds a phone number split into a prefix code and a local part of an expected length, built from
 * a list item and printed back as code plus number.
 */
package com.priravik.driver.domain.model

data class PhoneNumber(
    val number: String,
    val code: String = "",
    val limit: Int = 0
) {

    /**
     * A blank number prints as an empty string, ignoring the code; e.g. code "7" and number "123"
     * print "7123".
     */
    override fun toString(): String = kotlin.run {
        val phone: String? = number.takeIf(String::isNotBlank)
        phone?.let { code + it }
    } ?: ""


    companion object {
        fun createFrom(item: SimpleListItem): PhoneNumber {
            val number = item.subTitle!!
            var code = ""
            var limit = 0
            if (!item.value.isNullOrEmpty()) {
                // A value without exactly one pipe is ignored, leaving code "" and limit 0; a
                // non-numeric limit throws NumberFormatException.
                item.value!!.split("|").takeIf { it.size == 2 }?.let { s ->
                    code = s[0]
                    limit = s[1].toInt()
                }
            } else {
                // Without a "code|limit" value the whole subtitle is the number
                return PhoneNumber(number)
            }

            // Strips the code only when exactly limit characters remain, else the number becomes
            // ""; e.g. code "7", limit 3 and subtitle "7123" give "123".
            return PhoneNumber(
                if (number.startsWith(code) && number.length - code.length == limit) number.substring(
                    code.length,
                    number.length
                ) else "",
                code,
                limit
            )

        }
    }
}
