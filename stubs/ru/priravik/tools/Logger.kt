// Stands in for the app's tools library (ru.priravik.tools): logging.
package ru.priravik.tools

import android.util.Log

object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
