/*
 * Helpers that route call audio back to the earpiece and detect the OS from system properties,
 * build strings and a brand string read by reflection.
 */
package voip.call

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Holds no state; isHarmonyOs builds its list on every read, so all four probes run each time.
 */
internal object AudioRouteHelper {

    /**
     * Checks whether the current device runs HarmonyOS.
     */
    val isHarmonyOs: Boolean
        get() = listOf(
            !System.getProperty("hw_sc.build.platform.version").isNullOrEmpty(),
            Build.DISPLAY?.contains("HarmonyOS") == true,
            Build.VERSION.INCREMENTAL?.startsWith("Harmony", ignoreCase = true) == true,
            getHarmonyOsBrand().contains("harmony", ignoreCase = true)
        ).any { it }

    /**
     * Routes call audio to the built-in earpiece, turning the speakerphone off.
     */
    fun resetAudioRoute(audioManager: AudioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.setCommunicationDeviceByType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
        } else {
            @Suppress("DEPRECATION")
            audioManager.isSpeakerphoneOn = false
        }
    }

    /**
     * Sets the communication device by type.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun AudioManager.setCommunicationDeviceByType(type: Int) {
        // Picks the first available device of the requested type; if none matches, the route is
        // left unchanged.
        availableCommunicationDevices
            .firstOrNull { it.type == type }
            ?.let(::setCommunicationDevice)
    }

    /**
     * Returns an empty string when the class or method is absent or the call fails, so that probe
     * simply yields false.
     */
    private fun getHarmonyOsBrand(): String = try {
        with(Class.forName("com.huawei.system.BuildEx")) {
            getMethod("getOsBrand").invoke(this) as String
        }
    } catch (_: Exception) {
        ""
    }

}
