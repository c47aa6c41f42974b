package com.priravik.driver.util

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView


/** A screen's title: bold. */
fun styleTitle(view: TextView) {
    view.setTypeface(view.typeface, Typeface.BOLD)
}

/** Bold or plain text on the given views and the text views inside them. */
fun styleViews(bold: Boolean, vararg views: View?) {
    views.forEach { view ->
        when (view) {
            is TextView -> view.setTypeface(Typeface.create(view.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
            is ViewGroup -> for (i in 0 until view.childCount) styleViews(bold, view.getChildAt(i))
        }
    }
}
