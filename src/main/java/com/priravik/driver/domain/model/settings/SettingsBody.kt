/*
 * Gson-mapped settings body: locale code, optional coordinates and mcc, plus required application
 * settings, serialized under the given JSON names.
 */
package com.priravik.driver.domain.model.settings

import com.google.gson.annotations.SerializedName

data class SettingsBody(
        @SerializedName("locale") var localeServerCode: String? = null,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null,
        @SerializedName("mcc") val mcc: Int? = null,
        @SerializedName("applicationSettings") val application: ApplicationSettings
)
