package com.priravik.driver.util

import android.content.Intent

/** Reads extras of an intent that may be missing. */
object IntentReader {

    /** The int extra under [key], or null when the intent has none. */
    @JvmStatic
    fun getInt(intent: Intent, key: String): Int? =
        if (intent.hasExtra(key)) intent.getIntExtra(key, 0) else null
}
