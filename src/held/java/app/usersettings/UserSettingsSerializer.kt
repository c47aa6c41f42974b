/*
 * Gathers the current value of each user setting from its own provider, assembles them by hand
 * into one flat JSON object string, and reports that string as a single analytics event. All the
 * work happens in writeSettings. It reads the providers in a fixed order and appends one key-value
 * pair per setting. Two of those pairs are written only when their feature flag is on. Commas are
 * placed so the object stays well-formed whichever optional pairs appear, and the class keeps no
 * state of its own between calls.
 */
package app.usersettings

import app.analytics.AnalyticsTracker
import bz.MapZoomControlsProvider
import app.preferences.CachedFlagReader
import app.preferences.ConfigCache
import app.preferences.LocalFlagReader
import dy.KeepScreenOnProvider
import app.sound2.CachedFlagRepository
import app.sound2.SoundEnabledReader
import app.sound2.VolumeProvider
import app.preferences2.FlagLoader
import ix.ConfirmOrderActionsProvider
import app.offlinemap.OfflineMapsProvider
import app.nortabex.PanicButtonProvider
import ww.AppLaunchButtonProvider
import yh.toJson
import app.assignedorder.di.AssignedOrderShimmerProvider
import z70.AutoAcceptAssignedOrderProvider
import z70.AutoAcceptAssignmentFlag
import zw.AutoAcceptNextOrderFlag
import zw.AutoAcceptNextOrderProvider
import zx.AuthRequest

/**
 * Most dependencies each supply one setting value. The exceptions are the two feature-flag
 * readers, which only decide whether the auto-accept pairs are written, and the tracker, which
 * receives the finished string.
 */
class UserSettingsSerializer(
    private val api: AnalyticsTracker,
    private val canShowMapZoomControls: MapZoomControlsProvider,
    private val canShowAppLaunchButton: AppLaunchButtonProvider,
    private val canUseOfflineMaps: OfflineMapsProvider,
    private val getAppTheme: ConfigCache,
    private val canShowAppThemeButton: LocalFlagReader,
    private val canAutoSwitchTheme: CachedFlagReader,
    private val getFontScale: AuthRequest,
    private val canShowOrdersCompact: FlagLoader,
    private val getSoundVolume: VolumeProvider,
    private val canVibrate: SoundEnabledReader,
    private val canPlayVoice: CachedFlagRepository,
    private val isKeepScreenOn: KeepScreenOnProvider,
    private val canShowAssignedOrderShimmer: AssignedOrderShimmerProvider,
    private val isConfirmOrderActionsEnabled: ConfirmOrderActionsProvider,
    private val isVisiblePanicButton: PanicButtonProvider,
    private val isEnabledAutoAcceptNextOrder: AutoAcceptNextOrderProvider,
    private val autoAcceptAssignmentFeatureFlag: AutoAcceptAssignmentFlag,
    private val isEnabledAutoAcceptAssignedOrder: AutoAcceptAssignedOrderProvider,
    private val autoAcceptNextOrderFeatureFlag: AutoAcceptNextOrderFlag
) {

    /**
     * Builds the settings string and sends it; the key order in the output follows the order of
     * the append calls below.
     */
    suspend fun writeSettings() {
        // Closes a key's quotes and separates it from its value; each pair opens with a literal
        // quote, so a pair reads like "cWidget":true.
        val jsonStringSplitterByDoubleDot =
            "\":"
        val jsonStringSplitterByComma =
            ","

        val builder = StringBuilder()

        // Opens the object; each fixed pair after this carries a trailing comma so the next pair
        // can follow directly.
        builder.append("{")
        builder.append(""""${"cButtonScale"}$jsonStringSplitterByDoubleDot${canShowMapZoomControls.isAvailable().toJson()}$jsonStringSplitterByComma""")
        builder.append(""""${"cConfigOfflineMapUse"}$jsonStringSplitterByDoubleDot${canUseOfflineMaps.isAvailable().toJson()}$jsonStringSplitterByComma""")
        builder.append(""""${"cNightScreen"}$jsonStringSplitterByDoubleDot${getAppTheme.getConfig().isNightMode().toJson()}$jsonStringSplitterByComma""")
        builder.append(""""${"cButtonDay"}$jsonStringSplitterByDoubleDot${canShowAppThemeButton.getFlag().toJson()}$jsonStringSplitterByComma""")
        builder.append(""""${"cAutoScreen"}$jsonStringSplitterByDoubleDot${canAutoSwitchTheme.getFlag().toJson()}$jsonStringSplitterByComma""")
        // The font scale is written from its value field as is, without toJson, unlike the boolean
        // settings around it.
        builder.append(""""${"cTextSize"}$jsonStringSplitterByDoubleDot${getFontScale.get().value}$jsonStringSplitterByComma""")
        builder.append(""""${"cCompactView"}$jsonStringSplitterByDoubleDot${canShowOrdersCompact.loadFlag().toJson()}$jsonStringSplitterByComma""")
        // Volume is sent as an integer percent, so a volume of 0.75 becomes 75.
        builder.append(""""${"cVolume"}$jsonStringSplitterByDoubleDot${getSoundVolume.getVolume().toFloat().scaleToPercent()}$jsonStringSplitterByComma""")
        builder.append(""""${"cVibration"}$jsonStringSplitterByDoubleDot${canVibrate.isSoundEnabled().toJson()}$jsonStringSplitterByComma""")
        builder.append(""""${"cResponseWithVoice"}$jsonStringSplitterByDoubleDot${canPlayVoice.getFlag().toJson()}$jsonStringSplitterByComma""")
        builder.append(""""${"cWidget"}$jsonStringSplitterByDoubleDot${canShowAppLaunchButton.isAvailable().toJson()}$jsonStringSplitterByComma""")
        builder.append(""""${"cButtonAction"}$jsonStringSplitterByDoubleDot${isConfirmOrderActionsEnabled.isAvailable().toJson()}$jsonStringSplitterByComma""")
        // This pair always carries the constant 0 and reads no provider.
        builder.append(""""${"cButtonDa "}$jsonStringSplitterByDoubleDot${0}$jsonStringSplitterByComma""")
        builder.append(""""${"cIlluminat"}$jsonStringSplitterByDoubleDot${isKeepScreenOn.isAvailable().toJson()}$jsonStringSplitterByComma""")
        builder.append(""""${"cAlarm"}$jsonStringSplitterByDoubleDot${isVisiblePanicButton.isAvailable().toJson()}$jsonStringSplitterByComma""")
        // The last always-present pair has no trailing comma, so with both feature flags off the
        // object closes right after it.
        builder.append(""""${"cScreenFlicker"}$jsonStringSplitterByDoubleDot${canShowAssignedOrderShimmer.isAvailable().toJson()}""")

        // Optional pairs put their comma in front instead, so either, both or neither can be
        // appended without leaving a dangling comma.
        if (autoAcceptNextOrderFeatureFlag.isEnabled()) {
            builder.append("""$jsonStringSplitterByComma"${"cOrderRequestChainAutoAssign"}$jsonStringSplitterByDoubleDot${isEnabledAutoAcceptNextOrder.isEnabled().toJson()}""")
        }

        if (autoAcceptAssignmentFeatureFlag.isEnabled()) {
            builder.append("""$jsonStringSplitterByComma"${"cOrderAutoAssign"}$jsonStringSplitterByDoubleDot${isEnabledAutoAcceptAssignedOrder.isEnabled().toJson()}""")
        }

        builder.append("}")

        // The whole object goes out as the payload of one event tagged with the fixed labels
        // userSettings and list_settings.
        api.trackEvent("userSettings", "list_settings", builder.toString())
    }

    /**
     * Multiplies by 100 and truncates toward zero, so 0.756 gives 75 rather than 76, and a value
     * above 1 yields more than 100.
     */
    private fun Float.scaleToPercent(): Int = (this * 100).toInt()

    companion object
}
