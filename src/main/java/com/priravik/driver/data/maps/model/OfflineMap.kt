package com.priravik.driver.data.maps.model

import com.priravik.driver.domain.model.citymaps.OfflineMap as CityMap

/**
 * A city map the server offers, with how far this device has it: its file's bytes on hand
 * (downloaded) and where they are (directory, null while none are).
 */
data class OfflineMap(
    val item: CityMap,
    val status: Status,
    val downloaded: Long = 0,
    val directory: String? = null
) {
    enum class Status { NOT_LOADED, LOADING, PAUSED, LOADED }

    /** Percent of the file on hand, 0 when the size is unknown. */
    val percent: Int get() = if (item.size > 0) (downloaded * 100 / item.size).toInt().coerceIn(0, 100) else 0
}
