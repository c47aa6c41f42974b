/*
 * Routes notification requests to sound and vibration helpers, launching most of them as child
 * coroutines of one supervisor job on the default dispatcher. Because that supervisor is shared,
 * one failing job does not cancel its siblings, and setMuted can cancel every pending job at once
 * through cancelChildren before stopping the player. Failures of launched jobs only reach the
 * private handler, which logs them. updateNotification hands off to showNotification unless the
 * NortaBex check reports enabled.
 */
package app.driver.status

import app.extensions.isTrue
import hy.SoundPlayer
import hy.VibrationController
import app.nortabex.NortaBexChecker
import app.sound2.NotificationController
import app.sound2.NotificationType
import app.sound2.PlayAlertSound
import app.sound2.SoundPlayerHolder
import app.sound2.SoundPlayerUriApplier
import app.sound2.VibrationStarter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SoundController(
    private val tryPlaySound: PlayAlertSound,
    private val stopSound: SoundPlayerUriApplier,
    private val stopAllSounds: SoundPlayerHolder,
    private val soundPlayer: SoundPlayer,
    private val vibratorCompat: VibrationController,
    private val tryStartVibrate: VibrationStarter,
    private val isEnabledNortaBex: NortaBexChecker,
) : NotificationController {

    private val job = SupervisorJob()
    /**
     * Registered under the standard CoroutineExceptionHandler key, so the scope uses it for
     * uncaught failures of launched jobs.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)
    private val scope = CoroutineScope(job + Dispatchers.Default + exceptionHandler)

    override fun showNotification(sound: NotificationType, muted: Boolean) {
        scope.launch {
            tryPlaySound.playSound(sound, muted)
        }
    }

    /**
     * Runs synchronously on the caller's thread, so playback is stopped before it returns. Muting
     * releases the player and disposes vibration, while unmuting only cancels vibration.
     */
    override fun setMuted(muted: Boolean) {
        // Cancels the running jobs while keeping the scope usable for later launches
        job.cancelChildren()
        soundPlayer.stop()

        if (muted) {
            soundPlayer.release()
            vibratorCompat.dispose()
        } else
            vibratorCompat.cancelVibration()
    }

    override fun cancelNotification(sound: NotificationType) {
        scope.launch {
            stopSound.applySoundUri(sound)
        }
    }

    override fun cancelAll() {
        scope.launch {
            tryStartVibrate()
        }
    }

    override fun stopPlayback() {
        scope.launch {
            stopAllSounds.stopSound()
        }
    }

    override fun updateNotification(sound: NotificationType, muted: Boolean) {
        // The notification is shown only when the check does not report true, so an update while
        // it is enabled does nothing.
        if (!isEnabledNortaBex.isEnabled().isTrue())
            showNotification(sound, muted)
    }

    // Logs failures of launched jobs instead of propagating them
    private class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception)
        }
    }
}
