package app.sound3

/** What the settings store's feature switches report back to its reducer. */
sealed class CommandResult {
    sealed class Event : CommandResult() {
        /** Offline maps were asked for, but no offline map is downloaded. */
        object OfflineTileSourceMissing : Event()

        /** Offline maps are now [enabled] or not. */
        data class OfflineMapsChanged(val enabled: Boolean) : Event()

        /** A setting drawn over the map changed, so the map's overlay is drawn again. */
        object MapOverlayChanged : Event()
    }
}
