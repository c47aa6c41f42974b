package com.priravik.driver.widget

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.priravik.R

/** Small hint popups shown under a view. */
object PopupHelper {

    /** Shows message in a popup under anchor and returns it, for the caller to dismiss. */
    fun show(anchor: View, message: String): PopupWindow {
        val text = TextView(anchor.context).apply {
            this.text = message
            setBackgroundResource(R.drawable.bg_popup_hint)
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            showAsDropDown(anchor)
        }
    }
}
