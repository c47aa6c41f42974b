/*
 * Holds one offline map entry parsed by Gson, with null-safe MD5 and region accessors and
 * case-insensitive name and region matching.
 */
package com.priravik.driver.domain.model.citymaps

import com.google.gson.annotations.SerializedName
import com.priravik.driver.common.AppState

data class OfflineMap(
    @SerializedName("MD5") private val _md5: String? = null,
    @SerializedName("Name") val name: String = "",
    @SerializedName("RegionName") private val _regionName: String? = null,
    @SerializedName("Url") val url: String = "",
    @SerializedName("FileName") val fileName: String = "",
    @SerializedName("Size") val size: Long = 0
) {
    val md5 get() = _md5.orEmpty()
    val regionName get() = _regionName.orEmpty()

    fun inName(value: String) = name.contains(value, ignoreCase = true)

    fun inRegion(value: String) = regionName.contains(value, ignoreCase = true)

    /**
     * Compares the text before the first dot with the current city id, so "42.map" matches city
     * 42; split always yields at least one element, so first() cannot throw.
     */
    fun isCurrentCityFile() = fileName.split(".").first() == AppState.cityId.toString()
}
