package com.priravik.driver.domain.repository.maps

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.data.maps.model.StoragePlace
import com.priravik.driver.domain.model.citymaps.OfflineMap
import com.priravik.driver.domain.model.citymaps.OfflineMapsResponse
import java.io.IOException

/**
 * The city maps: the list the server offers (request GetOfflineMaps, its Sources), the storages
 * the map files can go to and the document tree the driver granted for a removable card.
 */
class CityMapsRepository(private val context: Context) {

    /** Loads the server's maps; the answer comes on the main thread, the maps or the failure. */
    fun loadMaps(onResult: (List<OfflineMap>?, Exception?) -> Unit) {
        object : ApiRequest<OfflineMapsResponse>("GetOfflineMaps") {
            // the maps stand beside s and m
            override fun readData(envelope: JsonObject): JsonElement = envelope

            override fun onResult(result: OfflineMapsResponse?, args: CheckArgs) {
                if (args.success && result != null) {
                    onResult(result.maps, null)
                } else {
                    onResult(null, IOException(args.message ?: "GetOfflineMaps failed (${args.code})"))
                }
            }
        }.execute(context)
    }

    /** The device's own storage first, then any removable card. */
    fun getStoragePlaces(): List<StoragePlace> = storagePlaces(context)

    fun setStorageTreeUri(uri: String) {
        AppPreferences.get(context).edit().putString("sdcard_uri", uri).apply()
    }

    fun getStorageTreeUri(): String? = AppPreferences.get(context).getString("sdcard_uri", null)

    companion object {
        @JvmStatic
        fun storagePlaces(context: Context): List<StoragePlace> {
            val dirs = context.getExternalFilesDirs(null).filterNotNull()
            if (dirs.isEmpty()) return listOf(StoragePlace(context.filesDir, false))
            return dirs.mapIndexed { i, dir -> StoragePlace(dir, i > 0) }
        }
    }
}
