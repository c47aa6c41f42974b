package com.priravik.driver.widget.edittext

/** The formats of a FormatEditText, by the id of its formatType attribute. */
sealed class FormatType(val id: Int) {
    object Text : FormatType(0)
    object IntegerNumber : FormatType(1)
    object Amount : FormatType(2)
    object Card : FormatType(3)
    object Mask : FormatType(4)

    companion object {
        /** Null for an id no format has. */
        fun fromId(id: Int): FormatType? = listOf(Text, IntegerNumber, Amount, Card, Mask).firstOrNull { it.id == id }
    }
}
