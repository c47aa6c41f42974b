/*
 * Closes the soft keyboard when a form's scroll view is dragged: setup adds a touch listener that
 * acts on move events only.
 */
package com.priravik.driver.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView

/** Form screens' scroll behaviour. */
object ScrollHelper {

    /** With hideKeyboardOnScroll, dragging the form closes the keyboard. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setup(hideKeyboardOnScroll: Boolean, scrollView: ScrollView) {
        if (!hideKeyboardOnScroll) return
        scrollView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            // False hands every event on to the scroll view, so it still scrolls.
            false
        }
    }
}
