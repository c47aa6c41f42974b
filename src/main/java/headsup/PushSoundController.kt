package headsup

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.priravik.remote.dto.push.PushMessage

/** Plays the voice prompt a push carries (params voiceUrl); a push without one plays nothing. */
class PushSoundController {

    private var player: MediaPlayer? = null

    fun play(push: PushMessage) {
        val url = push.params?.voiceUrl?.takeIf { it.isNotBlank() } ?: return
        // A newer prompt replaces the one still playing.
        player?.release()
        val mp = MediaPlayer()
        player = try {
            mp.apply {
                setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                setDataSource(url)
                setOnPreparedListener { it.start() }
                setOnCompletionListener { it.release(); if (player === it) player = null }
                prepareAsync()
            }
        } catch (e: Exception) {
            mp.release()
            null
        }
    }
}
