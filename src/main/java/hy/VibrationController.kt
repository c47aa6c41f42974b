package hy

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import timber.log.Timber
import kotlinx.coroutines.*
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.TimeUnit

class VibrationController(context: Context) : CoroutineScope {
    
    @Volatile
    private var vibrateJob: Job? = null

    class VibrationExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception)
        }
    }

    private val supervisorJob = SupervisorJob()
    private val exceptionHandler = VibrationExceptionHandler()
    /**
     * SupervisorJob keeps one failed vibration from cancelling the scope; failures go to the
     * handler instead.
     */
    override val coroutineContext: CoroutineContext = supervisorJob + Dispatchers.Default + exceptionHandler

    private val vibrator: Vibrator? by lazy { ContextCompat.getSystemService(context, Vibrator::class.java) }

    fun dispose() {
        vibrateJob?.cancel()
        // Cancels the whole scope, so jobs launched by later vibrate calls never run their body.
        cancel()
    }

    fun cancelVibration() {
        vibrateJob?.cancel()
    }

    fun vibrate(duration: Long, unit: TimeUnit) {
        // Returns without cancelling the current job when there is no vibrator service or no
        // vibration hardware.
        val vibrator = vibrator?.takeIf(Vibrator::hasVibrator) ?: return
        vibrateJob?.cancel()

        val job = launch {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    unit.toMillis(duration),
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
            // The job lasts as long as the vibration, so a cancel meanwhile stops it.
            delay(unit.toMillis(duration))
        }
        // Stop the running vibration when the job is cancelled, unless a newer vibration has taken
        // its place (that one ends it, and the old job may end after the new one started).
        job.invokeOnCompletion {
            if (job.isCancelled && vibrateJob === job) vibrator.cancel()
        }
        vibrateJob = job
    }

}
