package com.priravik.shared.feature.formated_edit_text.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A text field that hands out its raw text (digits only) and tells a listener of each change. */
class FormatEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    private var listener: ((String) -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                listener?.invoke(s?.toString().orEmpty())
            }
        })
    }

    fun setTextChangedListener(listener: ((String) -> Unit)?) {
        this.listener = listener
    }

    fun getRawText(): String = text?.toString().orEmpty().filter { it.isDigit() }

    fun setRawText(raw: String) {
        setText(raw)
        setSelection(raw.length)
    }
}
