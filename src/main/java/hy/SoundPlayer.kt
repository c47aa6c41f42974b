package hy

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.sound2.SoundType

/** Plays the app's alert sounds, one at a time, on the stream the driver chose. */
class SoundPlayer(private val context: Context) {

    private var player: MediaPlayer? = null
    private var playingUri: Uri? = null

    /**
     * A new sound replaces the one playing, except a secondary one, which leaves it playing.
     * [onStarted] runs once the sound has started.
     */
    suspend fun play(uri: Uri, stream: SoundType, volume: Float, isSecondary: Boolean, onStarted: suspend () -> Unit) {
        synchronized(this) {
            if (isSecondary && player?.isPlaying == true) {
                return
            }
            stop()
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setAudioAttributes(SoundAttributes.of(stream))
            try {
                mediaPlayer.setDataSource(context, uri)
            } catch (e: Exception) {
                mediaPlayer.release()
                throw e
            }
            mediaPlayer.setVolume(volume, volume)
            mediaPlayer.setOnCompletionListener { finished ->
                synchronized(this) {
                    if (player === finished) {
                        player = null
                        playingUri = null
                    }
                }
                finished.release()
            }
            player = mediaPlayer
            playingUri = uri
            mediaPlayer.prepare()
            mediaPlayer.start()
        }
        onStarted()
    }

    /** Stops the sound of [uri] if it is the one playing. */
    fun setSoundUri(uri: Uri) {
        synchronized(this) {
            if (uri == playingUri) {
                stop()
            }
        }
    }

    fun stop() {
        synchronized(this) {
            val current = player ?: return
            player = null
            playingUri = null
            try {
                current.stop()
            } catch (ignore: IllegalStateException) {
                // not started yet
            }
            current.release()
        }
    }

    fun release() {
        stop()
    }
}
