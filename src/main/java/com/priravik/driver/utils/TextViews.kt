package com.priravik.driver.utils

import android.view.View
import android.widget.TextView

/** Shows (or hides) the text views; a shown view without text stays hidden. */
fun updateTextViews(visible: Boolean, vararg views: TextView) {
    for (view in views) {
        view.visibility = if (visible && view.text.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
