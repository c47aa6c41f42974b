package logging

import timber.log.Timber

/** The app's log, by tag. */
object Logger {
    fun tag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun debug(message: String) {
            Timber.tag(tag).d(message)
        }
    }
}
