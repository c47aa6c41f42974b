package app.sound3

import app.offline.GetOfflineTileSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class OfflineTileCommands(
    private val getOfflineTileSourceLazy: Lazy<GetOfflineTileSource>,
    private val togglerLazy: Lazy<SettingsActionHandler>,
) : CommandTransform {

    // Resolves the lazily provided tile source on use.
    private fun resolveOfflineTileSource(): GetOfflineTileSource = getOfflineTileSourceLazy.value

    // Resolves the lazily provided toggler on use.
    private fun resolveToggler(): SettingsActionHandler = togglerLazy.value

    override fun transform(commands: Flow<Any?>): Flow<Any?> {
        val offlineStates = commands.filterIsInstance<OfflineState>()
        // Each OfflineState is handled in turn; a newer one waits until the previous one's
        // handleAction has finished.
        return offlineStates.flatMapConcat { state ->
            flow {
                if (state.feature == FeatureKey.UsedOfflineMaps.INSTANCE) {
                    // Ensure offline tile source is configured before enabling.
                    val offlineTileSourceResult = resolveOfflineTileSource().invoke()
                    // When enabled is false and no tile source is found, only the missing event is
                    // emitted; the change event and handleAction are skipped.
                    if (!state.enabled && offlineTileSourceResult == null) {
                        emit(CommandResult.Event.OfflineTileSourceMissing)
                        return@flow
                    }
                    // The event carries the inverse of state.enabled.
                    emit(CommandResult.Event.OfflineMapsChanged(!state.enabled))
                }

                // This runs for every feature, after any offline-maps event.
                resolveToggler().handleAction(state.feature, state.enabled)

                // Features shown on the map also emit a map overlay update.
                if (state.feature == FeatureKey.AlarmButton.INSTANCE ||
                    state.feature == FeatureKey.NightThemeButton.INSTANCE ||
                    state.feature == FeatureKey.ZoomButtons.INSTANCE ||
                    state.feature == FeatureKey.OrganizationName.INSTANCE
                ) {
                    // This is emitted only after handleAction returns.
                    emit(CommandResult.Event.MapOverlayChanged)
                }
            }
        }
    }
}
