/*
 * Maps a setting key and its current on/off state to the one action that flips it, so a caller can
 * toggle any listed feature through one suspend call. Every dependency arrives as a Lazy and is
 * read through a private getter, so only the action for the branch that runs is resolved here. The
 * handler keeps no state beyond those Lazy holders, and calls need no particular order. Night
 * theme is the only key whose branch makes two calls: it clears the auto-switch flag and then
 * applies a fixed theme.
 */
package app.sound3

import app.assignedorder.di.DisableAssignedOrderShimmerAction
import app.assignedorder.di.EnableAssignedOrderShimmerAction
import app.autoaccept.DisableAutoAcceptAssignedOrderAction
import app.autoaccept.EnableAutoAcceptAssignedOrderAction
import app.autoacceptnext.DisableAutoAcceptNextOrderAction
import app.autoacceptnext.EnableAutoAcceptNextOrderAction
import app.confirm.DisableConfirmOrderActionsAction
import app.confirm.EnableConfirmOrderActionsAction
import app.keepscreen.DisableKeepScreenOnAction
import app.keepscreen.EnableKeepScreenOnAction
import app.launcher.DisableShowAppLaunchButtonAction
import app.launcher.EnableShowAppLaunchButtonAction
import app.mapzoom.HideMapZoomControlsAction
import app.mapzoom.ShowMapZoomControlsAction
import app.offlinemap.DisableUseOfflineMapsAction
import app.offlinemap.EnableUseOfflineMapsAction
import app.organization.HideOrganizationNameAction
import app.organization.ShowOrganizationNameAction
import app.nortabex.DisablePanicButtonVisibilityAction
import app.nortabex.EnablePanicButtonVisibilityAction
import app.preferences.FlagClearer
import app.preferences.FlagSetter
import app.preferences.HideAppThemeButtonAction
import app.preferences.SetAppThemeAction
import app.preferences.ShowAppThemeButtonAction
import app.preferences2.FlagDisabler
import app.preferences2.FlagEnabler
import app.sound2.AlertsDisabler
import app.sound2.AlertsEnabler
import app.sound2.SoundDisabler
import app.sound2.SoundEnabler
import app.theme.NightModeState

/**
 * Takes one enable and one disable dependency per feature, each as a separate Lazy, so building
 * this class resolves none of them. The panic-button pair and the auto-accept-assigned pair drop
 * the Lazy suffix in their parameter names, and their getters below add an Action suffix instead.
 */
class SettingsActionHandler(
    private val showMapZoomControlsLazy: Lazy<ShowMapZoomControlsAction>,
    private val hideMapZoomControlsLazy: Lazy<HideMapZoomControlsAction>,
    private val showAppThemeButtonLazy: Lazy<ShowAppThemeButtonAction>,
    private val hideAppThemeButtonLazy: Lazy<HideAppThemeButtonAction>,
    private val enableUseOfflineMapsLazy: Lazy<EnableUseOfflineMapsAction>,
    private val disableUseOfflineMapsLazy: Lazy<DisableUseOfflineMapsAction>,
    private val disablePanicButtonVisibility: Lazy<DisablePanicButtonVisibilityAction>,
    private val enableAutoAcceptAssignedOrder: Lazy<EnableAutoAcceptAssignedOrderAction>,
    private val disableAutoAcceptAssignedOrder: Lazy<DisableAutoAcceptAssignedOrderAction>,
    private val enableAutoAcceptNextOrderLazy: Lazy<EnableAutoAcceptNextOrderAction>,
    private val disableAutoAcceptNextOrderLazy: Lazy<DisableAutoAcceptNextOrderAction>,
    private val setAppThemeLazy: Lazy<SetAppThemeAction>,
    private val enableAutoSwitchThemeLazy: Lazy<FlagSetter>,
    private val disableAutoSwitchThemeLazy: Lazy<FlagClearer>,
    private val enableOrdersCompactLazy: Lazy<FlagEnabler>,
    private val disableOrdersCompactLazy: Lazy<FlagDisabler>,
    private val enableVibrationLazy: Lazy<SoundEnabler>,
    private val disableVibrationLazy: Lazy<SoundDisabler>,
    private val enableVoiceLazy: Lazy<AlertsEnabler>,
    private val disableVoiceLazy: Lazy<AlertsDisabler>,
    private val enableShowAppLaunchButtonLazy: Lazy<EnableShowAppLaunchButtonAction>,
    private val disableShowAppLaunchButtonLazy: Lazy<DisableShowAppLaunchButtonAction>,
    private val enableKeepScreenOnLazy: Lazy<EnableKeepScreenOnAction>,
    private val disableKeepScreenOnLazy: Lazy<DisableKeepScreenOnAction>,
    private val enableAssignedOrderShimmerLazy: Lazy<EnableAssignedOrderShimmerAction>,
    private val disableAssignedOrderShimmerLazy: Lazy<DisableAssignedOrderShimmerAction>,
    private val showOrganizationNameLazy: Lazy<ShowOrganizationNameAction>,
    private val hideOrganizationNameLazy: Lazy<HideOrganizationNameAction>,
    private val enableConfirmOrderActionsLazy: Lazy<EnableConfirmOrderActionsAction>,
    private val disableConfirmOrderActionsLazy: Lazy<DisableConfirmOrderActionsAction>,
    private val enablePanicButtonVisibility: Lazy<EnablePanicButtonVisibilityAction>,
) {
    // Each getter reads Lazy.value on every access. A Kotlin Lazy keeps its value once it is
    // initialized, so repeated toggles reuse the same action instance, and keys that are never
    // toggled never create theirs. If creating an action throws, the exception surfaces from
    // handleAction in the branch that first touches it.
    private val hideOrganizationName: HideOrganizationNameAction get() = hideOrganizationNameLazy.value
    private val setAppTheme: SetAppThemeAction get() = setAppThemeLazy.value
    private val showAppThemeButton: ShowAppThemeButtonAction get() = showAppThemeButtonLazy.value
    private val showMapZoomControls: ShowMapZoomControlsAction get() = showMapZoomControlsLazy.value
    private val showOrganizationName: ShowOrganizationNameAction get() = showOrganizationNameLazy.value
    private val disableAssignedOrderShimmer: DisableAssignedOrderShimmerAction get() = disableAssignedOrderShimmerLazy.value
    private val disableAutoAcceptAssignedOrderAction: DisableAutoAcceptAssignedOrderAction get() = disableAutoAcceptAssignedOrder.value
    private val disableAutoAcceptNextOrder: DisableAutoAcceptNextOrderAction get() = disableAutoAcceptNextOrderLazy.value
    // The NightTheme and AutoChangeThemeButton branches share this instance, so both paths clear
    // the same auto-switch flag.
    private val disableAutoSwitchTheme: FlagClearer get() = disableAutoSwitchThemeLazy.value
    private val disableConfirmOrderActions: DisableConfirmOrderActionsAction get() = disableConfirmOrderActionsLazy.value
    private val disableKeepScreenOn: DisableKeepScreenOnAction get() = disableKeepScreenOnLazy.value
    private val disableOrdersCompact: FlagDisabler get() = disableOrdersCompactLazy.value
    private val disablePanicButtonVisibilityAction: DisablePanicButtonVisibilityAction get() = disablePanicButtonVisibility.value
    private val disableShowAppLaunchButton: DisableShowAppLaunchButtonAction get() = disableShowAppLaunchButtonLazy.value
    private val disableUseOfflineMaps: DisableUseOfflineMapsAction get() = disableUseOfflineMapsLazy.value
    private val disableVibration: SoundDisabler get() = disableVibrationLazy.value
    private val disableVoice: AlertsDisabler get() = disableVoiceLazy.value
    private val enableAssignedOrderShimmer: EnableAssignedOrderShimmerAction get() = enableAssignedOrderShimmerLazy.value
    private val enableAutoAcceptAssignedOrderAction: EnableAutoAcceptAssignedOrderAction get() = enableAutoAcceptAssignedOrder.value
    private val enableAutoAcceptNextOrder: EnableAutoAcceptNextOrderAction get() = enableAutoAcceptNextOrderLazy.value
    private val enableAutoSwitchTheme: FlagSetter get() = enableAutoSwitchThemeLazy.value
    private val enableConfirmOrderActions: EnableConfirmOrderActionsAction get() = enableConfirmOrderActionsLazy.value
    private val enableKeepScreenOn: EnableKeepScreenOnAction get() = enableKeepScreenOnLazy.value
    private val enableOrdersCompact: FlagEnabler get() = enableOrdersCompactLazy.value
    private val enablePanicButtonVisibilityAction: EnablePanicButtonVisibilityAction get() = enablePanicButtonVisibility.value
    private val enableShowAppLaunchButton: EnableShowAppLaunchButtonAction get() = enableShowAppLaunchButtonLazy.value
    private val enableUseOfflineMaps: EnableUseOfflineMapsAction get() = enableUseOfflineMapsLazy.value
    private val enableVibration: SoundEnabler get() = enableVibrationLazy.value
    private val enableVoice: AlertsEnabler get() = enableVoiceLazy.value
    private val hideAppThemeButton: HideAppThemeButtonAction get() = hideAppThemeButtonLazy.value
    private val hideMapZoomControls: HideMapZoomControlsAction get() = hideMapZoomControlsLazy.value

    /**
     * Switches the given setting away from its current state: [enabled] is the state before the change.
     */
    suspend fun handleAction(
        action: FeatureKey,
        enabled: Boolean,
    ) {
        // Keys are matched by equality against each key's INSTANCE object. Every single-call
        // branch inverts enabled: true runs the disable or hide action and false runs the enable
        // or show one. Any key without a branch falls to the else case and is ignored, so a new
        // setting does nothing until a branch is added here. Exceptions from the actions are not
        // caught and reach the caller.
        when (action) {
            // With enabled = true the zoom controls count as shown, so hideMapZoomControls runs.
            // With false, showMapZoomControls runs.
            FeatureKey.ZoomButtons.INSTANCE -> if (enabled) {
                hideMapZoomControls.execute()
            } else {
                showMapZoomControls.execute()
            }

            // Applies the theme opposite to enabled: true yields LightTheme and false yields
            // DarkTheme. The auto-switch flag is cleared on both paths, before the theme is
            // written, so the explicit choice is stored with auto-switching already off.
            FeatureKey.NightTheme.INSTANCE -> {
                disableAutoSwitchTheme.clearFlag()
                setAppTheme.execute(if (enabled) NightModeState.LightTheme else NightModeState.DarkTheme)
            }

            // Controls only whether the theme button is visible. It does not change the theme or
            // the auto-switch flag.
            FeatureKey.NightThemeButton.INSTANCE -> if (enabled) {
                hideAppThemeButton.execute()
            } else {
                showAppThemeButton.execute()
            }

            // Flips only the auto-switch flag. This branch calls no theme setter, so turning
            // auto-switch off leaves whatever theme is current.
            FeatureKey.AutoChangeThemeButton.INSTANCE -> if (enabled) {
                disableAutoSwitchTheme.clearFlag()
            } else {
                enableAutoSwitchTheme.setFlag()
            }

            // Both directions call execute with no argument. The resulting on or off state lives
            // inside the chosen action, not in this handler.
            FeatureKey.ConfirmOrderActions.INSTANCE -> if (enabled) {
                disableConfirmOrderActions.execute()
            } else {
                enableConfirmOrderActions.execute()
            }

            // AutoAcceptAssignedOrder and AutoAcceptNextOrder below are separate settings with
            // separate action pairs. Flipping one here never calls the other pair.
            FeatureKey.AutoAcceptAssignedOrder.INSTANCE -> if (enabled) {
                disableAutoAcceptAssignedOrderAction.execute()
            } else {
                enableAutoAcceptAssignedOrderAction.execute()
            }

            FeatureKey.AutoAcceptNextOrder.INSTANCE -> if (enabled) {
                disableAutoAcceptNextOrder.execute()
            } else {
                enableAutoAcceptNextOrder.execute()
            }

            // AlarmButton toggles panic-button visibility through the two constructor parameters
            // that lack the Lazy suffix.
            FeatureKey.AlarmButton.INSTANCE -> if (enabled) {
                disablePanicButtonVisibilityAction.execute()
            } else {
                enablePanicButtonVisibilityAction.execute()
            }

            // For UsedOfflineMaps, enabled = true disables offline map use and false enables it.
            FeatureKey.UsedOfflineMaps.INSTANCE -> if (enabled) {
                disableUseOfflineMaps.execute()
            } else {
                enableUseOfflineMaps.execute()
            }

            // CompactOrders, Vibration and VoiceCommands call named methods instead of execute.
            // Each still follows the same rule: enabled = true leads to the disable call and false
            // to the enable call.
            FeatureKey.CompactOrders.INSTANCE -> if (enabled) {
                disableOrdersCompact.disableFlag()
            } else {
                enableOrdersCompact.enableFlag()
            }

            // Vibration is wired to the SoundEnabler and SoundDisabler pair, and VoiceCommands to
            // the AlertsEnabler and AlertsDisabler pair. The key, not the type name, decides which
            // setting a branch changes.
            FeatureKey.Vibration.INSTANCE -> if (enabled) {
                disableVibration.disableSound()
            } else {
                enableVibration.enableSound()
            }

            FeatureKey.VoiceCommands.INSTANCE -> if (enabled) {
                disableVoice.disableAlerts()
            } else {
                enableVoice.enableAlerts()
            }

            // AppWidget maps to the launch-button actions, KeepScreen to keep-screen-on and
            // ScreenShimmer to the assigned-order shimmer. Key and action names differ, so search
            // by key when changing one.
            FeatureKey.AppWidget.INSTANCE -> if (enabled) {
                disableShowAppLaunchButton.execute()
            } else {
                enableShowAppLaunchButton.execute()
            }

            FeatureKey.KeepScreen.INSTANCE -> if (enabled) {
                disableKeepScreenOn.execute()
            } else {
                enableKeepScreenOn.execute()
            }

            FeatureKey.ScreenShimmer.INSTANCE -> if (enabled) {
                disableAssignedOrderShimmer.execute()
            } else {
                enableAssignedOrderShimmer.execute()
            }

            // OrganizationName is the last key with a branch. It hides the name when enabled is
            // true and shows it when false.
            FeatureKey.OrganizationName.INSTANCE -> if (enabled) {
                hideOrganizationName.execute()
            } else {
                showOrganizationName.execute()
            }

            else -> Unit
        }
    }
}
