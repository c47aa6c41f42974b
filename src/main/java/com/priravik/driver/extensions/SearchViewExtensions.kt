package com.priravik.driver.extensions

import android.view.View
import androidx.appcompat.widget.SearchView

/** The search field of a toolbar: no underline under the text. */
fun SearchView.applyStyle() {
    findViewById<View>(androidx.appcompat.R.id.search_plate)?.background = null
}
