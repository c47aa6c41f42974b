// Stands in for the app's tools library (ru.priravik.tools): running work on the UI thread.
package ru.priravik.tools

import android.os.Handler
import android.os.Looper

object TaskScheduler {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnUiThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
}
