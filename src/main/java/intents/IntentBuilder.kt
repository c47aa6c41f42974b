package intents

import android.content.Intent

/** Starts an explicit or implicit intent that the caller fills in. */
object IntentBuilder {

    @JvmStatic
    fun build(): Intent = Intent()
}
