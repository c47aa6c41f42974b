/*
 * Maps each notification type to a sound URI. The URI is either a user-chosen one, stored as a
 * string preference, or a bundled raw resource addressed by the app's id. getSoundKey picks a
 * type's key, getSoundPath reads it and falls back to loadSoundUri when it is empty, and
 * setSoundUri writes or clears it.
 */
package app.sound2

import android.net.Uri
import app.config.AppConfiguration
import app.preferences.PreferenceDefault
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

class SoundCatalog(
    private val configurationApk: AppConfiguration,
    private val preferencesStore: PreferencesStore,
) {
    /**
     * Each nested class is a PreferenceDefault whose key string matches the name of the companion
     * key it carries as its value.
     */
    class MessageSoundKey : PreferenceDefault(
        key = "sound_message",
        value = messageSoundKey,
    )

    class AlarmSoundKey : PreferenceDefault(
        key = "sound_alarm",
        value = alarmSoundKey,
    )

    class StatusChangedSoundKey : PreferenceDefault(
        key = "sound_status_changed",
        value = statusChangedSoundKey,
    )

    class OrderAssignedSoundKey : PreferenceDefault(
        key = "sound_order_assigned",
        value = orderAssignedSoundKey,
    )

    class OrderNotAcceptedSoundKey : PreferenceDefault(
        key = "sound_order_not_accepted",
        value = orderNotAcceptedSoundKey,
    )

    class DriverLateSoundKey : PreferenceDefault(
        key = "sound_driver_late",
        value = driverLateSoundKey,
    )

    class ClientLateSoundKey : PreferenceDefault(
        key = "sound_client_late",
        value = clientLateSoundKey,
    )

    class NewOrderSoundKey : PreferenceDefault(
        key = "sound_order_new",
        value = newOrderSoundKey,
    )

    private suspend fun loadSoundUri(type: NotificationType): Uri {
        /**
         * The when has no else, so every NotificationType needs its own branch; Alarm and
         * OrderNotAccepted share one resource.
         */
        val sound = when (type) {
            NotificationType.Message -> R.raw.voice_muted
            NotificationType.Alarm -> R.raw.voice_error
            NotificationType.StatusChanged -> R.raw.voice_hint
            NotificationType.OrderAssigned -> R.raw.voice_disabled
            NotificationType.OrderNotAccepted -> R.raw.voice_error
            NotificationType.DriverLate -> R.raw.voice_subtitle
            NotificationType.ClientLate -> R.raw.voice_title
            NotificationType.NewOrderInList -> R.raw.voice_enabled
        }
        val uri = "android.resource://${configurationApk.getApplicationId()}/$sound"
        return Uri.parse(uri)
    }

    private fun getSoundKey(type: NotificationType): PreferenceKey.StringKey {
        return when (type) {
            NotificationType.Message -> messageSoundKey
            NotificationType.Alarm -> alarmSoundKey
            NotificationType.StatusChanged -> statusChangedSoundKey
            NotificationType.OrderAssigned -> orderAssignedSoundKey
            NotificationType.OrderNotAccepted -> orderNotAcceptedSoundKey
            NotificationType.DriverLate -> driverLateSoundKey
            NotificationType.ClientLate -> clientLateSoundKey
            NotificationType.NewOrderInList -> newOrderSoundKey
        }
    }

    suspend fun getSoundPath(type: NotificationType): Uri {
        val key = getSoundKey(type)
        // An empty string means no custom sound, whether the key was never written or was cleared
        // by setSoundUri with null.
        val pathStr = preferencesStore.read(key, "")
        return if (pathStr.isNotEmpty()) {
            Uri.parse(pathStr)
        } else {
            loadSoundUri(type)
        }
    }

    suspend fun setSoundUri(type: NotificationType, uri: Uri?) {
        val key = getSoundKey(type)
        // A null uri is stored as the empty string, which makes getSoundPath fall back to the
        // bundled sound.
        preferencesStore.write(key, uri?.toString() ?: "")
    }

    /**
     * getSoundKey and the nested default classes both use these keys, so their names must stay in
     * step with the nested classes' key strings.
     */
    companion object {
        val messageSoundKey = PreferenceKey.StringKey("sound_message")
        val alarmSoundKey = PreferenceKey.StringKey("sound_alarm")
        val statusChangedSoundKey = PreferenceKey.StringKey("sound_status_changed")
        val orderAssignedSoundKey = PreferenceKey.StringKey("sound_order_assigned")
        val orderNotAcceptedSoundKey = PreferenceKey.StringKey("sound_order_not_accepted")
        val driverLateSoundKey = PreferenceKey.StringKey("sound_driver_late")
        val clientLateSoundKey = PreferenceKey.StringKey("sound_client_late")
        val newOrderSoundKey = PreferenceKey.StringKey("sound_order_new")
    }
}
