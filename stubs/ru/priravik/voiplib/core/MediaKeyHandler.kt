// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib.core

import android.content.Context
import android.view.KeyEvent
import java.util.concurrent.CopyOnWriteArrayList

/** Hands headset/media key presses to the registered listeners. */
class MediaKeyHandler {
    interface KeyListener {
        fun onKeyEvent(event: KeyEvent)
    }

    private val listeners = CopyOnWriteArrayList<KeyListener>()

    fun register(context: Context, listener: KeyListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: KeyListener) {
        listeners.remove(listener)
    }

    fun dispatch(event: KeyEvent) {
        listeners.forEach { it.onKeyEvent(event) }
    }
}
