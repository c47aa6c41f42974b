package app.offline

import com.priravik.driver.data.repository.maps.OfflineMapRepository
import com.priravik.driver.domain.model.citymaps.OfflineMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The offline map the maps would be drawn from (the chosen one, else the first downloaded); null when none is downloaded. */
class GetOfflineTileSource(private val offlineMaps: OfflineMapRepository) {
    suspend operator fun invoke(): OfflineMap? = withContext(Dispatchers.IO) {
        offlineMaps.getSelectedMap()
    }
}
