package com.priravik.driver.feature.citymaps

import com.priravik.driver.data.maps.model.OfflineMap

/** The tag of a map row's view: the map and what a tap on it does. */
data class MapTag(val map: OfflineMap, val action: Action) {
    enum class Action { DOWNLOAD, CANCEL, DELETE }

    companion object {
        /** A map not on hand downloads (a partial one resumes), a running download stops, a map on hand is deleted. */
        fun of(map: OfflineMap) = MapTag(
            map, when (map.status) {
                OfflineMap.Status.NOT_LOADED, OfflineMap.Status.PAUSED -> Action.DOWNLOAD
                OfflineMap.Status.LOADING -> Action.CANCEL
                OfflineMap.Status.LOADED -> Action.DELETE
            }
        )
    }
}
