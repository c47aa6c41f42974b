package com.priravik.driver.widget

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the activity's window between start and stop: when the visible part of its content
 * shrinks by more than a quarter the keyboard is taken as open, and the listener hears each change.
 */
class KeyboardWatcher(activity: Activity) {
    private val root: View = activity.findViewById(android.R.id.content)
    private var listener: KeyboardStateListener? = null
    private var isOpen = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val height = root.rootView.height
        val open = height > 0 && height - visible.height() > height / 4
        if (open != isOpen) {
            isOpen = open
            listener?.onKeyboardStateChanged(open)
        }
    }

    fun setListener(listener: KeyboardStateListener?) {
        this.listener = listener
    }

    fun start() {
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun stop() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
