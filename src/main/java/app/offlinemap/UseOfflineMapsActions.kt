package app.offlinemap

import com.priravik.driver.data.repository.maps.OfflineMapRepository

/** Draws the maps from the downloaded (offline) map files: the setting "use_offline_map". */
class EnableUseOfflineMapsAction(private val offlineMaps: OfflineMapRepository) {
    fun execute() {
        offlineMaps.enableOfflineMaps()
    }
}

/** Draws the maps online again. */
class DisableUseOfflineMapsAction(private val offlineMaps: OfflineMapRepository) {
    fun execute() {
        offlineMaps.disableOfflineMaps()
    }
}
