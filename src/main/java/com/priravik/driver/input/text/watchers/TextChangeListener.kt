package com.priravik.driver.input.text.watchers

import android.text.Editable
import app.analytics.Analytics
import app.analytics.AnalyticsParams
import ru.priravik.tools.SimpleTextWatcher

/** Logs the analytics event once, when the driver first changes the field's text. */
class TextChangeListener @JvmOverloads constructor(
    private val event: String,
    private val params: AnalyticsParams? = null,
) : SimpleTextWatcher() {
    private var logged = false

    override fun afterTextChanged(editable: Editable?) {
        if (logged) return
        logged = true
        if (params != null) {
            Analytics.getInstance().logEvent(event, params)
        } else {
            Analytics.getInstance().logEvent(event)
        }
    }
}
