/*
 * Vibrates once when the sound-enabled reader allows it, for 150 ms during a call and 500 ms
 * otherwise; PlayAlertSound hands invoke to the player as its callback.
 */
package app.sound2

import hy.VibrationController
import java.util.concurrent.TimeUnit

class VibrationStarter(
    private val isCalling: MemoryFlag,
    private val canVibrate: SoundEnabledReader,
    private val vibrator: VibrationController,
) {
    suspend operator fun invoke() {
        if (!canVibrate.isSoundEnabled()) {
            return
        }
        val delay = if (isCalling.isEnabled()) {
            150L
        } else {
            500L
        }
        vibrator.vibrate(delay, TimeUnit.MILLISECONDS)
    }
}
