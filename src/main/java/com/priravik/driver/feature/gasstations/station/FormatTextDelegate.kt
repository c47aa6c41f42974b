package com.priravik.driver.feature.gasstations.station

import com.priravik.driver.widget.edittext.FormatEditText

/** Tells of the driver's edits of the field by onEdit; text put in with setText is not told back. */
class FormatTextDelegate(private val field: FormatEditText, private val onEdit: () -> Unit) {
    private var settingText = false

    init {
        field.setTextChangedListener {
            if (!settingText) {
                onEdit()
            }
        }
    }

    fun setText(text: String) {
        if (field.rawText == text) {
            return
        }
        settingText = true
        field.setText(text)
        settingText = false
    }
}
