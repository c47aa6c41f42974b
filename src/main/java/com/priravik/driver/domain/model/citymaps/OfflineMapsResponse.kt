/*
 * Wraps the Gson-parsed offline map sources in a status response, giving an empty list when the
 * field is absent.
 */
package com.priravik.driver.domain.model.citymaps

import com.google.gson.annotations.SerializedName
import com.priravik.driver.domain.model.StatusResponse

data class OfflineMapsResponse(
    @SerializedName("Sources") private val _maps: List<OfflineMap>? = null
) : StatusResponse() {
    val maps get() = _maps.orEmpty()
}
