package app.offlinemap

import com.priravik.driver.data.repository.maps.OfflineMapRepository

/** Whether the maps are drawn from the downloaded (offline) map files: the setting "use_offline_map". */
class OfflineMapsProvider(private val offlineMaps: OfflineMapRepository) {
    fun isEnabled(): Boolean = offlineMaps.isOfflineMapEnabled()
}
