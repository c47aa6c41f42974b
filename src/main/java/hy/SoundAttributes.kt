package hy

import android.media.AudioAttributes
import app.sound2.SoundType

/** The audio attributes a sound of each type plays with: the stream the driver chose for it. */
object SoundAttributes {

    @JvmStatic
    fun of(type: SoundType): AudioAttributes =
        AudioAttributes.Builder().setUsage(usageOf(type)).build()

    @JvmStatic
    fun usageOf(type: SoundType): Int = when (type.name()) {
        "alarm" -> AudioAttributes.USAGE_ALARM
        "notification" -> AudioAttributes.USAGE_NOTIFICATION
        "multimedia" -> AudioAttributes.USAGE_MEDIA
        else -> AudioAttributes.USAGE_NOTIFICATION_RINGTONE
    }
}
