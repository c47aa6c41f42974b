package com.priravik.driver.widget.edittext

import android.text.InputType
import android.widget.EditText

/**
 * How a FormatEditText shows its text: [format] turns what was typed into what is shown, the raw
 * text is what the screen reads (the shown text without the format's own characters).
 */
open class TextFormat(protected val editText: EditText) {

    /** The raw text last formatted. */
    protected var raw: String = ""

    open fun format(text: String): String {
        raw = text
        return text
    }

    /** The cursor after formatting: the end of the text after a paste, else as far from the end as before. */
    open fun getCursorPosition(formatted: String, isPasting: Boolean): Int {
        if (isPasting) return formatted.length
        val before = editText.text?.length ?: 0
        val fromEnd = before - editText.selectionEnd.coerceIn(0, before)
        return (formatted.length - fromEnd).coerceIn(0, formatted.length)
    }

    open fun getRawText(): String = raw

    /** Shows the raw value in the format. */
    open fun setRawText(value: String) {
        editText.setText(value)
    }

    open fun getInputType(): Int = InputType.TYPE_CLASS_TEXT
}
