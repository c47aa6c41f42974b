package com.priravik.driver.widget.edittext.format

import android.text.InputType
import android.widget.EditText
import com.priravik.driver.widget.edittext.TextFormat

/**
 * Digits laid into the mask given as the field's hint, where each '_' or '#' takes one digit,
 * e.g. "+7 (___) ___-__-__"; the raw text is the digits. Without a hint the digits are shown as typed.
 */
class MaskTextFormat(editText: EditText) : TextFormat(editText) {

    override fun format(text: String): String {
        val mask = editText.hint?.toString().orEmpty()
        val places = mask.count { it == '_' || it == '#' }
        val typed = text.filter { it.isDigit() }
        // Typing into a shown mask repeats the mask's own digits in front: drop them.
        val lead = mask.takeWhile { it != '_' && it != '#' }
        val fixed = lead.filter { it.isDigit() }
        val digits = (if ((typed.length > places || text.startsWith(lead)) && typed.startsWith(fixed)) typed.substring(fixed.length) else typed)
        raw = if (places > 0) digits.take(places) else digits
        if (places == 0 || raw.isEmpty()) return raw
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (c == '_' || c == '#') {
                if (next == raw.length) break
                out.append(raw[next++])
            } else {
                out.append(c)
            }
        }
        return out.toString()
    }

    override fun setRawText(value: String) {
        editText.setText(format(value))
    }

    override fun getInputType(): Int = InputType.TYPE_CLASS_PHONE
}
