/*
 * Plays voice alerts from a URL on a main-thread coroutine scope and stops them. Each playVoice
 * call launches its own coroutine, which asks PlayVoiceAlert to play a remote source. stopPlayback
 * cancels every running launch, stops the player and, on request, releases it. Exceptions from
 * launched coroutines are logged with Timber instead of propagating.
 */
package app.driver.status

import hy.SoundPlayer2
import image.ImageSource
import app.sound2.PlayVoiceAlert
import app.sound2.VoicePlayerHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class VoicePlaybackController(
    private val tryPlayVoice: PlayVoiceAlert,
    private val stopVoice: VoicePlayerHolder,

    private val voicePlayer: SoundPlayer2,
) {

    /**
     * As a SupervisorJob, one failed playback does not cancel the scope; because stopPlayback uses
     * cancelChildren, the job stays active and later playVoice calls still launch.
     */
    private val job = SupervisorJob()

    private class PlaybackErrorHandler : AbstractCoroutineContextElement(
        key = CoroutineExceptionHandler,
    ), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Timber.d(exception)
        }
    }

    private val exceptionHandler = PlaybackErrorHandler()

    private val scope = CoroutineScope(
        job + Dispatchers.Main + exceptionHandler
    )

    fun stopPlayback(release: Boolean) {
        job.cancelChildren()
        voicePlayer.stop()
        if (release) {
            voicePlayer.release()
        }
    }

    fun playVoice(url: String) {
        scope.launch {
            tryPlayVoice.playVoice(
                source = ImageSource(url, ImageSource.Type.Remote)
            )
        }
    }
}
