/*
 * Carries an order request's fields to JSON through Gson; autoId, driverPrice and
 * searchFilterEnabled may be null, and the location is a nested GeoLocationPoint.
 */
package com.priravik.driver.domain.model

import com.google.gson.annotations.SerializedName

data class RequestOrderBody(
    @SerializedName("id")
    val id: Long,
    @SerializedName("version")
    val version: String,
    @SerializedName("autoId")
    val autoId: Long?,
    @SerializedName("orderSource")
    val orderSource: String,
    @SerializedName("driverPrice")
    val driverPrice: Double?,
    @SerializedName("locationPoint")
    val locationPoint: GeoLocationPoint,
    @SerializedName("searchFilterEnabled")
    val searchFilterEnabled: Int?
)
