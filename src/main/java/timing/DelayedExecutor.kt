package timing

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after a delay. */
object DelayedExecutor {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runDelayed(task: () -> Unit, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
