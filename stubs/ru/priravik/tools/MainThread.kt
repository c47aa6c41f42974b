// Stands in for the app's tools library (ru.priravik.tools): posting work to the UI thread.
package ru.priravik.tools

import android.os.Handler
import android.os.Looper

object MainThread {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        main.post(task)
    }
}
