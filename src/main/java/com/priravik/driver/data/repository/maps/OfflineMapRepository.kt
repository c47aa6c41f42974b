package com.priravik.driver.data.repository.maps

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.domain.model.citymaps.OfflineMap
import com.priravik.driver.domain.repository.maps.CityMapsRepository

/**
 * The driver's map choice, kept in the app's preferences: whether the downloaded (offline) maps
 * are used ("use_offline_map"), the offline map chosen ("offline_map", its file name) and the
 * online map chosen ("map_id"). Offline maps are the map files the downloader put in the maps
 * folder (CabPilot/maps) of the app's storages, downloaded in full (no lock file beside them).
 */
class OfflineMapRepository(private val context: Context) {

    private val prefs get() = AppPreferences.get(context)

    fun isOfflineMapEnabled(): Boolean = prefs.getBoolean("use_offline_map", false)

    fun enableOfflineMaps() {
        prefs.edit().putBoolean("use_offline_map", true).apply()
    }

    fun disableOfflineMaps() {
        prefs.edit().putBoolean("use_offline_map", false).apply()
    }

    fun getOfflineMaps(): List<OfflineMap> {
        val lock = "-" + context.packageName + "-.lock"
        return CityMapsRepository.storagePlaces(context)
            .flatMap { it.mapsDirectory.listFiles()?.toList().orEmpty() }
            .filter { it.isFile && !it.name.endsWith(lock) && !java.io.File(it.parentFile, it.name + lock).exists() }
            .sortedBy { it.name }
            .map { OfflineMap(name = it.name.substringBeforeLast('.'), fileName = it.name, size = it.length()) }
    }

    fun hasOfflineMaps(): Boolean = getOfflineMaps().isNotEmpty()

    /** The chosen offline map, else the first one downloaded; null when there is none. */
    fun getSelectedMap(): OfflineMap? {
        val maps = getOfflineMaps()
        val fileName = prefs.getString("offline_map", null)
        return maps.firstOrNull { it.fileName == fileName } ?: maps.firstOrNull()
    }

    fun getSelectedMapId(): String? = prefs.getString("map_id", null)

    fun setSelectedMapId(id: String?) {
        prefs.edit().putString("map_id", id).apply()
    }
}
