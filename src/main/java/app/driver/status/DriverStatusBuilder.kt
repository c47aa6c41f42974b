/*
 * Assembles one comma-separated preferences string in a fixed field order from thirteen injected
 * providers plus constant placeholders. getPreferences appends each field in turn and calls
 * private helpers for the eight notification sound flags and the four offline-map fields, so
 * readers of the string find each value by its position. Adding, removing or reordering any append
 * shifts every later position.
 */
package app.driver.status

import app.preferences.ConfigCache
import app.preferences.LocalFlagReader
import app.session2.GetPreferencesParam
import app.sound2.AudioStreamTypeProvider
import app.sound2.CachedFlagRepository
import app.sound2.GetSoundUri
import app.sound2.NotificationType
import app.sound2.SoundEnabledReader
import app.sound2.SoundType
import app.sound2.VolumeProvider
import app.offlinemap.OfflineMapsProvider
import app.nortabex.PanicButtonProvider
import app.screen.KeepScreenOnProvider
import app.format.NumberFormatFactory
import app.orders.ConfirmOrderActionsProvider
import language.LocaleSource
import app.display.AuthRequest

class DriverStatusBuilder(
    private val getFontScale: AuthRequest,
    private val canShowAppThemeButton: LocalFlagReader,
    private val canPlayVoice: CachedFlagRepository,
    private val canVibrate: SoundEnabledReader,
    private val getSoundStream: AudioStreamTypeProvider,
    private val getSoundVolume: VolumeProvider,
    private val getSoundUri: GetSoundUri,
    private val getAppTheme: ConfigCache,
    private val getCurrentLanguage: LocaleSource,
    private val isKeepScreenOn: KeepScreenOnProvider,
    private val canUseOfflineMaps: OfflineMapsProvider,
    private val isConfirmOrderActionsEnabled: ConfirmOrderActionsProvider,
    private val isVisiblePanicButton: PanicButtonProvider
) : GetPreferencesParam {
    /**
     * Yields four fields: the flag, an empty field and two zeros; the flag is "0" when offline
     * maps are enabled and "1" otherwise, so enabled gives "0,,0,0".
     */
    private suspend fun offlineMapsStatus(): String {
        val flag = if (canUseOfflineMaps.isEnabled()) "0" else "1"
        return "$flag,,0,0"
    }

    /**
     * The list order fixes the order of the eight flags in the output, and map keeps that order,
     * so StatusChanged always comes first.
     */
    private suspend fun notificationStatuses(): String {
        val types = listOf(
            NotificationType.StatusChanged,
            NotificationType.Message,
            NotificationType.NewOrderInList,
            NotificationType.OrderAssigned,
            NotificationType.OrderNotAccepted,
            NotificationType.DriverLate,
            NotificationType.ClientLate,
            NotificationType.Alarm
        )
        return types.map { statusFor(it) }.joinToString(",")
    }

    /**
     * A resolved URI whose text contains "android" anywhere gives "0", and any other URI gives
     * "1"; the test is a plain substring match on the whole URI string.
     */
    private suspend fun statusFor(type: NotificationType): String {
        val uri = getSoundUri.resolveUri(type)
        return if (uri.toString().contains("android")) "0" else "1"
    }

    override suspend fun getPreferences(): String {
        // One formatter instance formats both the font scale and the volume further down.
        val formatter = NumberFormatFactory.create()
        val sb = StringBuilder()

        // Each boolean below becomes "1" or "0" followed by a comma; the first six fields are
        // keep-screen-on, sound enabled, panic button, confirm actions, night mode and theme
        // button.
        val screenFlag = when { isKeepScreenOn.isEnabled() -> "1"; else -> "0" }
        sb.append(screenFlag).append(",")

        if (canVibrate.isSoundEnabled()) {
            sb.append("1")
        } else {
            sb.append("0")
        }
        sb.append(",")

        val panic = isVisiblePanicButton.isVisible()
        if (panic) {
            sb.append("1")
        } else {
            sb.append("0")
        }
        sb.append(",")
        val confirmActions = isConfirmOrderActionsEnabled.isEnabled()
        if (confirmActions) {
            sb.append("1")
        } else {
            sb.append("0")
        }
        sb.append(",")
        val config = getAppTheme.getConfig()
        val nightModeValue = if (config.isNightMode()) {
            "1"
        } else {
            "0"
        }
        sb.append(nightModeValue).append(",")
        val darktsValue = if (canShowAppThemeButton.getFlag()) {
            "1"
        } else {
            "0"
        }
        sb.append(darktsValue).append(",")
        // Fixed values fill fields seven to nine, whatever any provider returns.
        sb.append(0).append(",")
        sb.append(1).append(",")
        sb.append(3).append(",")

        val fontScaleData = getFontScale.fetch()
        sb.append(formatter.format(fontScaleData.scale())).append(",")

        // Fills fields eleven to eighteen with one flag per notification type.
        sb.append(notificationStatuses()).append(",")

        // Each stream type appends its own fixed name plus a comma; the music type is written as
        // "multimedia".
        when (getSoundStream.getStreamType()) {
            is SoundType.RingtoneSoundType -> {
                sb.append("ring")
                sb.append(",")
            }

            is SoundType.AlarmSoundType -> {
                sb.append("alarm")
                sb.append(",")
            }

            is SoundType.NotificationSoundType -> {
                sb.append("notification")
                sb.append(",")
            }

            is SoundType.MusicSoundType -> {
                sb.append("multimedia")
                sb.append(",")
            }
        }



        val volumeLevel = getSoundVolume.getVolume()
        val volumeToInt = volumeLevel
        sb.append(formatter.format(volumeToInt)).append(",")
        sb.append(0).append(",")

        // The literal text null is written here, not an empty field.
        sb.append("null").append(",")
        sb.append(1).append(",")
        val volumeLock = 0
        sb.append(volumeLock).append(",")
       
        sb.append(1).append(",")

        val locale = getCurrentLanguage.getLanguage()
        sb.append(locale.languageCode).append(",")
        sb.append(1).append(",")

        // Offline maps take four fields, followed by the voice flag and a final constant 1 with no
        // trailing comma.
        sb.append(offlineMapsStatus()).append(",")
        sb.append(if (canPlayVoice.getFlag()) "1" else "0").append(",")
        sb.append(1)

        return sb.toString()
    }
}
