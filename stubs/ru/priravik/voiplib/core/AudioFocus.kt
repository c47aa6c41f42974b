// Stands in for the app's SIP library (ru.priravik.voiplib): in-process call state, no network SIP.
package ru.priravik.voiplib.core

import android.content.Context
import android.media.AudioManager

/** Takes and gives back the audio focus for a call. */
class AudioFocus {
    private var audioManager: AudioManager? = null

    @Suppress("DEPRECATION")
    fun request(context: Context): Boolean {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        audioManager = am
        return am.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) ==
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    @Suppress("DEPRECATION")
    fun abandon() {
        audioManager?.abandonAudioFocus(null)
        audioManager = null
    }
}
