package com.priravik.driver.widget.edittext.format

import android.text.InputType
import android.widget.EditText
import com.priravik.driver.widget.edittext.TextFormat

/**
 * A number: digits only, with at most two after one decimal point when [fraction] (a comma is
 * read as the point). With [trimStartZero] leading zeros are dropped, but one stays before the point.
 */
class DecimalTextFormat(editText: EditText, private val fraction: Boolean, private val trimStartZero: Boolean) :
    TextFormat(editText) {

    override fun format(text: String): String {
        val whole = StringBuilder()
        var part: StringBuilder? = null
        for (c in text) {
            when {
                c.isDigit() -> if (part == null) whole.append(c) else if (part.length < 2) part.append(c)
                (c == '.' || c == ',') && fraction && part == null -> part = StringBuilder()
            }
        }
        var integer = whole.toString()
        if (trimStartZero) {
            integer = integer.trimStart('0')
            if (integer.isEmpty() && (whole.isNotEmpty() || part != null)) integer = "0"
        }
        raw = if (part != null) "$integer.$part" else integer
        return raw
    }

    override fun setRawText(value: String) {
        editText.setText(format(value))
    }

    override fun getInputType(): Int =
        if (fraction) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
}
