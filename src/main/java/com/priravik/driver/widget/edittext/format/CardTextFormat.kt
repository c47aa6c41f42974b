package com.priravik.driver.widget.edittext.format

import android.text.InputType
import android.widget.EditText
import com.priravik.driver.widget.edittext.TextFormat

/** A card number: up to 16 digits shown in groups of four; the raw text is the digits. */
class CardTextFormat(editText: EditText) : TextFormat(editText) {

    override fun format(text: String): String {
        raw = text.filter { it.isDigit() }.take(16)
        return raw.chunked(4).joinToString(" ")
    }

    override fun setRawText(value: String) {
        editText.setText(format(value))
    }

    override fun getInputType(): Int = InputType.TYPE_CLASS_NUMBER
}
