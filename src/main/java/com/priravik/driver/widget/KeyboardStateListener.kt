package com.priravik.driver.widget

/** Told when the soft keyboard opens (true) or closes (false). */
fun interface KeyboardStateListener {
    fun onKeyboardStateChanged(isOpen: Boolean)
}
